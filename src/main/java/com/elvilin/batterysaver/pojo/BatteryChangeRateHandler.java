/*
 * Estimates the time to full or to empty from how fast the battery level moves. updateEstimates
 * compares the current level with the last level at which it changed and turns the difference into
 * percent per minute. It averages that rate with up to four earlier rates kept per charging state,
 * then stores the estimate as an "Xh Ym" string. Earlier rates persist in UserSharedPreferences as
 * comma-separated lists; each list is loaded once per state into ratesBySource and rewritten by
 * saveRate after every new sample.
 */
package com.elvilin.batterysaver.pojo;

import android.os.BatteryManager;
import android.util.SparseArray;

import com.elvilin.batterysaver.utility.UserSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class BatteryChangeRateHandler {
	private int maxSamples;
	/**
	 * Key 0 holds charging rates and key 1 discharging rates, newest first; each list is loaded
	 * from preferences the first time its state is seen.
	 */
	private SparseArray ratesBySource;
	private BatteryInfo batteryInfo;
	private float lastLevel;
	private long lastTimeMillis;

	public BatteryChangeRateHandler(BatteryInfo info) {
		this.maxSamples = 4;
		this.lastLevel = -1;
		this.lastTimeMillis = -1l;
		this.batteryInfo = info;
	}

	/**
	 * A stored value that is not a number makes Float.parseFloat throw NumberFormatException.
	 */
	private static List loadSavedRates(boolean charging) {
		List<Float> list = new ArrayList<Float>();
		String savedRates = UserSharedPreferences.getInstance().getString(
				"charging_rates", "");
		if (!charging) {
			savedRates = UserSharedPreferences.getInstance().getString(
					"discharging_rates", "");
		}
		if (!savedRates.equals("")) {
			for (String rate : savedRates.split(",")) {
				list.add(Float.parseFloat(rate));
			}
		}
		return list;
	}

	/**
	 * Called only after updateEstimates has put the list for this state into ratesBySource.
	 * Example: stored rates 0.4,0.6,0.3,0.2 are already at the limit, so 0.2 is dropped and a new
	 * 0.5 goes first, saved as "0.5,0.4,0.6,0.3".
	 */
	private void saveRate(float rate, boolean charging) {
		List list = (List) ratesBySource.get(charging ? 0 : 1);
		if (list.size() >= maxSamples) {
			list.remove(list.size() - 1);
		}
		list.add(0, rate);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); ++i) {
			sb.append(list.get(i) + ",");
		}
		if (!sb.equals("")) {
			if (charging) {
				UserSharedPreferences.getInstance().putString("charging_rates",
						sb.substring(0, sb.length() - 1));
			} else {
				UserSharedPreferences.getInstance().putString(
						"discharging_rates",
						sb.substring(0, sb.length() - 1));
			}
		}
	}

	public final void updateEstimates() {
		float level;
		float sum;
		long now = System.currentTimeMillis();
		// The level is truncated to whole percent, and an unknown level of -1 counts as empty.
		level = (int) batteryInfo.getLevel();
		if (level == -1) {
			level = 0;
		}
		if (lastLevel != -1 && lastTimeMillis != -1) {
			sum = Math.abs(level - lastLevel);
			// Only a change of at least one percent records a sample. Smaller moves leave
			// lastLevel and lastTimeMillis untouched, so the elapsed time keeps growing until the
			// level steps.
			if (sum > 0.99) {
				// percent per minute
				float rate = sum / (now - lastTimeMillis) * 1000 * 60;
				boolean charging = false;
				int status = batteryInfo.getStatus();
				if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
					charging = true;
				}
				if (rate != 0) {
					// the current rate counts four times in the average
					sum = 4 * rate;
					if (ratesBySource == null) {
						ratesBySource = new SparseArray();
					}
					List list = (List) ratesBySource.get(charging ? 0 : 1);
					if (list == null) {
						list = loadSavedRates(charging);
						ratesBySource.put(charging ? 0 : 1, list);
					}
					for (int j = 0; j < list.size(); j++) {
						sum = sum + (Float) list.get(j);
					}
					// Example: the level falls from 80 to 79 over 120,000 ms, giving a rate of
					// 0.5. With saved rates 0.4 and 0.6, the average is (4×0.5 + 0.4 + 0.6) / 6 =
					// 0.5, so 79 / 0.5 = 158 minutes is stored as FDT "2h 38m".
					sum = sum / (4 + list.size());
					saveRate(rate, charging);
					if (charging) {
						// Charging divides the percent still missing to reach 100 by the averaged
						// rate; discharging divides the current level by it.
						int minutesToFull = Math.round((100 - level) / sum);
						int hours = minutesToFull / 60;
						int minutes = minutesToFull % 60;
						UserSharedPreferences.getInstance().putString(
								"FCT", hours + "h " + minutes + "m");
					} else {
						int minutesToEmpty = Math.round(level / sum);
						int hours = minutesToEmpty / 60;
						int minutes = minutesToEmpty % 60;
						UserSharedPreferences.getInstance().putString(
								"FDT", hours + "h " + minutes + "m");
					}
				}
				lastTimeMillis = now;
				lastLevel = level;
			}
		} else {
			lastTimeMillis = now;
			lastLevel = level;
		}
	}
}
