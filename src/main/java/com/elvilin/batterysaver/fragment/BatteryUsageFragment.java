/*
 * Shows per-process CPU usage in a list and refreshes it on demand. The adapter starts from the
 * performance monitor's current process list. loadProcessUsage runs a task that covers the window
 * with a dimmed spinner overlay and resets process usage off the main thread. It then removes the
 * overlay and refills the adapter from the monitor. The task reaches the fragment's adapter
 * directly, so onCreateView must have run before loadProcessUsage.
 */
package com.elvilin.batterysaver.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.activity.BatterySaverActivity;
import com.elvilin.batterysaver.adaptor.ProcessUsageAdaptor;
import com.elvilin.batterysaver.pojo.ProcessCpuUsage;

import java.util.List;

public class BatteryUsageFragment extends Fragment {

	ListView processList;
	ProcessUsageAdaptor processAdapter;

	public final void loadProcessUsage() {        
        // A fresh task per call, since an AsyncTask instance can be executed only once.
        new ProcessUsageTask(getActivity(),processList).execute();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_battery_usage_frag, null);
		ButterKnife.inject(this,view);

		processAdapter = new ProcessUsageAdaptor(getActivity(), BatterySaverApp.getInstance().getPerformanceMonitorManager().getProcesses());
		processList.setAdapter(processAdapter);

		((BatterySaverActivity) getActivity()).registerFragment(this,2);

		return view;
	}

	class ProcessUsageTask extends AsyncTask{
		private ProgressBar progressBar;
		private FrameLayout overlay;
		ListView listView;
		Activity activity;

		public ProcessUsageTask(Activity activity, ListView listView) {
			this.listView = listView;
			this.activity = activity;
		}
		@Override
		protected Object doInBackground(Object... params) {
			// Runs off the UI thread; the list is read back in onPostExecute, which runs on the UI
			// thread after this returns.
			BatterySaverApp.getInstance().getPerformanceMonitorManager().resetProcessUsage();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// progressBar and overlay were created in onPreExecute, which runs before this method.
			progressBar.setVisibility(View.INVISIBLE);

			ViewGroup anyOldParent = (ViewGroup) overlay.getParent();
			// Removes the overlay only if it is still attached to a parent.
			if(anyOldParent != null) {

				anyOldParent.removeView(overlay);
			}

			processAdapter.clear();
			List<ProcessCpuUsage> processUsages = BatterySaverApp.getInstance().getPerformanceMonitorManager().getProcesses();
			processAdapter.addAll(processUsages);
			// The first entry's rounded usage is passed as the maximum; an empty list makes get(0)
			// throw IndexOutOfBoundsException.
			processAdapter.setMaxCpuUsage(processUsages.get(0).getRoundedCpuUsage());
			processAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// dimmed overlay with a spinner while usage is collected
			overlay = new FrameLayout(activity);
			// Black at 0.4 alpha dims the screen while leaving it visible.
			overlay.setBackgroundColor(Color.BLACK);                                         
			overlay.setAlpha(0.4f);
			FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

			RelativeLayout layout = new RelativeLayout(activity);
			progressBar = new ProgressBar(activity,null,android.R.attr.progressBarStyleLarge);
			progressBar.setIndeterminate(true);
			progressBar.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(100,100);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(progressBar,params);
			overlay.addView(layout);
			// Added on top of the activity's content, so it covers the whole window rather than
			// just this fragment.
			activity.getWindow().addContentView(overlay, overlayParams);
		}
	}
}
