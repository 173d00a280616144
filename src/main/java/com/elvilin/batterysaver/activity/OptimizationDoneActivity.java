package com.elvilin.batterysaver.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

/**
 * Shows the stored counts of normal, full and over charges.
 */
public class OptimizationDoneActivity extends Activity {
	@InjectView(R.id.normalChargeCount)
	TextView normalChargeCount;
	@InjectView(R.id.fullChargeCount)
	TextView fullChargeCount;
	@InjectView(R.id.overchargeCount)
	TextView overchargeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_optimization_done);
		ButterKnife.inject(this);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// A transparent icon hides the app icon and keeps the up arrow.
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		// "" + int makes the count a String. Passing the bare int to setText would be treated as a
		// resource id.
		fullChargeCount.setText(""
				+ UserSharedPreferences.getInstance().getInt(
						"full_charge"));
		normalChargeCount.setText(""
				+ UserSharedPreferences.getInstance().getInt(
						"normal_charge"));
		overchargeCount.setText(""
				+ UserSharedPreferences.getInstance().getInt(
						"over_charge"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.optimization_done, menu);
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
			// Reuses the existing parent instance and clears anything above it.
			upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			NavUtils.navigateUpTo(this, upIntent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
