/*
 * Plays the phone's part for a started app process. It sends the system broadcasts for battery,
 * power, boot, low battery and added packages. It fires the alarms the app schedules and runs the
 * NotificationService that their receiver starts, since Robolectric runs neither step by itself.
 * It then checks the foreground notification's layout, the battery and charge logs in the
 * database, the stored counters and the notifications posted through Android's
 * NotificationManager.
 */
package com.elvilin.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvilin.batterysaver.activity.SplashScreenActivity;
import com.elvilin.batterysaver.backend.daos.DbManager;
import com.elvilin.batterysaver.daos.AppInfo;
import com.elvilin.batterysaver.daos.ApplicationDbHelper;
import com.elvilin.batterysaver.daos.BatteryLogs;
import com.elvilin.batterysaver.daos.ChargeLogs;
import com.elvilin.batterysaver.daos.UserNotification;
import com.elvilin.batterysaver.notifications.NotificationBroadcastReceiver;
import com.elvilin.batterysaver.notifications.NotificationService;
import com.elvilin.batterysaver.service.BatterySaverMainService;
import com.elvilin.batterysaver.utility.DateTimeHelper;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** What the phone starts: battery changes, power, boot, packages and alarms. */
@RunWith(RobolectricTestRunner.class)
public class PhoneEventsTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Android's notification service, not the app's own NotificationManager class; posted
	 * notifications are read from its shadow.
	 */
	private final NotificationManager posted = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * Started anew before each test; its last foreground notification is the one foreground()
	 * reads.
	 */
	private BatterySaverMainService service;
	/**
	 * Taken when the test instance is made and put back after each test, so a test that moves the
	 * zone leaves the next one on the default.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void startTheApp() {
		service = StartApp.startProcess();
	}

	@After
	public void restoreTheZone() {
		TimeZone.setDefault(zone);
	}

	private void send(Intent intent) {
		// The broadcast is queued on the main looper, and the idle delivers it before the caller
		// checks anything.
		app.sendBroadcast(intent);
		StartApp.idle(Duration.ZERO);
	}

	/** The scheduled alarm whose broadcast carries this extra. */
	private ScheduledAlarm alarm(String extra, String value) {
		// Returns the first scheduled alarm whose saved intent has the extra set to this value,
		// and fails the test, naming both, when none has.
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			if (value.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra(extra))) {
				return alarm;
			}
		}
		throw new AssertionError("no alarm with " + extra + " " + value);
	}

	/** The phone fires the alarm and runs the service that its receiver starts. */
	private void fire(ScheduledAlarm alarm) {
		// Firing sends the alarm's broadcast; its receiver only starts a service, so that service
		// is run next.
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
		StartApp.idle(Duration.ZERO);
		runStartedService();
	}

	private void runStartedService() {
		// Takes the next started service, fails unless it is NotificationService, and runs its
		// intent handling at once with the started intent, which carries the alarm's extras.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildIntentService(NotificationService.class, started).create().handleIntent();
	}

	/** Title and text of each posted notification. */
	private List<String> posted() {
		// Each as title, colon, text; a missing text prints as null, so a title-only notification
		// reads "Please charge your battery.: null".
		List<String> texts = new ArrayList<String>();
		for (Notification notification : shadowOf(posted).getAllNotifications()) {
			texts.add(notification.extras.getString(Notification.EXTRA_TITLE) + ": "
					+ notification.extras.getString(Notification.EXTRA_TEXT));
		}
		return texts;
	}

	/** What the foreground notification's own layout shows. */
	private String foreground() {
		// The notification's RemoteViews are applied into a throwaway parent to get real views,
		// then three texts are joined by spaces, as in "45% Charge Remaining Estimating".
		View shown = shadowOf(service).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
		return ((TextView) shown.findViewById(R.id.text_battery_level)).getText() + " "
				+ ((TextView) shown.findViewById(R.id.text_charge_complete)).getText() + " "
				+ ((TextView) shown.findViewById(R.id.text_charge_complete_duration)).getText();
	}

	@Test
	public void foregroundNotificationFollowsEveryBatteryChangeAndTheDayIsLogged() throws Exception {
		assertEquals("45% Charge Remaining Estimating", foreground());

		StartApp.battery(44, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
		StartApp.battery(43, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);

		// the estimate from the change before
		assertTrue(foreground().matches("43% Charge Remaining \\d+h \\d+m"));
		// at most a row in 15 minutes: the start's alone, then one 16 minutes later
		assertEquals(1, ApplicationDbHelper.getBatteryLogsDao().countOf());
		// Moving the app's clock 16 minutes on lets the next change write a second row, and its
		// level, 42, is the day's newest.
		StartApp.zoneMoved(16 * 60 * 1000);
		StartApp.battery(42, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
		assertEquals(2, ApplicationDbHelper.getBatteryLogsDao().countOf());
		List<BatteryLogs> logs = BatteryLogs.getAllBatteryLogs(
				DateTimeHelper.startOfDay(DateTimeHelper.getTimezoneAdjustedTimeMillis()));
		assertEquals(42, logs.get(logs.size() - 1).level);
	}

	@Test
	public void chargingSessionsAreLoggedAndCountedAndAFullOneNotifies() throws Exception {
		// a zone nine hours further east, where a clock mix-up would count a full charge as an overcharge
		StartApp.zoneMoved(9 * 60 * 60 * 1000);
		// The first session is unplugged at 80% while charging and is logged with status 0 as a
		// normal charge; the second reaches full at 100% and is logged with status 1 as a full
		// one.
		send(new Intent(Intent.ACTION_POWER_CONNECTED));
		StartApp.battery(80, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
		send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		send(new Intent(Intent.ACTION_POWER_CONNECTED));
		StartApp.battery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC);
		send(new Intent(Intent.ACTION_POWER_DISCONNECTED));

		List<ChargeLogs> logs = ApplicationDbHelper.getChargeLogsDao().queryForAll();
		assertEquals(2, logs.size());
		assertEquals(0, logs.get(0).status);
		assertEquals(1, logs.get(1).status);
		assertEquals(1, UserSharedPreferences.getInstance().getInt("normal_charge"));
		assertEquals(1, UserSharedPreferences.getInstance().getInt("full_charge"));
		assertEquals(0, UserSharedPreferences.getInstance().getInt("over_charge"));
		// Only the full session's alarm carries this title; firing it posts the title with no
		// text.
		fire(alarm("title", "Please remove your charger as battery is charged."));
		assertTrue(posted().contains("Please remove your charger as battery is charged.: null"));
	}

	@Test
	public void lowBatteryAsksToCharge() {
		// A low battery broadcast schedules an alarm rather than posting at once.
		send(new Intent(Intent.ACTION_BATTERY_LOW));

		fire(alarm("title", "Please charge your battery."));

		assertTrue(posted().contains("Please charge your battery.: null"));
		// The posted notification must carry a small icon.
		assertNotNull(shadowOf(posted).getAllNotifications().get(0).getSmallIcon());
	}

	@Test
	public void scheduledUserNotificationIsPostedAndThePowerUsagePayloadIsHandledInTheApp() {
		List<String> before = posted();
		// The PowerUsage alarm runs through the service yet posts nothing, so the list is the same
		// as before.
		fire(alarm("title", "PowerUsage"));
		assertEquals(before, posted());

		// Each reminder is stored and then scheduled; both share one date, and the second has no
		// text, so it posts as "Cool down: null".
		UserNotification reminder = new UserNotification();
		reminder.contentTitle = "Unplug";
		reminder.contentText = "The phone is charged";
		reminder.date = new Date();
		reminder.priority = "High";
		reminder.frequency = "Only Once";
		reminder.createOrUpdate();
		reminder.schedule(app);
		UserNotification second = new UserNotification();
		second.contentTitle = "Cool down";
		second.date = reminder.date;
		second.priority = "Low";
		second.frequency = "Only Once";
		second.createOrUpdate();
		second.schedule(app);
		// both alarms stay scheduled and fire
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			// Only alarms of type USER_NOTIFICATION are fired; any other alarm the app has
			// scheduled is left alone.
			if ("USER_NOTIFICATION".equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("notification_type"))) {
				fire(alarm);
			}
		}

		assertTrue(posted().contains("Unplug: The phone is charged"));
		assertTrue(posted().contains("Cool down: null"));

		// an app notification without a stored record is still posted
		int shown = posted().size();
		// The intent names NotificationBroadcastReceiver, so the broadcast reaches it directly; id
		// 999 has no stored record.
		send(new Intent(app, NotificationBroadcastReceiver.class).putExtra("notification_type", "APP_NOTIFICATION")
				.putExtra("notification_id", 999));
		runStartedService();
		assertEquals(shown + 1, posted().size());

		// A push notification carries its title and text in the intent itself.
		send(new Intent(app, NotificationBroadcastReceiver.class).putExtra("notification_type", "PUSH_NOTIFICATION")
				.putExtra("title", "Charged").putExtra("text", "Unplug now"));
		runStartedService();
		assertTrue(posted().contains("Charged: Unplug now"));
	}

	@Test
	public void bootOpensTheDatabases() throws Exception {
		StartApp.freshInstall();

		// After a fresh install, the boot broadcast alone must open the master database and seed
		// the four initially ignored apps.
		send(new Intent(Intent.ACTION_BOOT_COMPLETED));

		assertNotNull(BatterySaverApp.getInstance().getDbManager().getConnectionSource(DbManager.DbType.MASTER));
		assertEquals(4, ApplicationDbHelper.getInitialIgnoredAppsDao().countOf());
	}

	@Test
	public void anAddedPackageIsStoredAndIgnoredWhenOnTheIgnoreList() throws Exception {
		// the first run seeds the ignore list
		Robolectric.buildActivity(SplashScreenActivity.class).setup();
		StartApp.idle(Duration.ZERO);

		// maps is added again, updated under a new name
		for (String name : new String[] { "Maps", "com.android.phone", "Maps 2" }) {
			// Maps and Maps 2 both map to com.example.maps, so the third install updates the first
			// and the stored name becomes Maps 2; com.android.phone keeps its own name.
			String packageName = name.startsWith("Maps") ? "com.example.maps" : name;
			PackageInfo info = new PackageInfo();
			info.packageName = packageName;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = packageName;
			info.applicationInfo.name = name;
			shadowOf(app.getPackageManager()).installPackage(info);
			// Robolectric's broadcasts miss the receiver's data scheme: the phone's part, from the
			// receivers that the package manager resolves
			Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
			for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(added, 0)) {
				((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
						.onReceive(app, added);
			}
		}

		// The maps app is stored but not ignored, while the phone app, seeded onto the ignore list
		// by the first run, is stored as ignored.
		assertFalse(AppInfo.getAppInfo("com.example.maps").isIgnored);
		assertEquals("Maps 2", AppInfo.getAppInfo("com.example.maps").name);
		assertTrue(AppInfo.getAppInfo("com.android.phone").isIgnored);
	}
}
