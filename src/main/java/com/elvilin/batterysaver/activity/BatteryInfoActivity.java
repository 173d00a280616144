/*
 * Shows the current battery technology, voltage, temperature, charge level and status, taken from
 * the battery info held by the app's BatteryInfoManager. The screen sits under a translucent
 * overlay action bar and offers Up navigation to its parent activity. All values are read once in
 * onCreate and are not refreshed while the screen stays open.
 */
package com.elvilin.batterysaver.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.R;

/**
 * Battery Info Activity
 */
public class BatteryInfoActivity extends Activity {
	@InjectView(R.id.batteryVoltage)
	TextView batteryVoltage;
	@InjectView(R.id.batteryTechnology)
	TextView batteryTechnology;
	@InjectView(R.id.batteryStatus)
	TextView batteryStatus;
	@InjectView(R.id.batteryTemperature)
	TextView batteryTemperature;
	@InjectView(R.id.currentPower)
	TextView currentPower;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		// Window features must be requested before setContentView adds content, or Android throws.
		// The overlay feature lets the layout draw under the action bar.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		ActionBar actionBar = getActionBar();
		// Alpha 0x33 on black gives a faint tint, and the stacked bar uses 0x55, which is a little
		// darker.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#33000000")));
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#55000000")));
		setContentView(R.layout.activity_battery_info);
		// Runs after setContentView so the annotated fields are bound to views that now exist.
		ButterKnife.inject(this);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		batteryTechnology.setText(BatterySaverApp.getInstance()
				.getBatteryInfoManager().getBatteryInfo().getTechnology());
		batteryVoltage.setText(BatterySaverApp.getInstance()
				.getBatteryInfoManager().getBatteryInfo().getVoltage() + "V");
		batteryTemperature.setText(BatterySaverApp.getInstance()
				.getBatteryInfoManager().getBatteryInfo().getTemperatureCelsius() + "°C");
		// Each value is given its unit suffix, so a level of 80 shows as 80%.
		currentPower.setText(BatterySaverApp.getInstance()
				.getBatteryInfoManager().getBatteryInfo().getLevel() + "%");
		batteryStatus.setText(BatterySaverApp.getInstance()
				.getBatteryInfoManager().getBatteryInfo().getStatusText());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.battery_info, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown. Use NavUtils to allow users
			// to navigate up one level in the application structure.
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			// CLEAR_TOP together with SINGLE_TOP returns to an existing parent instance and
			// removes the activities above it, instead of stacking a new parent.
			upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			NavUtils.navigateUpTo(this, upIntent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
