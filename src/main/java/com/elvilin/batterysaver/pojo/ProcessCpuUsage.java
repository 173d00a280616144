/*
 * Pairs an installed application with its CPU usage for display and sorting; sorting a list of
 * these puts the heaviest user first.
 */
package com.elvilin.batterysaver.pojo;

import android.content.pm.ApplicationInfo;

import com.elvilin.batterysaver.BatterySaverApp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ProcessCpuUsage implements Comparable{
	
	ApplicationInfo applicationInfo;
	float cpuUsage;

	public ProcessCpuUsage(ApplicationInfo applicationInfo, float cpuUsage) {
		super();
		this.applicationInfo = applicationInfo;
		this.cpuUsage = cpuUsage;
	}

	public final ApplicationInfo getApplicationInfo() {
		return applicationInfo;
	}

	public final String getAppLabel() {
		// The label is looked up through the package manager on every call.
		return (String) BatterySaverApp.getAppContext().getPackageManager().getApplicationLabel(applicationInfo);
	}

	public final String getPackageName() {
		return applicationInfo.packageName;
	}

	public final float getRoundedCpuUsage() {
		float usage = cpuUsage;
		// Values below 0.01, including zero and negatives, are shown as 0.01. Example: 3.14159
		// formats as "3.14" and returns 3.14.
		if (usage < 0.01f) {
			usage = 0.01f;
		}
		// fixed symbols so that Float.parseFloat can read the result back
		DecimalFormat df = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        df.setMaximumFractionDigits(2);
		return Float.parseFloat(df.format(usage));
	}

	/**
	 * Orders the highest usage first; equal usages give 0.
	 */
	@Override
	public int compareTo(Object another) {
		float comparisonResult = this.cpuUsage - ((ProcessCpuUsage)another).cpuUsage ;
		if (comparisonResult > 0) {
			return -1;
		} else if (comparisonResult < 0) {
			return 1;
		}
		return 0;
	}
	
	

}
