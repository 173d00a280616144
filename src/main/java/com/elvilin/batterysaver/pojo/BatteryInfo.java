package com.elvilin.batterysaver.pojo;

import android.content.Context;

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

	public BatteryInfo() {
		this.updateHandler = new BatteryInfoUpdateHandler(this);
		this.rateHandler = new BatteryChangeRateHandler(this);
	}

	public final float getLevel() {
		return this.level;
	} // end of getLevel

	/**
	 * Truncates: 57.9 gives 57.
	 */
	public final int getLevelPercentage() {
		return (int)this.level;
	} // end of getLevelPercentage

	public final void setLevel(float f) {
		this.level = f;
	} // end of setLevel

	public final float getVoltage() {
		// Stored in millivolts and returned in volts: 4200 becomes 4.2.
		return this.voltage / 1000.0F;
	} // end of getVoltage

	public final void setVoltage(float f) {
		this.voltage = f;
	}

	public final float getTemperatureCelsius() {
		// Stored in tenths of a degree: 315 becomes 31.5.
		return this.temperature / 10.0F;
	}

	public final void setTemperature(float f) {
		this.temperature = f;
	}

	public final String getTechnology() {
		return this.technology;
	}

	public final void setTechnology(String s) {
		this.technology = s;
	}

	/**
	 * True for status 2 (charging) or 5 (full), the same test that updateEstimates uses.
	 */
	public final boolean isCharging()
	{
		boolean isChargingStatus;
		int currentStatus;
		int isFullStatus;
		if(status == 2)
			isChargingStatus = true;
		else
			isChargingStatus = false;
		if(!isChargingStatus)
		{
			currentStatus = status;
			isFullStatus = 0;
			if(currentStatus == 5)
				isFullStatus = 1;
			if(isFullStatus == 0)
				return false;
		} else
		{
			return isChargingStatus;
		}
		return true;
	}

	public final int getStatus()
	{
		return status;
	}

	public final void setStatus(int i)
	{
		status = i;
	}

	public final String getStatusText()
	{
		String s;
		switch(health) {
		case 1:
			s = "Unknown";
			break;
		case 2:
			s = "Good";
			break;
		// Codes 3 and 4, and any unlisted code, all map to "Overheat".
		case 3:
		case 4:
		default:
			s = "Overheat";
			break;
		case 5:
			s = "Overvoltage";
			break;
		case 6:
			s = "Failure";
			break;
		}
		return s;
	}

	public final void setHealth(int health2)
	{
		health = health2;
	}

	public final void setPresent(boolean present2)
	{
		present = present2;
	}

	public final void setPlugged(int plugged2) { 
		plugged = plugged2;
	}

	public final void refresh(Context context) {
		// The rate estimate reads the level just fetched, so the update has to run first.
		updateHandler.updateBatteryInfo(context);
		rateHandler.updateEstimates();
	}

}
