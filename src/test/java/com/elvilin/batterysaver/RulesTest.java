/*
 * Checks the rules the app rests on against a started process. These cover rate estimates, the
 * brightness and screen timeout cycles, charge session outcomes, which running apps may be killed,
 * how notifications repeat, and how CPU usage is rounded and ordered. Most tests call the app's
 * handlers and managers directly and read the outcome from system settings, stored preferences,
 * the database or scheduled alarms. Running apps and the default time zone are reset after each
 * test.
 */
package com.elvilin.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.provider.Settings;

import com.elvilin.batterysaver.daos.ApplicationDbHelper;
import com.elvilin.batterysaver.handler.BrightnessHandler;
import com.elvilin.batterysaver.handler.ScreensaverHandler;
import com.elvilin.batterysaver.manager.BatteryInfoManager;
import com.elvilin.batterysaver.manager.BatterySaveManager;
import com.elvilin.batterysaver.notifications.NotificationManager;
import com.elvilin.batterysaver.pojo.ProcessCpuUsage;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The rules that the app rests on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final ContentResolver settings = app.getContentResolver();
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void startTheApp() {
		StartApp.startProcess();
	}

	@After
	public void stopApps() {
		RunningApps.stopAll();
		TimeZone.setDefault(zone);
	}

	private static String pref(String key) {
		return UserSharedPreferences.getInstance().getString(key, null);
	}

	/** The estimate that the newest rate, weighed four times, and the saved ones give. */
	private static String expected(String savedBefore, int levelLeft) {
		// The newest rate is the first stored entry. An empty savedBefore means discharging and is
		// kept out of split, because splitting an empty string gives one empty entry that would
		// not parse.
		List<String> rates = Arrays.asList(pref(savedBefore.isEmpty() ? "discharging_rates" : "charging_rates").split(","));
		float sum = 4 * Float.parseFloat(rates.get(0));
		String[] older = savedBefore.isEmpty() ? new String[0] : savedBefore.split(",");
		for (String rate : older) {
			sum = sum + Float.parseFloat(rate);
		}
		// With a newest rate of 1.0 and saved rates 0.5,0.25, the sum is 4 + 0.75 = 4.75, the
		// average over 6 is about 0.79 levels a minute, and 50 levels give 63 minutes, shown as 1h
		// 3m.
		int minutes = Math.round(levelLeft / (sum / (4 + older.length)));
		return minutes / 60 + "h " + minutes % 60 + "m";
	}

	@Test
	public void rateEstimatesAverageTheNewestRateWithTheSavedOnesAndKeepFour() {
		UserSharedPreferences.getInstance().putString("charging_rates", "0.5,0.25");

		// A single charging change gives no estimate yet; the second gives one, and its rate goes
		// to the front of the saved list.
		StartApp.battery(45, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
		assertNull(pref("FCT"));
		StartApp.battery(50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
		assertEquals(expected("0.5,0.25", 50), pref("FCT"));
		assertTrue(pref("charging_rates").endsWith(",0.5,0.25"));
		assertNull(pref("FDT"));

		// Four more charging changes would push the list past four entries, but only four are
		// kept.
		for (int level = 51; level < 55; level++) {
			StartApp.battery(level, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC);
		}
		assertEquals(4, pref("charging_rates").split(",").length);

		StartApp.battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
		// With no saved rates passed, the weighted average is the newest discharging rate alone,
		// since 4r over 4 is r.
		assertEquals(expected("", 40), pref("FDT"));
	}

	@Test
	public void screenTimeoutCycleWrapsAndRestartsFromUnknownValues() {
		// 1800000 ms is the last step, so the next one wraps to 15sec.
		Settings.System.putInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 1800000);
		ScreensaverHandler.cycleScreenTimeout();
		assertEquals("15sec", ScreensaverHandler.getScreenTimeoutLabel());

		// A value outside the cycle reads as 0sec, and the next step starts the cycle again at
		// 15000 ms.
		Settings.System.putInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 300000);
		assertEquals("0sec", ScreensaverHandler.getScreenTimeoutLabel());
		ScreensaverHandler.cycleScreenTimeout();
		assertEquals(15000, Settings.System.getInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 0));
	}

	@Test
	public void brightnessCycleGoesFromFullToAutoAndFromAutoToTheLowestLevel() {
		// Full brightness steps to automatic mode, and automatic steps back to manual at 25.
		Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 255);
		BrightnessHandler.cycleBrightnessLevel();
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
				Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		assertEquals(BrightnessHandler.BrightnessLevel.AUTO, BrightnessHandler.getBrightnessLevel());

		BrightnessHandler.cycleBrightnessLevel();
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
				Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		assertEquals(25, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, 0));
	}

	@Test
	public void aChargeLeftFullForSixHoursIsAnOverchargeAndAnUnstartedStopLogsNothing() throws Exception {
		BatteryInfoManager battery = BatterySaverApp.getInstance().getBatteryInfoManager();
		// A stop before any start must log nothing, so the single row counted below is the real
		// session.
		battery.stopCharging();
		battery.startCharging();
		battery.notifyChargeComplete();
		// the app's clock, six hours on
		StartApp.zoneMoved(6 * 60 * 60 * 1000);
		battery.stopCharging();

		assertEquals(1, ApplicationDbHelper.getChargeLogsDao().countOf());
		assertEquals(1, UserSharedPreferences.getInstance().getInt("over_charge"));
		assertEquals(0, UserSharedPreferences.getInstance().getInt("full_charge"));
	}

	@Test
	public void onlyRunningSystemAppsWithAPositiveOomScoreThatAreNotIgnoredAreKillable() throws Exception {
		// Only the first app is killable; each of the others differs from it in one thing: the
		// false flag, the zero score, or a package on the ignore list.
		RunningApps.start("com.example.killable", "Killable", true, 500);
		RunningApps.start("com.example.user", "User", false, 500);
		RunningApps.start("com.example.foreground", "Foreground", true, 0);
		RunningApps.start("com.android.phone", "Phone", true, 500);
		BatterySaverApp.getInstance().initializeOnStart(false);

		List<?> killable = BatterySaveManager.getKillableProcesses();

		assertEquals(1, killable.size());
		assertEquals("com.example.killable", ((RunningAppProcessInfo) killable.get(0)).processName);
	}

	/**
	 * The last scheduled alarm with this repeat interval, or null; an interval of 0 picks out
	 * one-shot alarms.
	 */
	private ScheduledAlarm newest(int interval) {
		ScheduledAlarm found = null;
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			if (alarm.interval == interval) {
				found = alarm;
			}
		}
		return found;
	}

	@Test
	public void notificationsRepeatOnceDailyOrWeeklyAndOtherwiseNotAtAll() {
		NotificationManager notifications = BatterySaverApp.getInstance().getNotificationManager();
		// Every schedule is given a date an hour in the past, so each rule has to place the
		// trigger ahead of now.
		long now = System.currentTimeMillis();
		Date anHourAgo = new Date(now - 60 * 60 * 1000);
		int day = 24 * 60 * 60 * 1000;
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

		notifications.scheduleNotification(7, NotificationManager.NotificationType.USER_NOTIFICATION, anHourAgo, "Only Once");
		assertTrue(newest(0).triggerAtTime >= now);
		notifications.scheduleNotification(7, NotificationManager.NotificationType.USER_NOTIFICATION, anHourAgo, "Daily");
		long daily = newest(day).triggerAtTime - now;
		// A repeat one day after the past date comes 23 hours from now, inside the 22 to 24 hour
		// window allowed here.
		assertTrue(daily > 22 * 60 * 60 * 1000 && daily <= day);
		notifications.scheduleNotification(7, NotificationManager.NotificationType.USER_NOTIFICATION, anHourAgo, "Weakly");
		long weekly = newest(7 * day).triggerAtTime - now;
		assertTrue(weekly > 0 && weekly <= 7 * day);
		int scheduled = shadowOf(alarms).getScheduledAlarms().size();
		// Monthly is not a frequency the scheduler repeats on, and it adds no alarm, so the count
		// is unchanged.
		notifications.scheduleNotification(7, NotificationManager.NotificationType.USER_NOTIFICATION, anHourAgo, "Monthly");
		assertEquals(scheduled, shadowOf(alarms).getScheduledAlarms().size());
	}

	@Test
	public void cpuUsageIsRoundedToTwoPlacesWithAFloorAndListedHighestFirst() {
		ApplicationInfo info = new ApplicationInfo();
		ProcessCpuUsage small = new ProcessCpuUsage(info, 0.004f);
		ProcessCpuUsage large = new ProcessCpuUsage(info, 3.14159f);
		ProcessCpuUsage middle = new ProcessCpuUsage(info, 1.005f);
		List<ProcessCpuUsage> usages = new ArrayList<ProcessCpuUsage>(Arrays.asList(small, large, middle));

		// Sorting puts the highest usage first, and equal usages compare as 0.
		Collections.sort(usages);

		assertEquals(Arrays.asList(large, middle, small), usages);
		assertEquals(0, middle.compareTo(new ProcessCpuUsage(info, 1.005f)));
		// 3.14159 rounds to 3.14 at two places, while 0.004, which would round to 0.00, is raised
		// to the 0.01 floor.
		assertEquals(3.14f, large.getRoundedCpuUsage(), 0);
		assertEquals(0.01f, small.getRoundedCpuUsage(), 0);
	}
}
