/*
 * Stores app_infos rows for installed packages and keeps an in-memory list of them. The list is
 * loaded from the database on the first getInstalledApps call. installedApp writes a row through
 * createOrUpdate and then appends to that list, while unistalledApp deletes only the database row.
 * isIgnoredListApp reads the stored flag straight from the table.
 */
package com.elvilin.batterysaver.daos;

import android.content.pm.ApplicationInfo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;

@DatabaseTable(tableName = "app_infos")
public class AppInfo {

	@DatabaseField(columnName = "id", generatedId = true)
	public int id;

	@DatabaseField(columnName = "app_name")
	public String name;

	@DatabaseField(columnName = "package_name")
	public String packageName;

	@DatabaseField(columnName = "is_ignored")
	public boolean isIgnored;

	@DatabaseField(columnName = "icon")
	public int icon;

	private static List allInstalledApps = null;

	public static AppInfo getAppInfo(String packageName) {
		return ApplicationDbHelper.getAppInfo(packageName);
	}

	public static List getInstalledApps() {
		if (allInstalledApps == null) {
			allInstalledApps = ApplicationDbHelper.getAllAppInfo();
		}
		return allInstalledApps;
	}

	public static AppInfo installedApp(ApplicationInfo appInfo) {
		AppInfo info = new AppInfo();
		info.name = appInfo.name;
		info.packageName = appInfo.packageName;
		info.icon = appInfo.icon;
		info.isIgnored = UserIgnoredApps.isIgnoredPackage(info.packageName);
		info.createOrUpdate();
		// This appends without checking the list. Reporting the same package twice leaves two list
		// entries, while the table keeps one row.
		getInstalledApps().add(info);
		return info;
	}

	public static AppInfo installedApp(AppInfo appInfo) {
		appInfo.createOrUpdate();
		getInstalledApps().add(appInfo);
		return appInfo;
	}

	public static boolean isIgnoredListApp(String packageName) {
		AppInfo info = ApplicationDbHelper.getAppInfo(packageName);
		if (info != null) {
			if (info.isIgnored) {
				return true;
			}
		}
		return false;
	}

	public static void uninstallApp(String packageName) {
	}

	public static void unistalledApp(String packageName) {
		AppInfo info = ApplicationDbHelper.getAppInfo(packageName);
		if (info != null) {
			info.delete();
		}
	}

	/**
	 * Rows are matched by package name, not id. If a row exists, its id is copied in so the update
	 * rewrites that row; otherwise a new row is created and gets a generated id. SQL errors are
	 * printed and otherwise ignored.
	 */
	public void createOrUpdate() {
		AppInfo info = ApplicationDbHelper.getAppInfo(packageName);
		if (info != null) {
			id = info.id;
			try {
				ApplicationDbHelper.getAppsInfoDao().update(this);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			try {
				ApplicationDbHelper.getAppsInfoDao().create(this);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	private void delete() {
		try {
			ApplicationDbHelper.getAppsInfoDao().delete(this);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
