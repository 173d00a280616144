/*
 * Thin static front over PackageDetailHandler for counting, listing and stopping killable
 * processes; each call rebuilds the list, so a count and a later kill can see different process
 * sets.
 */
package com.elvilin.batterysaver.manager;

import android.app.ActivityManager;

import com.elvilin.batterysaver.handler.PackageDetailHandler;

import java.util.List;

public class BatterySaveManager
{
    public static void refreshKillableProcesses()
    {
        // Builds the list and discards it; the size call changes no state shown here.
        PackageDetailHandler.getKillableProcesses().size();
    }
    
    public static int getKillableProcessCount()
    {
        int processCount = 0;
        final List killablePackages = PackageDetailHandler.getKillableProcesses();
        if (killablePackages != null) {
             processCount = killablePackages.size();
        }        
        return processCount;
    }
    
    public static List getKillableProcesses()
    {
        return PackageDetailHandler.getKillableProcesses();
    }
    
    public static void killKillableProcesses()
    {
        // Recomputes the list, then stops each entry in turn.
        for (final ActivityManager.RunningAppProcessInfo ai : (List<ActivityManager.RunningAppProcessInfo>) getKillableProcesses()) {
            PackageDetailHandler.killProcess(ai);
        }
    }
}
