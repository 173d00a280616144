package com.elvilin.batterysaver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.adaptor.IgnoreListAdaptor;
import com.elvilin.batterysaver.daos.UserIgnoredApps;

/**
 * Ignored Applications Activity
 */
public class IgnoreListActivity extends Activity {
	@InjectView(R.id.ignoreList)
	ListView ignoreList;
	IgnoreListAdaptor adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ignore_list);
		// Must follow setContentView so the list view can be found.
		ButterKnife.inject(this);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The list is read once here. Changes made after onCreate show only when the activity is
		// recreated.
		adapter = new IgnoreListAdaptor(this,
				UserIgnoredApps.getAllIgnoredApps());
		ignoreList.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ignore_list, menu);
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
