/*
 * Finds running processes that belong to system-flagged packages and stops them through
 * ActivityManager. A process must pass two filters in order: first the system-package check with
 * AppInfo.isIgnoredListApp, then a positive oom_score_adj read from /proc together with
 * UserIgnoredApps.isIgnoredPackage. Each call rebuilds the list from the current process table;
 * nothing is cached.
 */
package com.elvilin.batterysaver.handler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.daos.AppInfo;
import com.elvilin.batterysaver.daos.UserIgnoredApps;
import com.elvilin.batterysaver.pojo.SingleLineRead;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PackageDetailHandler {
	
	/**
	 * A single eagerly created instance exists, though every method is static.
	 */
	private static PackageDetailHandler instance = new PackageDetailHandler();
	private PackageDetailHandler() {
		
	}
	
	public static PackageDetailHandler getInstance() {
		return instance;
	}
	
	/* Method to kill a running Process */
	public static void killProcess(ActivityManager.RunningAppProcessInfo ai) {
		ActivityManager am = (ActivityManager)BatterySaverApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
		// The process name is passed where ActivityManager expects a package name.
		am.killBackgroundProcesses(ai.processName);
	}
	
	public static List getRunningAppProcesses() {
		ActivityManager am = (ActivityManager)BatterySaverApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);

		return am.getRunningAppProcesses();
	}
	
	/* System processes with a positive OOM score that the user has not chosen to ignore */
	public static List getKillableProcesses() {
		List<ActivityManager.RunningAppProcessInfo> pids = getSystemProcessesNotIgnored();
		List<ActivityManager.RunningAppProcessInfo> processList = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		
		for (ActivityManager.RunningAppProcessInfo pid : pids) {
			// A process whose /proc entry no longer exists, for example one that exited after the
			// list was taken, is silently skipped.
			File file = new File("/proc/" + pid.pid + "/oom_score_adj");
			if (file.exists()) {
				final long oomAdj = SingleLineRead.readLongFromFile(file);
				// Only strictly positive values pass; zero and negative adjustments are kept out.
				if (oomAdj > 0) {
						if (!processList.contains(pid) && !UserIgnoredApps.isIgnoredPackage(pid.processName))
							processList.add(pid);
				}
			}
		}
		return processList;
	}
	
	private static List getSystemProcessesNotIgnored() {
		final List<ActivityManager.RunningAppProcessInfo> infos = getRunningAppProcesses();
		final List<ActivityManager.RunningAppProcessInfo> systemProcesses = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		ApplicationInfo ai = null;
		
		boolean systemProcess = false;
        for (final ActivityManager.RunningAppProcessInfo info : infos) {
                ai = null;
                try {
                        // The process name is looked up as a package name; a process whose name is
                        // not an installed package throws NameNotFoundException, leaves ai null
                        // and is skipped.
                        ai = BatterySaverApp.getAppContext().getPackageManager().getApplicationInfo(info.processName, 0);
                } catch (final PackageManager.NameNotFoundException e) {
                }
                systemProcess = (ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) == 1);
                if (systemProcess && !AppInfo.isIgnoredListApp(ai.packageName)) {
                        // Both filters check contains before adding, so a process info appearing
                        // twice ends up in the list once.
                        if (!systemProcesses.contains(info))
                                systemProcesses.add(info);
                }
        }
        return systemProcesses;
	}
}
