/*
 * Tracks a charging session and fans out battery updates. startCharging opens a session,
 * notifyChargeComplete records when it first reached full, and stopCharging writes one ChargeLogs
 * entry and resets the session; calls out of that order are ignored by their guards.
 * publishBatteryInfo logs the current level, then passes the shared BatteryInfo to listeners held
 * by a lazily built observer.
 */
package com.elvilin.batterysaver.manager;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.daos.BatteryLogs;
import com.elvilin.batterysaver.daos.ChargeLogs;
import com.elvilin.batterysaver.listener.IBatteryStateChange;
import com.elvilin.batterysaver.notifications.NotificationManager;
import com.elvilin.batterysaver.pojo.BatteryChangeObserver;
import com.elvilin.batterysaver.pojo.BatteryInfo;
import com.elvilin.batterysaver.utility.DateTimeHelper;

public class BatteryInfoManager {

	private BatteryChangeObserver observer;
	private boolean charging = false;
	/**
	 * Zero means no open session; for fullChargeTime it means not yet full.
	 */
	private long chargeStartTime = 0;
	//Battery full time
	private long fullChargeTime = 0;

	//6 Hours
	private final long overchargeThresholdMillis = 6 * 60 * 60 * 1000;

	private BatteryInfo batteryInfo = null;

	public BatteryInfoManager() {
		batteryInfo = new BatteryInfo();
	}

	public static void notifyLowBattery() {
		BatterySaverApp.getInstance().getNotificationManager().scheduleOneTimeNotification(NotificationManager.NotificationType.PUSH_NOTIFICATION, 
				DateTimeHelper.getCurrentTimeMillis(), "Please charge your battery.");
	}

	private BatteryChangeObserver getObserver() {
		if (observer == null) {
			observer = new BatteryChangeObserver();
		}
		return observer;
	}

	public final BatteryInfo getBatteryInfo() {
		if(batteryInfo == null) {
			batteryInfo = new BatteryInfo();
		}
		return batteryInfo;
	}

	public final void addBatteryStateListener(IBatteryStateChange listener) {
		getObserver().addListener(listener);
	}

	public final void publishBatteryInfo() {
		BatteryLogs.updateBatteryLog(batteryInfo.getLevelPercentage());
		getObserver().notifyListeners(batteryInfo);
	}

	public final void removeBatteryStateListener(IBatteryStateChange listener) {
		getObserver().removeListener(listener);
	}

	public final void startCharging() {
		charging = true;
		chargeStartTime = DateTimeHelper.getTimezoneAdjustedTimeMillis();
	}

	public final void stopCharging() {
		// Without a prior startCharging this does nothing, so repeated stop events log only once.
		if(charging) {

			StatusCharge status = StatusCharge.POWER_CHARGING;

			long chargeStopTime = DateTimeHelper.getTimezoneAdjustedTimeMillis();

			//Check if charging was already complete
			if(fullChargeTime != 0) {
				// Example: full at time T and stopped at T + 7 h gives 25,200,000 ms ≥ 21,600,000,
				// so POWER_OVERCHARGE; stopped at T + 2 h gives POWER_FULL; never full gives
				// POWER_CHARGING.
				status = StatusCharge.POWER_FULL;
				//If it was considered as over charged, then mark status accordingly.
				if((chargeStopTime - fullChargeTime) >= overchargeThresholdMillis) {
					status = StatusCharge.POWER_OVERCHARGE;
				}
			}
			//Update power logs
			ChargeLogs.updateChargeLog(chargeStartTime, chargeStopTime, status);

			// Resetting all three fields lets the next startCharging begin a clean session.
			charging = false;
			chargeStartTime = 0;
			fullChargeTime = 0;
		}
	}

	/**
	 * This is called when charge has been done
	 */
	public final void notifyChargeComplete() {
		// The zero check means only the first completion in a session records a time and sends the
		// reminder.
		if(charging && fullChargeTime == 0) {
			// On the same clock as the start and stop times that it is compared with.
			fullChargeTime = DateTimeHelper.getTimezoneAdjustedTimeMillis();
			// The notification time uses the unadjusted current time, not the session clock.
			BatterySaverApp.getInstance().getNotificationManager().scheduleOneTimeNotification(NotificationManager.NotificationType.PUSH_NOTIFICATION, 
					DateTimeHelper.getCurrentTimeMillis(), "Please remove your charger as battery is charged.");
		}
	} 

	public static enum StatusCharge {
		POWER_CHARGING,
		POWER_FULL,//After Full, charging is stopped
		POWER_OVERCHARGE;//Power full for a long long time
	
	}
}
