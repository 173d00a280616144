/*
 * Collects running app processes with their CPU percentage into a list sorted by the natural order
 * of ProcessCpuUsage.
 */
package com.elvilin.batterysaver.backend.daos;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.handler.PackageDetailHandler;
import com.elvilin.batterysaver.pojo.LinuxStatReader;
import com.elvilin.batterysaver.pojo.ProcessCpuUsage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class will scan the process and its cpu data and add it into process list.
 */
public class ProcessCpuDetailHandler {
    public List processUsage;
    private LinuxStatReader statusReader = new LinuxStatReader();

    public List getProcessList() {

        // The list is built only while processUsage is null; later calls re-sort and return the
        // same list without scanning processes again.
        if (processUsage == null) {
            processUsage = new ArrayList();

            List<ActivityManager.RunningAppProcessInfo> processes = PackageDetailHandler.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo procInfo : processes) {
                // The CPU share is read per pid before the package lookup, so it is taken even for
                // processes that are later skipped.
                float cpuUsage = statusReader.getProcessCpuPercent(procInfo.pid);

                ApplicationInfo mAppInfo = null;
                try {
                    // The process name is looked up as a package name; a process whose name is not
                    // an installed package throws, leaves mAppInfo null and is skipped.
                    mAppInfo = BatterySaverApp.getAppContext().getPackageManager().
                            getApplicationInfo(procInfo.processName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                }

                // The app's own package is left out of the list.
                if (mAppInfo != null && !"com.elvilin.batterysaver".equals(mAppInfo.packageName)) {
                    mAppInfo.loadLabel(BatterySaverApp.getAppContext().getPackageManager());
                    processUsage.add(new ProcessCpuUsage(mAppInfo, cpuUsage));
                }
            }

        }

        Collections.sort(processUsage);

        return processUsage;
    }
}
