/*
 * Cycles and reports screen brightness through the system settings store, using five fixed levels.
 * Percentages are converted to the 0–255 setting scale when written and rounded back to a percent
 * when read. A level is recognized only when that round trip lands exactly on its value, and AUTO
 * is told apart from the others only by its value 15.
 */
package com.elvilin.batterysaver.handler;

import android.content.ContentResolver;
import android.provider.Settings;

import com.elvilin.batterysaver.BatterySaverApp;

/**
 * Handler to manage screen brightness level.
 */
public class BrightnessHandler {

	/**
	 * Cycle order is LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, AUTO, then LEVEL_1 again: AUTO writes
	 * 15%, which reads back as 15 and matches no case, so the else branch picks LEVEL_1. Any other
	 * unmatched reading also goes to LEVEL_1.
	 */
	public static void cycleBrightnessLevel() {
		int currBrightness = getCurrentBrightnessPercent();

		BrightnessLevel brightnessLevel = BrightnessLevel.AUTO; 

		if(BrightnessLevel.LEVEL_1.getValue() == currBrightness) {
			brightnessLevel = BrightnessLevel.LEVEL_2;
		} else if(BrightnessLevel.LEVEL_2.getValue() == currBrightness) {
			brightnessLevel = BrightnessLevel.LEVEL_3;
		} else if(BrightnessLevel.LEVEL_3.getValue() == currBrightness) {
			brightnessLevel = BrightnessLevel.LEVEL_4;
		} else if(BrightnessLevel.LEVEL_4.getValue() == currBrightness) {
			brightnessLevel = BrightnessLevel.AUTO;
		} else {
			brightnessLevel = BrightnessLevel.LEVEL_1;
		}

		setBrightnessLevel(brightnessLevel);
	}

	/**
	 * Negative percentages are reset to 0 before conversion to the 0-255 range.
	 * @param percentage
	 */
	private static void setScreenBrightness(int percentage) {

		if (percentage < 0) {
			percentage = 0;
		}

		// Example: 10% gives 0.10 × 255 = 25.5, truncated to 25; 50% gives 127.5, truncated to
		// 127.
		float percentageFloat = ((float) percentage) / 100;
		percentage = (int) (percentageFloat * 255);  
		ContentResolver cResolver = BatterySaverApp.getAppContext().getContentResolver();

		Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, percentage);
	}

	public static void setBrightnessLevel(BrightnessLevel brightnessLevel) {

		// Value 15 marks AUTO; both branches still write the level's percentage as the manual
		// brightness, so AUTO also stores 15%, which is 38 on the 0–255 scale.
		if(brightnessLevel.getValue() == 15) {
			Settings.System.putInt(BatterySaverApp.getAppContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			setScreenBrightness(brightnessLevel.getValue());
		} else {
			Settings.System.putInt(BatterySaverApp.getAppContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			setScreenBrightness(brightnessLevel.getValue());
		}		
	}

	/**
	 * Any reading that matches no fixed level, including a missing setting, is reported as AUTO;
	 * the brightness mode setting is not consulted.
	 */
	public static BrightnessLevel getBrightnessLevel() {
		int currBrightness = getCurrentBrightnessPercent();

		if(BrightnessLevel.LEVEL_1.getValue() == currBrightness) {
			return BrightnessLevel.LEVEL_1;
		} else if(BrightnessLevel.LEVEL_2.getValue() == currBrightness) {
			return BrightnessLevel.LEVEL_2;
		} else if(BrightnessLevel.LEVEL_3.getValue() == currBrightness) {
			return BrightnessLevel.LEVEL_3;
		} else if(BrightnessLevel.LEVEL_4.getValue() == currBrightness) {
			return BrightnessLevel.LEVEL_4;
		} else {
			return BrightnessLevel.AUTO;
		}
	}
	private static int getCurrentBrightnessPercent() {
		float brightnessFloat = 0;
		ContentResolver cResolver = BatterySaverApp.getAppContext().getContentResolver();

		try {
			brightnessFloat = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}  

		// Rounding lets the truncated writes match again: 25 gives 9.8 → 10, 127 gives 49.8 → 50,
		// and 38 gives 14.9 → 15. A missing setting leaves 0 and returns 0.
		return Math.round((brightnessFloat * 100) / 255);
	}

	/**
	 * Constant order is visible outside: DeviceControlManager.getModeValue reports the ordinal, so
	 * reordering constants changes that reported value.
	 */
	public static enum BrightnessLevel {
		AUTO("auto", 15), 
		LEVEL_1("10%", 10), 
		LEVEL_2("20%", 20), 
		LEVEL_3("50%", 50), 
		LEVEL_4("100%", 100);	

		private String label;
		private int value;
		private BrightnessLevel(String label, int value) {
			this.label = label;
			this.value = value;
		}

		/**
		 * @return the value
		 */
		public final int getValue() {
			return value;
		}

		/**
		 * @return the label
		 */
		public final String getLabel() {
			return label;
		}
	}
}
