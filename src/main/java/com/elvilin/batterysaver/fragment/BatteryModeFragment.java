/*
 * Lists every saved battery mode and, when one is tapped, shows a dialog describing that mode's
 * settings. The tap stores the chosen name in selectedMode. The dialog's apply and cancel buttons
 * both route back to onClick. On apply it saves the name as the current mode, refreshes the list's
 * marker and applies the mode through PowerStrategy, then closes the dialog. The dialog and the
 * selection live in fields, so onItemClick must run before either button is handled.
 */
package com.elvilin.batterysaver.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.activity.BatterySaverActivity;
import com.elvilin.batterysaver.adaptor.ModeAdaptor;
import com.elvilin.batterysaver.daos.UserModeDetails;
import com.elvilin.batterysaver.handler.BrightnessHandler.BrightnessLevel;
import com.elvilin.batterysaver.handler.ScreensaverHandler;
import com.elvilin.batterysaver.manager.DeviceControlManager.ModeParams;
import com.elvilin.batterysaver.pojo.PowerStrategy;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

import java.util.List;

public class BatteryModeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	PowerStrategy powerStrategy;

	ListView modeList;
	ModeAdaptor modeAdapter;
	AlertDialog dialog;
	/**
	 * Name picked in onItemClick; read on apply and reset to null once either dialog button is
	 * pressed.
	 */
	String selectedMode;

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.apply_button:

			// The preference write, adapter update and strategy call all read selectedMode, so
			// they must come before the cancel branch clears it.
			UserSharedPreferences.getInstance().putString("current_mode", selectedMode);
			modeAdapter.setCurrentMode(selectedMode);
			modeAdapter.notifyDataSetChanged();
			powerStrategy.applyModeDetails(selectedMode);
			// falls through so the dialog is closed after applying

		case R.id.cancel_button:
			// Reached by cancel and, through the fall-through, by apply.
			dialog.dismiss();
			selectedMode = null;
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		powerStrategy = new PowerStrategy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent; ButterKnife then fills modeList from this view, so the
		// adapter can only be attached after the inject call.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_battery_mode_frag, null);
		ButterKnife.inject(this, view);

		List<String> allModeNames = UserModeDetails.getAllModes();

		modeAdapter = new ModeAdaptor(getActivity(), allModeNames);
		modeList.setAdapter(modeAdapter);
		modeList.setOnItemClickListener(this);

		((BatterySaverActivity) getActivity()).registerFragment(this, 0);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		selectedMode = (String) modeAdapter.getItem(position);
		TextView tv;

		View detailsView = View.inflate(getActivity(), R.layout.dialog_mode_details, null);
		detailsView.findViewById(R.id.apply_button).setOnClickListener(this);
		detailsView.findViewById(R.id.cancel_button).setOnClickListener(this);
		((TextView) detailsView.findViewById(R.id.mode_name)).setText(selectedMode);

		// A null result leaves the dialog showing only the mode name. Properties that match no
		// case below are skipped, and rows with no matching entry keep their layout text.
		List<UserModeDetails> modeDetails = UserModeDetails.getModeDetail(selectedMode);

		if (modeDetails != null) {

			for (UserModeDetails modeParam : modeDetails) {

				if (modeParam.modeProperty.equals(ModeParams.BRIGHTNESS.getLabel())) {

					tv = (TextView) detailsView.findViewById(R.id.brightness_details);
					// The stored value is an index into BrightnessLevel, so "2" selects
					// values()[2]. A non-numeric value throws NumberFormatException, and an index
					// past the last level throws ArrayIndexOutOfBoundsException.
					int brightnessLevel = Integer.parseInt(modeParam.modeValue);						
							String brightnessLabel = BrightnessLevel.values()[brightnessLevel].getLabel();
							tv.setText(brightnessLabel);
				}
				else if (modeParam.modeProperty.equals(ModeParams.SCREEN_TIMEOUT.getLabel())) {

					tv = (TextView) detailsView.findViewById(R.id.timeout_details);
					int timeout = Integer.parseInt(modeParam.modeValue);
						String timeoutLabel = ScreensaverHandler.getTimeoutLabel(timeout);
						tv.setText(timeoutLabel);
				}
				else if (modeParam.modeProperty.equals(ModeParams.VIBRATE.getLabel())) {
					tv = (TextView) detailsView.findViewById(R.id.call_vibrate_details);
					// Only the exact string "1" reads as on; any other value, null included, shows
					// "Will be Off".
					tv.setText("Will be " + ("1".equals(modeParam.modeValue) ? "On" : "Off"));
				}
				else if (modeParam.modeProperty.equals(ModeParams.WIFI.getLabel())) {
					tv = (TextView) detailsView.findViewById(R.id.wifi_details);
					tv.setText("1".equals(modeParam.modeValue) ? "On" : "Off");
				}
				else if (modeParam.modeProperty.equals(ModeParams.BLUETOOTH.getLabel())) {
					tv = (TextView) detailsView.findViewById(R.id.bluetooth_details);
					tv.setText("1".equals(modeParam.modeValue) ? "On" : "Off");
				}
				else if (modeParam.modeProperty.equals(ModeParams.HAPTIC_FEEDBACK.getLabel())) {
					tv = (TextView) detailsView.findViewById(R.id.feedback_details);
					tv.setText("Will be " + ("1".equals(modeParam.modeValue) ? "On" : "Off"));
				}

			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(detailsView);
		// Kept in a field so onClick can dismiss it.
		dialog = builder.create();
		dialog.show();
	}
}
