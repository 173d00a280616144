package com.elvilin.batterysaver.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.fragment.BatteryMainFragment;
import com.elvilin.batterysaver.fragment.BatteryUsageFragment;

/**
 * Main screen: its layout holds BatteryDetailFragment, whose tab host shows the tab fragments.
 */
public class BatterySaverActivity extends FragmentActivity {

	/**
	 * Tab fragments by the index each one registers under.
	 */
	private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_battery_saver);
	}

	public final void registerFragment(Fragment fragment, int index) {
		fragments.put(index, fragment);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.battery_saver, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_refresh:
			// The Rank tab registers once it has been opened.
			if (fragments.get(2) instanceof BatteryUsageFragment) {
				((BatteryUsageFragment) fragments.get(2)).loadProcessUsage();
			}
			return true;
		case R.id.action_ignore_list:
			if (fragments.get(1) instanceof BatteryMainFragment) {
				((BatteryMainFragment) fragments.get(1)).openIgnoreList();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
