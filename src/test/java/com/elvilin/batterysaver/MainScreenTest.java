/*
 * Drives the main screen as a user would under Robolectric. Each test launches it with StartApp,
 * reads what it shows as newline-ended texts, and clicks its buttons, tabs and menu. Each activity
 * it starts is followed by opening the started intent with StartApp.open. Radio, settings and
 * volume states are set before launch, so the screen starts from them. Tab switches and menu
 * refreshes are followed by an idle, so the work they post has run before the asserts.
 */
package com.elvilin.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elvilin.batterysaver.activity.BatteryInfoActivity;
import com.elvilin.batterysaver.activity.BatterySaverActivity;
import com.elvilin.batterysaver.activity.IgnoreListActivity;
import com.elvilin.batterysaver.activity.OptimizationDoneActivity;
import com.elvilin.batterysaver.activity.OptimizeBatteryActivity;
import com.elvilin.batterysaver.custom.BatteryInfoGraph;
import com.elvilin.batterysaver.fragment.BatteryChargeFragment;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** What starts on the main screen: its Home tab, its other tabs and its menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

	/**
	 * RunningApps.start sets up apps outside this class, so they are cleared after each test and
	 * the next test sees only the apps it starts itself.
	 */
	@After
	public void stopApps() {
		RunningApps.stopAll();
	}

	/**
	 * Every text under the window's decor view, in view order and each ended by a newline, so
	 * asserts can match a run such as "45%\n31.5°C\n".
	 */
	private static String shown(Activity activity) {
		return StartApp.texts(activity.getWindow().getDecorView());
	}

	/**
	 * The drawable resource the image was loaded from, which is how the asserts tell the on and
	 * off icons apart.
	 */
	private static int icon(Activity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * The view under the fragment's id is the tab host, so setting its current tab shows that
	 * tab's fragment; the idle runs what the switch posts before the caller reads the screen.
	 */
	private static Activity tab(Activity screen, int index) {
		((TabHost) screen.findViewById(R.id.battery_detail_fragment)).setCurrentTab(index);
		StartApp.idle(Duration.ZERO);
		return screen;
	}

	/** The Up button; the phone then brings up the parent that the app names. */
	private static Intent up(Activity activity) {
		// The click must be handled for the assert to pass, but Robolectric starts no parent for
		// it, so callers open the returned intent, built from the parent the manifest names.
		assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
		return NavUtils.getParentActivityIntent(activity);
	}

	/**
	 * Takes the next started intent off Robolectric's queue, so each call returns a new one, and
	 * null once none is left.
	 */
	private static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void homeShowsTheBatteryTheRadiosAndTheDrainWarning() {
		// Set before launch: the toggle icons are then read from these states, so Wi-Fi on gives
		// wf_on and Bluetooth off gives no_bt.
		wifi.setWifiEnabled(true);
		BluetoothAdapter.getDefaultAdapter().disable();
		Activity screen = StartApp.launch();

		// startsWith pins the order: level, temperature, voltage, technology, issue count, then
		// the drain warning.
		assertTrue(shown(screen).startsWith("45%\n31.5°C\n4.2V\nLi-ion\n0 Power Issues\nBattery is draining fast\n"));
		assertEquals(R.drawable.wf_on, icon(screen, R.id.button_wifi));
		assertEquals(R.drawable.no_bt, icon(screen, R.id.button_bt));
	}

	@Test
	public void optimizeKillsTheKillableAppsAndHidesTheIssuesForTenMinutes() throws Exception {
		// A true flag, a score of 500 and a package off the ignore list make this app killable,
		// and it is the one power issue counted before optimizing.
		RunningApps.start("com.example.drain", "Drain", true, 500);
		Activity screen = StartApp.launch();
		assertTrue(shown(screen).contains("1 Power Issues"));

		screen.findViewById(R.id.button_optimize).performClick();
		Intent optimize = started(screen);
		assertEquals(OptimizeBatteryActivity.class.getName(), optimize.getComponent().getClassName());
		Activity optimizer = StartApp.open(optimize);

		// Robolectric's activity manager shadow keeps the package of the last background kill, so
		// this shows the optimizer killed the drain app.
		assertEquals("com.example.drain", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.getBackgroundPackage());
		assertTrue(UserSharedPreferences.getInstance().getLong("last_optimize_time", 0L) > 0);
		Activity done = StartApp.open(started(optimizer));
		assertTrue(done instanceof OptimizationDoneActivity);
		assertTrue(shown(done).startsWith("0\n0\n0\n"));
		// Inside the ten-minute window after optimizing, the issue count reads 0, the optimize
		// button is hidden and a click on the issue row starts nothing.
		Activity home = StartApp.open(up(done));
		assertTrue(shown(home).contains("0 Power Issues"));
		assertEquals(View.INVISIBLE, home.findViewById(R.id.button_optimize).getVisibility());
		home.findViewById(R.id.battery_power_issue_layout).performClick();
		assertEquals(null, started(home));
	}

	@Test
	public void wifiAndBluetoothTogglesSwitchTheRadios() {
		wifi.setWifiEnabled(false);
		BluetoothAdapter.getDefaultAdapter().enable();
		Activity screen = StartApp.launch();

		// Wi-Fi starts off and Bluetooth on, so one click on each flips it, toasts the new state
		// and swaps the icon.
		screen.findViewById(R.id.button_wifi).performClick();
		assertTrue(wifi.isWifiEnabled());
		assertEquals("Wifi: on", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.wf_on, icon(screen, R.id.button_wifi));

		screen.findViewById(R.id.button_bt).performClick();
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertEquals("Bluetooth: off", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.no_bt, icon(screen, R.id.button_bt));
	}

	@Test
	public void brightnessTimeoutAndVolumeButtonsCycleTheSettings() throws Exception {
		// Each button takes one step: brightness 51 goes to 127, shown as 50%; a 60000 ms timeout
		// goes to 120000, shown as 2min; ring volume 2 goes to 3.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
		Activity screen = StartApp.launch();

		screen.findViewById(R.id.button_brightness).performClick();
		assertEquals(127, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		assertEquals("Brightness: 50%", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.button_screen_timeout).performClick();
		assertEquals(120000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals("Screen Timeout: 2min", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.button_volume).performClick();
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
		assertEquals("Volume: 42%", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void batteryDetailsShowTheHealthAndTheDaysChartAndUpReturns() {
		Activity screen = StartApp.launch();

		screen.findViewById(R.id.battery_details).performClick();
		Activity details = StartApp.open(started(screen));

		assertTrue(details instanceof BatteryInfoActivity);
		// The details screen reads health as Good, and its chart, a BatteryInfoGraph, is the last
		// child of the layout holding the status text.
		assertTrue(shown(details).contains("45.0%\nLi-ion\n4.2V\n31.5°C\nGood\n"));
		ViewGroup content = (ViewGroup) details.findViewById(R.id.batteryStatus).getParent();
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof BatteryInfoGraph);
		assertEquals(BatterySaverActivity.class.getName(), up(details).getComponent().getClassName());
	}

	@Test
	public void chargeTabFollowsTheChargingStage() {
		// Tab 1 is the Charge tab: at 45% and unplugged it reads Not charging, and a charging
		// change to 85% on AC moves it to Continious Charge.
		Activity screen = tab(StartApp.launch(), 1);
		assertTrue(shown(screen).contains("45%\nNot charging\n"));

		StartApp.battery(85, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);

		assertTrue(shown(screen).contains("Continious Charge\n"));

		// a destroyed screen's tab gets no more changes, and a tab not yet shown takes them
		ActivityController<BatterySaverActivity> destroyed = Robolectric.buildActivity(BatterySaverActivity.class).setup();
		// The stage view comes from a second screen and is kept before that screen is destroyed;
		// after the change to 100% it must still read as it did at 85%, and the unattached
		// fragment made next must take that change without failing.
		TextView stage = tab(destroyed.get(), 1).findViewById(R.id.charging_state);
		destroyed.destroy();
		new BatteryChargeFragment();
		StartApp.battery(100, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
		assertEquals("Continious Charge", stage.getText().toString());
	}

	@Test
	public void modeTabAppliesTheChosenModeAndCancelOnlyCloses() {
		wifi.setWifiEnabled(false);
		// Tab 2 is the Mode tab; Wi-Fi starts off so that Apply can be seen to switch it on.
		Activity screen = tab(StartApp.launch(), 2);
		ListView modes = screen.findViewById(R.id.mode_list);
		assertTrue(shown(screen).contains("General\nEnable call and messages\n"));

		modes.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("General\n50%\n60sec\nWill be On\nOn\nOff\nWill be On\nApply\nCancel\n",
				StartApp.texts(dialog.getWindow().getDecorView()));
		// Cancel only closes: the current mode stays MyMode, the value held before any mode is
		// applied, and Wi-Fi stays off.
		dialog.findViewById(R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("MyMode", UserSharedPreferences.getInstance().getString("current_mode", null));
		assertFalse(wifi.isWifiEnabled());

		modes.performItemClick(null, 0, 0);
		// Apply stores General and sets what its dialog listed: Wi-Fi on, 60sec as 60000 ms, 50%
		// as brightness 127, and haptic feedback on.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.apply_button).performClick();
		assertEquals("General", UserSharedPreferences.getInstance().getString("current_mode", null));
		assertTrue(wifi.isWifiEnabled());
		assertEquals(60000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
		assertEquals(127, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
		assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0));
	}

	@Test
	public void rankTabListsAppsByCpuAndRefreshesAndStops() throws Exception {
		RunningApps.start("com.example.maps", "Maps", false, 0);
		// Tab 3 is the Rank tab; 0.01% is the lowest value the CPU rounding gives, and opening the
		// tab first lets the menu refresh reach it.
		Activity screen = tab(StartApp.launch(), 3);
		assertTrue(shown(screen).contains("Maps\n0.01%\nStop\n"));

		RunningApps.start("com.example.mail", "Mail", false, 0);
		// Runs AsyncTask bodies inline, so the refreshed load is done when the click returns and
		// the idle delivers its result.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		shadowOf(screen).clickMenuItem(R.id.action_refresh);
		StartApp.idle(Duration.ZERO);
		assertTrue(shown(screen).contains("Mail\n"));

		((ListView) screen.findViewById(R.id.process_list)).getChildAt(0).findViewById(R.id.stopProcess).performClick();
		Intent settings = started(screen);
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package", settings.getData().getScheme());
	}

	@Test
	public void ignoreListMenuShowsTheIgnoredApps() {
		Activity screen = StartApp.launch();

		shadowOf(screen).clickMenuItem(R.id.action_ignore_list);
		Activity ignored = StartApp.open(started(screen));

		assertTrue(ignored instanceof IgnoreListActivity);
		// Each ignored app shows its label and then its package, as Android System over android.
		assertTrue(shown(ignored).contains("Android System\nandroid\n"));
	}
}
