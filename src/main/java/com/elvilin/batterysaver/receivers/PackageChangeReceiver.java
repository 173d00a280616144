/*
 * Records newly installed packages: on a package-added broadcast it takes the package name from
 * the intent's data, prepares the database manager, looks up the package's ApplicationInfo and
 * passes it to AppInfo. Every other action is ignored.
 */
package com.elvilin.batterysaver.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.daos.AppInfo;

public class PackageChangeReceiver extends BroadcastReceiver
{
    /**
     * Returns null instead of throwing when the package manager has no entry for the name; the
     * flag also lets it match packages uninstalled with their data kept.
     */
    private static ApplicationInfo findApplicationInfo(Context context, String packageName)
    {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        try
        {
            info = pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        return info;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // For package broadcasts the data URI has the form package:name, so the scheme-specific
        // part is the bare package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        String intentAction = intent.getAction();

        if (!intentAction.equals(Intent.ACTION_PACKAGE_REMOVED) && intentAction.equals(Intent.ACTION_PACKAGE_ADDED))
        {
            // Only ACTION_PACKAGE_ADDED reaches this point, and the database manager is
            // initialised before the lookup and the AppInfo call.
            BatterySaverApp.getInstance().getDbManager().init(context);
            ApplicationInfo info = findApplicationInfo(context, packageName);
            if (info != null)
            {
                AppInfo.installedApp(info);
            }
        }
    }
}
