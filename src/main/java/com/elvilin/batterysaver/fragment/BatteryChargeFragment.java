/*
 * Shows the battery level as a filled circle with a percent label, plus a text naming the charging
 * phase. The fragment registers with the battery info manager when constructed and unregisters in
 * onDestroy. Each state change is mapped to a phase label and posted through a Handler to the
 * label view. onCreateView binds that view and then draws the current state.
 */
package com.elvilin.batterysaver.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.activity.BatterySaverActivity;
import com.elvilin.batterysaver.custom.FillCircleProgress;
import com.elvilin.batterysaver.listener.IBatteryStateChange;
import com.elvilin.batterysaver.pojo.BatteryInfo;

public class BatteryChargeFragment extends Fragment implements IBatteryStateChange {

	FillCircleProgress	fillCircleProgress;
	TextView			batteryValue;
	TextView			chargingState;

	/**
	 * Registration happens in the constructor, so every instance created is registered as a
	 * listener until it is destroyed.
	 */
	public BatteryChargeFragment() {
		BatterySaverApp.getInstance().getBatteryInfoManager().addBatteryStateListener(this);
	}

	@Override
	public final void onBatteryStateChanged(BatteryInfo info) {
		// Phase rule: not charging gives "Not charging". Charging at 100 or more gives "Trickle
		// Charge", above 80 gives "Continious Charge", and anything else gives "Speed Charge". For
		// example, 85 gives Continious and 80 gives Speed.
		String stateVal = "Not charging";
		if (info.isCharging()) {
			stateVal = "Speed Charge";
			if (info.getLevelPercentage() >= 100) {
				stateVal = "Trickle Charge";
			} else if (info.getLevelPercentage() > 80) {
				stateVal = "Continious Charge";
			}
		}
		// The label is set later, on the Looper of the calling thread, instead of directly here.
		new Handler().post(new ChargingStateUpdate(this, stateVal));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_battery_charge_frag, null);
		ButterKnife.inject(this, view);
		int level = BatterySaverApp.getInstance().getBatteryInfoManager().getBatteryInfo().getLevelPercentage();
		batteryValue.setText(level + "%");
		// Percent becomes a 0 to 1 fraction, e.g. 45 gives 0.45.
		fillCircleProgress.progress = level / 100f;
		// Below 30 percent the circle is red; 30 and above it is green.
		if (level < 30)
			fillCircleProgress.fillColor = Color.RED;
		else
			fillCircleProgress.fillColor = Color.GREEN;
		// 82 dp converted to pixels, e.g. 164 px at density 2.0.
		fillCircleProgress.radius = 82f * getResources().getDisplayMetrics().density;
		fillCircleProgress.renderCircleImage();
		((BatterySaverActivity) getActivity()).registerFragment(this, 0);
		// Fills the charging label at once instead of waiting for the next state change.
		onBatteryStateChanged(BatterySaverApp.getInstance().getBatteryInfoManager().getBatteryInfo());
		return view;
	}

	@Override
	public void onDestroy() {
		BatterySaverApp.getInstance().getBatteryInfoManager().removeBatteryStateListener(this);
		super.onDestroy();
	}

	static class ChargingStateUpdate implements Runnable {
		final BatteryChargeFragment fragment;
		private final String text;

		ChargingStateUpdate(BatteryChargeFragment fragment, String text) {
			this.fragment = fragment;
			this.text = text;

		}

		public void run() {
			// The label is null before injection and after reset. In either case the update is
			// dropped.
			if (fragment.chargingState != null) {
				fragment.chargingState.setText(text);
			}
		}
	}
}
