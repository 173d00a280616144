/*
 * Main battery screen. It shows level, temperature, voltage and technology from the battery info
 * manager, a power issue summary, and quick controls for wifi, Bluetooth, brightness, screen
 * timeout and volume. onCreateView binds the views through the ButterKnife injector, whose click
 * forwarders call the public onClick methods here. onResume hides the optimize offer for ten
 * minutes after the stored last optimize time. All five control handlers share one toast field, so
 * a new message cancels the previous one.
 */
package com.elvilin.batterysaver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.activity.BatteryInfoActivity;
import com.elvilin.batterysaver.activity.BatterySaverActivity;
import com.elvilin.batterysaver.activity.IgnoreListActivity;
import com.elvilin.batterysaver.activity.OptimizeBatteryActivity;
import com.elvilin.batterysaver.custom.FillCircleProgress;
import com.elvilin.batterysaver.handler.BrightnessHandler;
import com.elvilin.batterysaver.handler.BrightnessHandler.BrightnessLevel;
import com.elvilin.batterysaver.handler.ScreensaverHandler;
import com.elvilin.batterysaver.manager.BatterySaveManager;
import com.elvilin.batterysaver.utility.DateTimeHelper;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

public class BatteryMainFragment extends Fragment {

	Button				optimizeButton;
	ImageView			volumeImageButton;
	TextView			voltage;
	TextView			drainText;
	LinearLayout		batteryDetails;
	ImageView			brightnessImageButton;
	TextView			temp;
	ImageView			bluetoothImageButton;
	TextView			batteryType;
	FillCircleProgress	circleProgress;
	TextView			powerIssuesText;
	ImageView			screenTimeoutImageButton;
	ProgressBar			progressWheel;
	LinearLayout		batteryPowerIssueLayout;
	TextView			batteryPercentVal;
	ImageView			wifiImageButton;

	/**
	 * Holds the last toast shown, so the next control action can cancel it before showing its own.
	 */
	Toast				toast	= null;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_battery_main_frag, null);
		ButterKnife.inject(this, view);
		int level = BatterySaverApp.getInstance().getBatteryInfoManager().getBatteryInfo().getLevelPercentage();
		batteryPercentVal.setText(level + "%");
		temp.setText(BatterySaverApp.getInstance().getBatteryInfoManager().getBatteryInfo().getTemperatureCelsius() + "\u00b0C");
		voltage.setText(BatterySaverApp.getInstance().getBatteryInfoManager().getBatteryInfo().getVoltage() + "V");
		batteryType.setText(BatterySaverApp.getInstance().getBatteryInfoManager().getBatteryInfo().getTechnology());
		// The primary progress is pinned at 100 and the battery level goes into the secondary
		// progress.
		progressWheel.setSecondaryProgress(level);
		progressWheel.setProgress(100);
		// Passing null makes the icon follow the live radio state.
		updateWifiIcon(null);
		updateBluetoothIcon(null);
		circleProgress.progress = level / 100f;
		// 70 dp in pixels, e.g. 105 at density 1.5.
		circleProgress.radius = 70f * getResources().getDisplayMetrics().density;
		circleProgress.renderCircleImage();
		((BatterySaverActivity) getActivity()).registerFragment(this, 1);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Outside the ten minute window, the killable process count is shown as issues and the
		// optimize button appears. The drain warning shows only below 60 percent: 59 shows it, 60
		// hides it.
		if (!isOptimizedRecently()) {
			powerIssuesText.setText(BatterySaveManager.getKillableProcessCount() + " Power Issues");
			optimizeButton.setVisibility(View.VISIBLE);
			if (BatterySaverApp.getInstance().getBatteryInfoManager().getBatteryInfo().getLevelPercentage() < 60) {
				drainText.setVisibility(View.VISIBLE);
			} else {
				drainText.setVisibility(View.INVISIBLE);
			}
		} else {
			// Inside the window the count is forced to zero and both the button and the warning
			// are hidden.
			powerIssuesText.setText("0 Power Issues");
			optimizeButton.setVisibility(View.INVISIBLE);
			drainText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * A null argument queries the wifi handler. True or false sets the on or off icon directly
	 * without asking the handler.
	 */
	private void updateWifiIcon(Boolean forcedIconView) {
		if (forcedIconView == null) {
			if (BatterySaverApp.getInstance().getDeviceControlManager().getWifiHandler().isWifiEnabled())
				wifiImageButton.setImageResource(R.drawable.wf_on);
			else
				wifiImageButton.setImageResource(R.drawable.wf_off);
		} else {
			if (forcedIconView)
				wifiImageButton.setImageResource(R.drawable.wf_on);
			else
				wifiImageButton.setImageResource(R.drawable.wf_off);
		}
	}

	private void updateBluetoothIcon(Boolean forcedIconView) {
		if (forcedIconView == null) {
			if (BatterySaverApp.getInstance().getDeviceControlManager().getBluetoothHandler().isBluetoothEnabled())
				bluetoothImageButton.setImageResource(R.drawable.bt);
			else
				bluetoothImageButton.setImageResource(R.drawable.no_bt);
		} else {
			if (forcedIconView)
				bluetoothImageButton.setImageResource(R.drawable.bt);
			else
				bluetoothImageButton.setImageResource(R.drawable.no_bt);
		}
	}

	/**
	 * True when no more than 600000 ms (10 minutes) have passed since last_optimize_time. An
	 * optimize 5 minutes ago gives 300000, so it returns true. With no stored time the default 0
	 * makes the gap the whole adjusted clock value, so it returns false.
	 */
	private static boolean isOptimizedRecently() {
		return DateTimeHelper.getTimezoneAdjustedTimeMillis() 
				- UserSharedPreferences.getInstance().getLong("last_optimize_time", 0L)
				<= (10*60*1000);
	}
	
	public final void openIgnoreList() {
		startActivity(new Intent(getActivity(), IgnoreListActivity.class));
	}
	
	public final void onClickOptimize() {
		// Within the ten minute window a tap does nothing.
		if (!isOptimizedRecently()) {
			startActivity(new Intent(getActivity(), OptimizeBatteryActivity.class));
		}
	}

	public final void onClickBatteryDetail() {
		startActivity(new Intent(getActivity(), BatteryInfoActivity.class));
	}

	public final void onClickWifiToggle() {
		// The state is read before toggling, so the message and the forced icon use its inverse:
		// wifi on before the tap shows "Wifi: off".
		boolean isWifiOn = BatterySaverApp.getInstance().getDeviceControlManager().getWifiHandler().isWifiEnabled();
		BatterySaverApp.getInstance().getDeviceControlManager().getWifiHandler().toggleWifi();
		if (toast != null)
			toast.cancel();
		String msg = "Wifi: " + (!isWifiOn ? "on" : "off");
		toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
		toast.show();
		// Sets the icon to the requested state rather than reading it back from the handler.
		updateWifiIcon(!isWifiOn);
	}

	public final void onClickBluetoothToggle() {
		// Same order as the wifi toggle: read, toggle, then report and draw the inverse of the old
		// state.
		boolean isBTOn = BatterySaverApp.getInstance().getDeviceControlManager().getBluetoothHandler().isBluetoothEnabled();
		BatterySaverApp.getInstance().getDeviceControlManager().getBluetoothHandler().toggleBluetooth();
		if (toast != null)
			toast.cancel();
		String msg = "Bluetooth: " + (!isBTOn ? "on" : "off");
		toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
		toast.show();
		updateBluetoothIcon(!isBTOn);
	}

	public final void onClickBrightnessChange() {
		// Cycles first and reads second, so the toast names the new level.
		BrightnessHandler.cycleBrightnessLevel();
		BrightnessLevel brightnessLevel = BrightnessHandler.getBrightnessLevel();
		if (toast != null)
			toast.cancel();
		String msg = "Brightness: " + brightnessLevel.getLabel();
		toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	public final void onClickScreenTimeoutChange() {
		ScreensaverHandler.cycleScreenTimeout();
		String screenTimeout = ScreensaverHandler.getScreenTimeoutLabel();
		if (toast != null)
			toast.cancel();
		String msg = "Screen Timeout: " + screenTimeout;
		toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	public final void onClickVolumeChange() {
		BatterySaverApp.getInstance().getDeviceControlManager().getVolumeHandler().cycleVolume();
		// Read after cycleVolume, so the percent shown is the value after the change.
		int volume = BatterySaverApp.getInstance().getDeviceControlManager().getVolumeHandler().getVolumePercent();
		if (toast != null)
			toast.cancel();
		String msg = "Volume: " + volume + "%";
		toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
		toast.show();
	}
	
}
