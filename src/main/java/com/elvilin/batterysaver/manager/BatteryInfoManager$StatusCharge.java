package com.elvilin.batterysaver.manager;

/**
 * Outcome of a charging session, recorded in ChargeLogs by stopCharging.
 */
public enum BatteryInfoManager$StatusCharge {
	POWER_CHARGING,
	POWER_FULL,//After Full, charging is stopped
	POWER_OVERCHARGE;//Power full for a long long time
	
}
