package com.elvilin.batterysaver.daos;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.elvilin.batterysaver.utility.DateTimeHelper;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * One reading per row: date is the day's start and log_time is minutes since that start.
 */
@DatabaseTable(tableName = "battery_logs")
public class BatteryLogs {

	@DatabaseField(columnName = "id", generatedId = true)
	public int id;

	@DatabaseField(columnName = "log_time")
	public long logTime;

	@DatabaseField(columnName = "level")
	public int level;

	@DatabaseField(columnName = "date", dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
	public Date date;

	public static List getAllBatteryLogs(Date date) {
		return ApplicationDbHelper.getBatteryLogByDate(date);
	}

	public void createOrUpdate() {
		BatteryLogs batteryLog = ApplicationDbHelper.getBatteryLog(id);
		if (batteryLog != null) {
			try {
				ApplicationDbHelper.getBatteryLogsDao().update(batteryLog);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			try {
				ApplicationDbHelper.getBatteryLogsDao().create(this);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Last logged time in adjusted milliseconds; null until first loaded from the database.
	 */
	private static Long lastLoggedTime = null;

	public static void updateBatteryLog(int level) {
		long currentTime = DateTimeHelper.getTimezoneAdjustedTimeMillis();

		// 15 * 60 * 1000 = 900,000 ms, i.e. 15 minutes.
		if (currentTime - getLastLoggedTimeForToday() > 15 * 60 * 1000) {
			BatteryLogs batteryLog = new BatteryLogs();
			batteryLog.date = DateTimeHelper.startOfDay(currentTime);
			// Minutes elapsed since the start of the day
			batteryLog.logTime = (currentTime - batteryLog.date.getTime()) / (60 * 1000);
			batteryLog.level = level;
			batteryLog.createOrUpdate();
			lastLoggedTime = currentTime;
		}
	}

	/**
	 * Loads from the database only once per process. Gives -1 when today has no logs, otherwise
	 * the day's start plus the logTime minutes of the last entry in query order.
	 */
	private static long getLastLoggedTimeForToday() {
		if (lastLoggedTime == null) {
			lastLoggedTime = -1L;
			Date today = DateTimeHelper.startOfDay(DateTimeHelper.getTimezoneAdjustedTimeMillis());
			List<BatteryLogs> logs = getAllBatteryLogs(today);
			if (logs != null && logs.size() > 0) {
				lastLoggedTime = today.getTime() + logs.get(logs.size() - 1).logTime * 60 * 1000;
			}
		}
		return lastLoggedTime;
	}
}
