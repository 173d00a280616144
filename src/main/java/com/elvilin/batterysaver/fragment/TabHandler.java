/*
 * Builds the activity's four-tab bar and restyles it whenever the tab changes. initTabs locates
 * the FragmentTabHost, adds Home, Charge, Mode and Rank in that order, installs a listener and
 * highlights tab 0. Every later tab change calls highlightTab, which first paints all tabs
 * inactive and then marks the current one with the accent colour and active icon. initTabs must be
 * called before any other use, because the other members read tabHost, and clearTabHost drops it
 * again.
 */
package com.elvilin.batterysaver.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elvilin.batterysaver.R;

public class TabHandler {

	private FragmentActivity activity;
	FragmentTabHost tabHost;

	public TabHandler(Activity activity) {

		// Throws ClassCastException if the activity is not a FragmentActivity, which setup needs
		// for its support fragment manager.
		this.activity = (FragmentActivity) activity;
	}

	// icon drawable of a tab: filled variant when active
	private static int getTabIcon(int index, boolean active) {

		// Index 0 maps to home, 1 to charge, 2 to mode and any other index to rank, so
		// getTabIcon(2, true) yields tab_mode_active.
		return index == 0 ? active ? R.drawable.tab_home_active
				: R.drawable.tab_home : index == 1 ? active ? R.drawable.tab_charge_active : R.drawable.tab_charge
				: index == 2 ? active	? R.drawable.tab_mode_active : R.drawable.tab_mode 
				: active ? R.drawable.tab_rank_active : R.drawable.tab_rank;
	}

	private void highlightTab(int index) {

		tabHost.setBackgroundColor(Color.parseColor("#000000"));
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i)
			.setBackgroundColor(Color.parseColor("#000000"));
			TextView tabText = (TextView) tabHost.getTabWidget().getChildAt(i)
					.findViewById(R.id.tab_title);
			// Null checks let indicator views without a title or icon pass unchanged.
			if (tabText != null) {
				tabText.setTextColor(Color.parseColor("#ffffff"));
			}

			ImageView iv = (ImageView) tabHost.getTabWidget().getChildAt(i)
					.findViewById(R.id.tab_icon);
			if (iv != null) {
				iv.setImageDrawable(activity.getResources().getDrawable(
						getTabIcon(i, false)));
			}
		}

		tabHost.getTabWidget().setCurrentTab(index);
		tabHost.getTabWidget().getChildAt(index)
		.setBackgroundColor(Color.parseColor("#000000"));

		TextView tabText = (TextView) tabHost.getTabWidget()
				.getChildAt(tabHost.getCurrentTab()).findViewById(R.id.tab_title);
		if (tabText != null) {
			// Only the selected tab gets this accent colour; all others stay white from the loop
			// above.
			tabText.setTextColor(Color.parseColor("#00B4DD"));
		}

		ImageView iv = (ImageView) tabHost.getTabWidget()
				.getChildAt(tabHost.getCurrentTab()).findViewById(R.id.tab_icon);
		if (iv != null) {
			iv.setImageDrawable(activity.getResources().getDrawable(
					getTabIcon(tabHost.getCurrentTab(), true)));
		}
	}

	private void addTab(String tag, String title, int iconId, Class classType) {

		View tabContent =  LayoutInflater.from(activity).inflate(R.layout.tab_indicator, null);

		ImageView iv = (ImageView) tabContent.findViewById(R.id.tab_icon);
		iv.setImageResource(iconId);
		TextView tv = (TextView) tabContent.findViewById(R.id.tab_title);
		tv.setText(title);


		// No argument bundle is given, so each tab's fragment is created without arguments.
		tabHost.addTab(tabHost.newTabSpec(tag)
				.setIndicator(tabContent), classType,
				null);

	}

	public final void clearTabHost() { tabHost = null; }

	public final void initTabs(View view)
	{

		tabHost = (FragmentTabHost)view.findViewById(android.R.id.tabhost);
		tabHost.setup(this.activity, this.activity.getSupportFragmentManager(), R.id.content_frame);

		// Insertion order fixes the tab indices 0 to 3 that getTabIcon maps to icons.
		addTab("HOHO2", "Home",R.drawable.tab_home,BatteryMainFragment.class);
		addTab("HOHO", "Charge",R.drawable.tab_charge,BatteryChargeFragment.class);
		addTab("Task", "Mode",R.drawable.tab_mode,BatteryModeFragment.class);
		addTab("Task1", "Rank",R.drawable.tab_rank,BatteryUsageFragment.class);

		this.tabHost.setOnTabChangedListener(new TabClickListener());

		highlightTab(0);
	}

	private class TabClickListener implements TabHost.OnTabChangeListener {
		@Override
		public void onTabChanged(String tabId) {
			highlightTab(tabHost.getCurrentTab());
		}
	}
}
