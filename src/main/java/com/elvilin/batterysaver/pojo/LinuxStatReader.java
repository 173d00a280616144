/*
 * Reads Linux procfs files to estimate one process's CPU usage. getProcessCpuPercent combines the
 * process's stat line with the system uptime read from /proc/uptime. readProcessStatLine returns
 * null when the stat file cannot be read.
 */
package com.elvilin.batterysaver.pojo;

import java.io.IOException;
import java.io.RandomAccessFile;

public class LinuxStatReader {
	

	    public static float getProcessCpuPercent(int pid) {
	        String statString = readProcessStatLine(pid);
	        String uptimeString = readUptimeLine();
	        float processUptime = Float.parseFloat(uptimeString.split(" ")[0]);

	        if (statString == null) {
	            return 0;
	        }

	        // Per proc(5), tokens 13 to 16 are utime, stime, cutime and cstime in clock ticks, so
	        // the sum includes time spent by waited-for children; token 21 is the start time after
	        // boot.
	        String[] toks = statString.split("\\s");
	        long processCpuTime = Long.parseLong(toks[13]) + Long.parseLong(toks[14]) + Long.parseLong(toks[15]) + Long.parseLong(toks[16]);
	        long processStartTime = Long.parseLong(toks[21]) / 100;

	        float percent = -1;
	        // The result is 0 when the stat file is unreadable and -1 when CPU time is negative or
	        // uptime is not positive. Otherwise it is the CPU time divided by the seconds since
	        // start.
	        float uptimeSeconds = processUptime - processStartTime;
	        if (processCpuTime >= 0 && processUptime > 0) {
	            percent = processCpuTime / uptimeSeconds;
	        }

	        return percent;
	    }

	    private static String readUptimeLine() {
	    	RandomAccessFile statFile = null;
			try {
				statFile = new RandomAccessFile("/proc/uptime", "r");
				return statFile.readLine();
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				try {
					statFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
	    }

	    private static String readProcessStatLine(int pid) {
	        String statLine = null;
	        RandomAccessFile statFile = null;
	        try {
	            // Once the process has exited, its /proc entry is gone, so the read fails and null
	            // is returned.
	            statFile = new RandomAccessFile("/proc/" + pid + "/stat", "r");
	            statLine = statFile.readLine();
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	        	try {
	        		if (statFile != null) {
	        			statFile.close();
	        		}
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	        return statLine;
	    }

	

}
