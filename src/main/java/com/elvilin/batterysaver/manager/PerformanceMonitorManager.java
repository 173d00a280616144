/*
 * Passes process lists through from one ProcessCpuDetailHandler built together with the manager.
 */
package com.elvilin.batterysaver.manager;

import com.elvilin.batterysaver.backend.daos.ProcessCpuDetailHandler;

import java.util.List;

public class PerformanceMonitorManager {
	
	private ProcessCpuDetailHandler processCpuDetailHandler = new ProcessCpuDetailHandler();
	
	public PerformanceMonitorManager() {
		
	}
	
	public final List getProcesses()
	{
		return processCpuDetailHandler.getProcessList();
	}
	
	public final void resetProcessUsage()
	{
		// Clears the handler's processUsage field, then rebuilds the list; the returned list is
		// discarded.
		processCpuDetailHandler.processUsage = null;
		processCpuDetailHandler.getProcessList();
	}
	
}
