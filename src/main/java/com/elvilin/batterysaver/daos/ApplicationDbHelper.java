/*
 * Static entry point for every table the daos package reads, built on the inherited getDao, getAll
 * and getFirst helpers. Each table is bound to one database. App notifications and the two initial
 * tables come from MASTER; the app, log, ignored-app, mode and user notification tables come from
 * USER. Single-row lookups return the first match or null. The list queries built here with a
 * QueryBuilder return null when the query throws.
 */
package com.elvilin.batterysaver.daos;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.elvilin.batterysaver.backend.daos.DbManager.DbType;
import com.elvilin.batterysaver.backend.daos.FileDbHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ApplicationDbHelper extends FileDbHelper {

	public static List getAllAppInfo() {
		return getAll(getAppsInfoDao());
	}

	public static List getAllInitialIgnoredApps() {
		return getAll(getInitialIgnoredAppsDao());
	}

	public static List getAllInitialModeDetails() {
		return getAll(getInitialModeDetailsDao());
	}

	public static List getAllUserIgnoredApps() {
		return getAll(getUserIgnoredAppsDao());
	}

	public static List getAllUserNotification() {
		return getAll(getUserNotificationDao());
	}

	public static AppInfo getAppInfo(String packageName) {
		return (AppInfo) getFirst(ApplicationDbHelper.getAppsInfoDao(), "package_name", packageName);
	}

	public static AppNotification getAppNotification(int id) {
		// getFirst takes the value as a String, which is why the integer id lookups pass
		// String.valueOf(id).
		return (AppNotification) getFirst(ApplicationDbHelper.getAppNotificationDao(), "app_notification_id", String.valueOf(id));
	}

	public static Dao getAppNotificationDao() {
		return getDao(AppNotification.class, DbType.MASTER);
	}

	public static Dao getAppsInfoDao() {
		return getDao(AppInfo.class, DbType.USER);
	}

	public static BatteryLogs getBatteryLog(int id) {
		QueryBuilder builder = ApplicationDbHelper.getBatteryLogsDao().queryBuilder();
		if (builder != null) {
			try {
				// Queries with the int id directly. An empty result and an SQL failure both yield
				// null.
				builder.where().eq("id", id);
				List list = builder.query();
				if (list.size() > 0) {
					return (BatteryLogs) list.get(0);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static List getBatteryLogByDate(Date date) {
		QueryBuilder builder = ApplicationDbHelper.getBatteryLogsDao().queryBuilder();
		if (builder != null) {
			try {
				// Matches the date column exactly, so callers pass the start of the day, the same
				// value BatteryLogs writes into that column.
				builder.where().eq("date", date);
				return builder.query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static Dao getBatteryLogsDao() {
		return getDao(BatteryLogs.class, DbType.USER);
	}

	public static ChargeLogs getChargeLog(int id) {
		return (ChargeLogs) getFirst(ApplicationDbHelper.getChargeLogsDao(), "id", String.valueOf(id));
	}

	public static List getChargeLogByDate(Date date) {
		QueryBuilder builder = ApplicationDbHelper.getChargeLogsDao().queryBuilder();
		if (builder != null) {
			try {
				// Filters on charge_start_date, which ChargeLogs sets to the start of the day the
				// charge began.
				builder.where().eq("charge_start_date", date);
				return builder.query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static Dao getChargeLogsDao() {
		return getDao(ChargeLogs.class, DbType.USER);
	}

	public static Dao getInitialIgnoredAppsDao() {
		return getDao(InitialIgnoredApps.class, DbType.MASTER);
	}

	public static Dao getInitialModeDetailsDao() {
		return getDao(InitialModeDetails.class, DbType.MASTER);
	}

	public static List getUniqueModes() {
		List<String> uniqueModes = new ArrayList<>();
		try {
			// Raw results come back as one String array per row, and index 0 is the single
			// selected column: rows named A, A and B yield [A, B]. A failed query returns whatever
			// was collected so far, possibly an empty list, never null.
			Iterator<String[]> firstColIterator = ApplicationDbHelper.getUserModeDetailsDao().queryRaw("SELECT DISTINCT mode_name FROM user_mode_details").iterator();
			while (firstColIterator.hasNext()) {
				uniqueModes.add(firstColIterator.next()[0]);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uniqueModes;
	}

	public static UserIgnoredApps getUserIgnoredApp(int id) {
		return (UserIgnoredApps) getFirst(ApplicationDbHelper.getUserIgnoredAppsDao(), "id", String.valueOf(id));
	}

	public static Dao getUserIgnoredAppsDao() {
		return getDao(UserIgnoredApps.class, DbType.USER);
	}

	public static UserModeDetails getUserModeDetail(int id) {
		return (UserModeDetails) getFirst(ApplicationDbHelper.getUserModeDetailsDao(), "id", String.valueOf(id));
	}

	public static List getUserModeDetailByName(String modeName) {
		// Unlike the id lookups, this returns all rows matching mode_name rather than only the
		// first.
		return getAll(ApplicationDbHelper.getUserModeDetailsDao(), "mode_name", modeName);
	}

	public static Dao getUserModeDetailsDao() {
		return getDao(UserModeDetails.class, DbType.USER);
	}

	public static UserNotification getUserNotification(int id) {
		return (UserNotification) getFirst(ApplicationDbHelper.getUserNotificationDao(), "user_notification_id", String.valueOf(id));
	}

	public static Dao getUserNotificationDao() {
		return getDao(UserNotification.class, DbType.USER);
	}
}
