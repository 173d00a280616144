package com.elvilin.batterysaver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvilin.batterysaver.manager.BatterySaveManager;
import com.elvilin.batterysaver.utility.DateTimeHelper;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

/**
 * Kills the killable processes, records the time for the ten-minute window of the main screen and
 * opens the result screen. It has no layout of its own.
 */
public class OptimizeBatteryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BatterySaveManager.killKillableProcesses();
		UserSharedPreferences.getInstance().putLong("last_optimize_time",
				DateTimeHelper.getTimezoneAdjustedTimeMillis());
		startActivity(new Intent(this, OptimizationDoneActivity.class));
		finish();
	}
}
