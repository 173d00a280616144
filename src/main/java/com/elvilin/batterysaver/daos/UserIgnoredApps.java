/*
 * Keeps the user's list of packages to leave alone, both in the user_ignored_apps table and in a
 * static list loaded from that table on first use. addIgnoreApp checks the list, adds the new
 * entry to it and saves the row. initilize seeds the table from the initial ignored apps.
 * isIgnoredPackage answers from the cached list, and AppInfo relies on it when recording installed
 * apps.
 */
package com.elvilin.batterysaver.daos;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.R;

import java.sql.SQLException;
import java.util.List;

@DatabaseTable(tableName = "user_ignored_apps")
public class UserIgnoredApps {

	@DatabaseField(columnName = "id", generatedId = true)
	public int id;

	@DatabaseField(columnName = "display_name")
	public String displayName;

	@DatabaseField(columnName = "package")
	public String packageName;

	private static List userIgnoredApp;

	public static void addIgnoreApp(ApplicationInfo appInfo) {
		boolean isContain = UserIgnoredApps.isIgnoredPackage(appInfo.packageName);
		if (!isContain) {
			UserIgnoredApps app = new UserIgnoredApps();
			app.packageName = appInfo.packageName;
			app.displayName = (String) (BatterySaverApp.getAppContext().getPackageManager().getApplicationLabel(appInfo));
			UserIgnoredApps.getAllIgnoredApps().add(app);
			app.createOrUpdate();
		}
	}

	public static List getAllIgnoredApps() {
		if (userIgnoredApp == null) {
			userIgnoredApp = ApplicationDbHelper.getAllUserIgnoredApps();
		}
		return userIgnoredApp;
	}

	/**
	 * Each initial row becomes a new object with id 0 and is saved through createOrUpdate. This
	 * method neither consults isIgnoredPackage nor changes the cached list.
	 */
	public static void initilize() {
		List<InitialIgnoredApps> userIgnoredAppsList = ApplicationDbHelper.getAllInitialIgnoredApps();
		for (InitialIgnoredApps app : userIgnoredAppsList) {
			UserIgnoredApps userApp = new UserIgnoredApps();
			userApp.packageName = app.packageName;
			userApp.displayName = app.displayName;
			userApp.createOrUpdate();
		}
	}

	public static boolean isIgnoredPackage(String packageName) {
		List<UserIgnoredApps> ignoredApps = getAllIgnoredApps();
		for (UserIgnoredApps app : ignoredApps) {
			// An exact, case-sensitive comparison of package names; an empty list returns false.
			if (app.packageName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * When the package is no longer installed, the lookup throws and info stays null, so the
	 * bundled battery drawable is returned instead.
	 */
	public Drawable getIcon() {
		ApplicationInfo info = null;
		try {
			info = BatterySaverApp.getAppContext().getPackageManager().getApplicationInfo(this.packageName, 0);
		} catch (PackageManager.NameNotFoundException ex) {
		}

		if (info != null) {
			return BatterySaverApp.getAppContext().getPackageManager().getApplicationIcon(info);
		} else {
			return BatterySaverApp.getAppContext().getResources().getDrawable(R.drawable.battery);
		}
	}

	public String getPackageName() {
		return packageName;
	}

	public void createOrUpdate() {
		// Unlike AppInfo, rows are matched by id, so an object is updated only when a row with its
		// id already exists.
		UserIgnoredApps userIgnoredApps = ApplicationDbHelper.getUserIgnoredApp(id);
		if (userIgnoredApps != null) {
			try {
				ApplicationDbHelper.getUserIgnoredAppsDao().update(this);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			try {
				ApplicationDbHelper.getUserIgnoredAppsDao().create(this);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
