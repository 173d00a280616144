/*
 * Fakes running apps for Robolectric tests by starting real shell processes that set their own
 * oom_score_adj and then sleep, so /proc holds true data for each pid. Each app is also registered
 * as an installed package with the shadow package manager and as a running process with the shadow
 * activity manager. The static lists grow across calls, and every start republishes all apps
 * started so far. Until stopAll runs, later tests in the same JVM still see the earlier apps.
 */
package com.elvilin.batterysaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * The phone's running apps: each an installed package whose process is a real one of this
 * machine, so that /proc holds its stat and its oom_score_adj.
 */
public class RunningApps {

	private static final List<Process> processes = new ArrayList<Process>();
	private static final List<RunningAppProcessInfo> infos = new ArrayList<RunningAppProcessInfo>();

	public static void start(String packageName, String label, boolean system, int oomScoreAdj) throws Exception {
		// The shell writes the score for itself and then exec swaps in sleep, so the pid keeps
		// that score and lives 120 s unless it is destroyed.
		Process process = new ProcessBuilder("sh", "-c",
				"echo " + oomScoreAdj + " > /proc/self/oom_score_adj && exec sleep 120").start();
		processes.add(process);
		File adj = new File("/proc/" + process.pid() + "/oom_score_adj");
		// Polls up to 100 times at 20 ms, about 2 s, until /proc shows the score, and carries on
		// even if it never matches.
		for (int tries = 0; tries < 100 && !Files.readString(adj.toPath()).trim().equals("" + oomScoreAdj); tries++) {
			Thread.sleep(20);
		}
		ApplicationInfo app = new ApplicationInfo();
		app.packageName = packageName;
		app.nonLocalizedLabel = label;
		app.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = app;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		// The long pid is cast to int, and the package is the process's only package entry.
		infos.add(new RunningAppProcessInfo(packageName, (int) process.pid(), new String[] { packageName }));
		// The whole list is set each time, not just the new app.
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(infos);
	}

	public static void stopAll() {
		for (Process process : processes) {
			process.destroy();
		}
		processes.clear();
		infos.clear();
	}
}
