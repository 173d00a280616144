/*
 * Records charging sessions in the charge_logs table and counts them by outcome. updateChargeLog
 * builds one row from the start time, end time and charge status, and saves it. It then increments
 * the matching counter in UserSharedPreferences. The read methods fetch rows by the day a charge
 * started.
 */
package com.elvilin.batterysaver.daos;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.elvilin.batterysaver.manager.BatteryInfoManager.StatusCharge;
import com.elvilin.batterysaver.utility.DateTimeHelper;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "charge_logs")
public class ChargeLogs {

	@DatabaseField(columnName = "id", generatedId = true)
	public int id;

	@DatabaseField(columnName = "charge_start_date", dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
	public Date date;

	@DatabaseField(columnName = "start_time")
	public long startTime;

	@DatabaseField(columnName = "end_time")
	public long endTime;

	@DatabaseField(columnName = "status")
	public int status;

	public static List getAllChargeLogs(Date date) {
		return ApplicationDbHelper.getChargeLogByDate(date);
	}

	public static List getAllChargeLogsForToday() {
		return ApplicationDbHelper.getChargeLogByDate(DateTimeHelper.startOfDay(DateTimeHelper.getCurrentTimeMillis()));
	}

	private void createOrUpdate() {
		ChargeLogs chargeLog = ApplicationDbHelper.getChargeLog(id);
		if (chargeLog != null) {
			try {
				ApplicationDbHelper.getChargeLogsDao().update(chargeLog);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			try {
				ApplicationDbHelper.getChargeLogsDao().create(this);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void updateChargeLog(long chargeStartedAt, long currentTime, StatusCharge status) {
		// A start time of 0 is treated as no session: nothing is written and no counter changes.
		if (chargeStartedAt == 0) {
			return;
		}

		ChargeLogs chargeLog = new ChargeLogs();
		chargeLog.startTime = chargeStartedAt;
		chargeLog.endTime = currentTime;
		// The enum position is what gets stored, so reordering StatusCharge changes how existing
		// rows read.
		chargeLog.status = status.ordinal();
		// Rows are filed under the day the charge began, so a session running past midnight
		// belongs to the earlier day.
		chargeLog.date = DateTimeHelper.startOfDay(chargeStartedAt);
		chargeLog.createOrUpdate();

		// Only these three statuses bump a counter. Each bump reads the value and writes it back
		// incremented; for example, full_charge 3 becomes 4.
		if (status == StatusCharge.POWER_CHARGING) {
			int counter = UserSharedPreferences.getInstance().getInt("normal_charge");
			UserSharedPreferences.getInstance().putInt("normal_charge", counter + 1);
		} else if (status == StatusCharge.POWER_FULL) {
			int counter = UserSharedPreferences.getInstance().getInt("full_charge");
			UserSharedPreferences.getInstance().putInt("full_charge", counter + 1);
		} else if (status == StatusCharge.POWER_OVERCHARGE) {
			int counter = UserSharedPreferences.getInstance().getInt("over_charge");
			UserSharedPreferences.getInstance().putInt("over_charge", counter + 1);
		}
	}
}
