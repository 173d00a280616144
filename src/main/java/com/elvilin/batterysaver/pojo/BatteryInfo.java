/*
 * Holds one snapshot of the battery's broadcast values and converts the raw units for display.
 * refresh fills the fields through BatteryInfoUpdateHandler and then runs
 * BatteryChangeRateHandler, which reads the fresh level and status back from this object, so the
 * two steps must stay in that order.
 */
package com.elvilin.batterysaver.pojo;

import android.content.Context;
import android.os.BatteryManager;

public class BatteryInfo {
	private float level; // 0-100%
	private String technology;
	private float voltage; // millivolts
	private int status;
	private float temperature; // 0.1c
	private int health;
	private boolean present;// true/false
	private int plugged;
	private BatteryInfoUpdateHandler updateHandler;
	private BatteryChangeRateHandler rateHandler;

	/**
	 * Both handlers keep a reference back to this instance, and they write to or read from its
	 * fields.
	 */
	public BatteryInfo() {
		this.updateHandler = new BatteryInfoUpdateHandler(this);
		this.rateHandler = new BatteryChangeRateHandler(this);
	}

	public final float getLevel() {
		return this.level;
	} // end of getLevel

	public final int getLevelPercentage() {
		// Drops any fraction; for example, 77.9 becomes 77.
		return (int)this.level;
	} // end of getLevelPercentage

	public final void setLevel(float level) {
		this.level = level;
	} // end of setLevel

	public final float getVoltage() {
		// Example: a stored 4200 millivolts returns 4.2 volts.
		return this.voltage / 1000.0F;
	} // end of getVoltage

	public final void setVoltage(float voltage) {
		this.voltage = voltage;
	}

	public final float getTemperatureCelsius() {
		// Example: a stored 315 tenths of a degree returns 31.5 °C.
		return this.temperature / 10.0F;
	}

	public final void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	public final String getTechnology() {
		return this.technology;
	}

	public final void setTechnology(String technology) {
		this.technology = technology;
	}

	/**
	 * True while charging or full, the same test that updateEstimates uses.
	 */
	public final boolean isCharging()
	{
		return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
	}

	public final int getStatus()
	{
		return status;
	}

	public final void setStatus(int status)
	{
		this.status = status;
	}

	/**
	 * Labels the health code set by setHealth; status plays no part.
	 */
	public final String getStatusText()
	{
		String s;
		switch(health) {
		case BatteryManager.BATTERY_HEALTH_UNKNOWN:
			s = "Unknown";
			break;
		case BatteryManager.BATTERY_HEALTH_GOOD:
			s = "Good";
			break;
		// Overheat and dead, and any unlisted code, all map to "Overheat".
		case BatteryManager.BATTERY_HEALTH_OVERHEAT:
		case BatteryManager.BATTERY_HEALTH_DEAD:
		default:
			s = "Overheat";
			break;
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			s = "Overvoltage";
			break;
		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			s = "Failure";
			break;
		}
		return s;
	}

	public final void setHealth(int health)
	{
		this.health = health;
	}

	public final void setPresent(boolean present)
	{
		this.present = present;
	}

	public final void setPlugged(int plugged) { 
		this.plugged = plugged;
	}

	public final void refresh(Context context) {
		updateHandler.updateBatteryInfo(context);
		rateHandler.updateEstimates();
	}

}
