/*
 * Holds process-wide state for the app: a static application context and a set of manager objects,
 * each built on the first call to its getter and reused afterwards. On process start, onCreate
 * stores the application context and starts BatterySaverMainService, and other components then
 * reach the managers through getInstance. initializeOnStart does one-time setup when the stored
 * first-run flag is false, records that flag, and then asks the performance monitor for the
 * running processes.
 */
package com.elvilin.batterysaver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.elvilin.batterysaver.backend.daos.DbManager;
import com.elvilin.batterysaver.daos.UserIgnoredApps;
import com.elvilin.batterysaver.daos.UserModeDetails;
import com.elvilin.batterysaver.manager.BatteryInfoManager;
import com.elvilin.batterysaver.manager.BatterySaveManager;
import com.elvilin.batterysaver.manager.DeviceControlManager;
import com.elvilin.batterysaver.manager.PerformanceMonitorManager;
import com.elvilin.batterysaver.notifications.NotificationManager;
import com.elvilin.batterysaver.service.BatterySaverMainService;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

/**
 * Battery Saver Application Instance
 */
public class BatterySaverApp extends Application {
	/**
	 * Null until onCreate runs, and getNotificationManager passes this value along, so the
	 * notification manager must not be requested before that point.
	 */
	private static Context appContext;
	/**
	 * Built by the static initializer, so getInstance returns this object and the managers cached
	 * in the fields below live on it.
	 */
	private static BatterySaverApp instance = new BatterySaverApp();
	private DeviceControlManager deviceControlManager;
	private PerformanceMonitorManager performanceMonitorManager;
	private BatteryInfoManager batteryInfoManager;
	private BatterySaveManager batterySaveManager;
	private DbManager dbManager;
	private NotificationManager notificationManager;

	public static Context getAppContext() {
		return appContext;
	}

	public static BatterySaverApp getInstance() {
		return instance;
	}

	/**
	 * Get Database Manager
	 */
	public final DbManager getDbManager() {
		if (dbManager == null) {
			dbManager = new DbManager();
		}
		return dbManager;
	}

	/**
	 * Initialize methods on Application start.
	 */
	public final void initializeOnStart(boolean fueDone) {
		// On first run the mode and ignored-app data are set up and is_fue_done is stored as true,
		// so later starts pass true and skip this block.
		if (!fueDone) {
			UserModeDetails.initilize();
			UserIgnoredApps.initilize();
			UserSharedPreferences.getInstance()
					.putTrue("is_fue_done");
		}
		// Runs on every start, whether or not first-run setup happened.
		getPerformanceMonitorManager().getProcesses();
	}

	/**
	 * Get Battery Saver Manager
	 */
	public final BatterySaveManager getBatterySaveManager() {
		if (batterySaveManager == null) {
			batterySaveManager = new BatterySaveManager();
		}
		return batterySaveManager;
	}

	/**
	 * Get Notification Manager
	 */
	public final NotificationManager getNotificationManager() {
		if (notificationManager == null) {
			notificationManager = new NotificationManager(appContext);
		}
		return notificationManager;
	}

	/**
	 * Get Device Control Manager
	 */
	public final DeviceControlManager getDeviceControlManager() {
		if (deviceControlManager == null) {
			deviceControlManager = new DeviceControlManager();
		}
		return deviceControlManager;
	}

	/**
	 * Get Performance Monitor Manager
	 */
	public final PerformanceMonitorManager getPerformanceMonitorManager() {
		if (performanceMonitorManager == null) {
			performanceMonitorManager = new PerformanceMonitorManager();
		}
		return performanceMonitorManager;
	}

	/**
	 * Get Battery Info Manager
	 */
	public final BatteryInfoManager getBatteryInfoManager() {
		if (batteryInfoManager == null) {
			batteryInfoManager = new BatteryInfoManager();
		}
		return batteryInfoManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The context is stored before the service starts, so anything that reads getAppContext
		// after this point gets the application context rather than null.
		appContext = getApplicationContext();
		startService(new Intent(this, BatterySaverMainService.class));
	}
}
