/*
 * Lists processes as ProcessCpuUsage rows with a label, a rounded CPU percentage, a progress bar
 * scaled against a maximum usage, the app icon and a stop button. The maximum starts as the first
 * item's usage and can be changed with setMaxCpuUsage. The stop button does not end the process;
 * it opens the system settings page for the process's package through openAppSettings.
 */
package com.elvilin.batterysaver.adaptor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.pojo.ProcessCpuUsage;

import java.util.List;

/**
 * Running Work Status Adaptor - Component to display working Activities
 * Performance
 */
public class ProcessUsageAdaptor extends ArrayAdapter {

	LayoutInflater layoutInflater = null;
	/**
	 * Stays 0 when the list is empty. Otherwise the first element sets the scale, so every bar is
	 * measured against that item.
	 */
	float maxCpuUsage = 0;

	/**
	 * Initialize the Process information adaptor.
	 */
	public ProcessUsageAdaptor(Context context, List objects) {
		super(context, R.layout.list_work_status, objects);
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (objects.size() > 0)
			maxCpuUsage = ((ProcessCpuUsage) objects.get(0))
					.getRoundedCpuUsage();
	}

	/**
	 * View Holder Class
	 */
	static class ViewHolder {
		@InjectView(R.id.processName)
		TextView processName;
		@InjectView(R.id.progressIcon)
		ImageView progressIcon;
		@InjectView(R.id.stopProcess)
		Button stopProcess;
		@InjectView(R.id.cpuUsageProcess)
		TextView cpuUsageProcess;
		@InjectView(R.id.cpuUsageProgress)
		ProgressBar cpuUsageProgress;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Open Settings for the application
	 */
	public static void openAppSettings(Context context, String packageName) {
		Intent intent = new Intent();
		int apiLevel = Build.VERSION.SDK_INT;
		// API 9 and above has a dedicated app details action that takes a package: URI. Older
		// releases open the settings InstalledAppDetails screen directly, where API 8 expects the
		// package under the extra key pkg and earlier releases under the longer key.
		if (apiLevel >= 9) {
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts("package", packageName, null);
			intent.setData(uri);
		} else {
			String appPkgName = (apiLevel == 8 ? "pkg"
					: "com.android.settings.ApplicationPkgName");
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			intent.putExtra(appPkgName, packageName);
		}
		context.startActivity(intent);
	}

	/**
	 * Set Maximum CPU Usage of the high consuming process.
	 */
	public final void setMaxCpuUsage(float maxCpuUsage) {
		this.maxCpuUsage = maxCpuUsage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = layoutInflater.inflate(R.layout.list_work_status,
					parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		viewHolder.processName.setText(((ProcessCpuUsage) (getItem(position)))
				.getAppLabel());
		viewHolder.cpuUsageProcess.setText(((ProcessCpuUsage) (getItem(position)))
				.getRoundedCpuUsage() + "%");
		// ProgressBar takes ints, so usages are scaled by 100 and rounded up to keep two decimals.
		// A maximum of 12.5 gives a max of 1250, and a row at 2.5 gives progress 250, a fifth of
		// the bar.
		viewHolder.cpuUsageProgress.setMax((int) Math.ceil(maxCpuUsage * 100));
		viewHolder.cpuUsageProgress
				.setProgress((int) Math.ceil(((ProcessCpuUsage) (getItem(position)))
						.getRoundedCpuUsage() * 100));
		viewHolder.progressIcon.setImageDrawable(getContext()
				.getPackageManager().getApplicationIcon(
						((ProcessCpuUsage) (getItem(position)))
								.getApplicationInfo()));
		// The listener is set on every bind so a recycled button opens settings for the row now at
		// this position.
		viewHolder.stopProcess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openAppSettings(
						getContext(),
						((ProcessCpuUsage) (getItem(position))).getPackageName());
			}
		});
		return convertView;
	}
}
