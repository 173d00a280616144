/*
 * Hosts the battery detail tabs. onCreate builds the TabHandler from the activity and registers
 * for battery state changes. onCreateView has the handler set up its tabs in the inflated layout.
 * onDestroy unregisters and clears the tab host. onCreateView needs the tabHandler that onCreate
 * makes, so onCreate must run first.
 */
package com.elvilin.batterysaver.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.listener.IBatteryStateChange;
import com.elvilin.batterysaver.pojo.BatteryInfo;

public class BatteryDetailFragment extends Fragment implements IBatteryStateChange {

	private TabHandler	tabHandler;

	@Override
	public final void onBatteryStateChanged(BatteryInfo info) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabHandler = new TabHandler(getActivity());
		BatterySaverApp.getInstance().getBatteryInfoManager().addBatteryStateListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_battery_detail_frag, null);
		tabHandler.initTabs(view);
		return view;
	}

	@Override
	public void onDestroy() {
		BatterySaverApp.getInstance().getBatteryInfoManager().removeBatteryStateListener(this);
		tabHandler.clearTabHost();
		super.onDestroy();
	}
}
