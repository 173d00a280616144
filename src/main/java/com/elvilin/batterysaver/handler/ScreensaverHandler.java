/*
 * Reads, cycles and labels the screen-off timeout stored in system settings, using six fixed
 * options indexed 0 to 5: 15 s, 30 s, 60 s, 2 min, 10 min and 30 min. The tables in
 * setScreenTimeoutIndex, getTimeoutIndex and getTimeoutLabel must stay in step, since cycling
 * converts milliseconds to an index and back.
 */
package com.elvilin.batterysaver.handler;

import android.provider.Settings;

import com.elvilin.batterysaver.BatterySaverApp;

public class ScreensaverHandler {

	public static int getScreenTimeoutMillis() {
		// A missing setting returns 0, which maps to no index.
		int screenSleep = 0;

		try {
			screenSleep = Settings.System.getInt(BatterySaverApp.getAppContext().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		} 

		return screenSleep;
	}
	
	public static void setScreenTimeoutIndex(int index) {
		int milliSecs = -1;

		switch (index) {
		case 0:
			milliSecs = 15000;
			break;
		case 1:
			milliSecs = 30000;
			break;
		case 2:
			milliSecs = 60000;
			break;
		case 3:
			milliSecs = 120000;
			break;
		case 4:
			milliSecs = 600000;
			break;
		case 5:
			milliSecs = 1800000;
			break;

		default:
			break;
		}
		// An index outside 0 to 5 leaves milliSecs at -1, and that value is written.
		Settings.System.putInt(BatterySaverApp.getAppContext().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, milliSecs);
	}
	
	public static int getTimeoutIndex(int millis) {
		// Any timeout not in the table, such as one set elsewhere, gives -1.
		int ordinal = -1;
		switch (millis) {
		case 15000:
			ordinal = 0;
			break;
		case 30000:
			ordinal = 1;
			break;
		case 60000:
			ordinal = 2;
			break;
		case 120000:
			ordinal = 3;
			break;
		case 600000:
			ordinal = 4;
			break;
		case 1800000:
			ordinal = 5;
			break;

		default:
			break;
		}
		return ordinal;
	}
	
	public static void cycleScreenTimeout()
	{
		int millis = getScreenTimeoutMillis();
		
		int currIndex = getTimeoutIndex(millis);
		// Example: 60000 ms is index 2, so the next write is index 3, 120000 ms; index 5 wraps to
		// 0, and an unknown timeout (-1) also restarts at 0.
		if(currIndex > -1) {
			currIndex += 1;
			if(currIndex > 5) {
				currIndex = 0;
			}
		} else {
			currIndex = 0;
		}
		
		setScreenTimeoutIndex(currIndex);
	}

	public static String getScreenTimeoutLabel() {
		int index = getTimeoutIndex(getScreenTimeoutMillis());
		return getTimeoutLabel(index);
	}
	
	public static String getTimeoutLabel(int ordinal)
	{
		// Index -1 or any other unlisted index gives "0sec".
		String label = "0sec";
		switch (ordinal) {
		case 0:
			label = "15sec";
			break;
		case 1:
			label = "30sec";
			break;
		case 2:
			label = "60sec";
			break;
		case 3:
			label = "2min";
			break;
		case 4:
			label = "10min";
			break;
		case 5:
			label = "30min";
			break;

		default:
			break;
		}
		return label;
	}
}
