package com.elvilin.batterysaver.listener;

import com.elvilin.batterysaver.pojo.BatteryInfo;

/**
 * Listener to monitor battery changes.
 */
public interface IBatteryStateChange {
	
	/**
	 * Receives the BatteryInfo passed to notifyListeners by BatteryInfoManager.publishBatteryInfo.
	 */
	void onBatteryStateChanged(BatteryInfo batteryInfo);
}
