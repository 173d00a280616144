package com.elvilin.batterysaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvilin.batterysaver.activity.SplashScreenActivity;
import com.elvilin.batterysaver.daos.AppInfo;
import com.elvilin.batterysaver.daos.BatteryLogs;
import com.elvilin.batterysaver.daos.UserIgnoredApps;
import com.elvilin.batterysaver.daos.UserModeDetails;
import com.elvilin.batterysaver.service.BatterySaverMainService;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the phone and its launcher on Robolectric: the battery broadcast, the service that the app
 * asked for, the splash screen and, 3 s later, the screen that the splash opens. Run it with
 * `mvn -q test -Dtest=StartApp`; it prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Activity screen = launch();
		System.out.println(screen.getClass().getSimpleName());
		System.out.println(texts(screen.getWindow().getDecorView()));
	}

	/** A new process: the app's class-wide state as it starts. */
	public static void freshInstall() {
		try {
			set(BatterySaverApp.class, "instance", new BatterySaverApp());
			set(UserSharedPreferences.class, "instance", null);
			set(UserModeDetails.class, "modes", null);
			set(UserIgnoredApps.class, "userIgnoredApp", null);
			set(AppInfo.class, "allInstalledApps", null);
			set(BatteryLogs.class, "lastLoggedTime", null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** The sticky ACTION_BATTERY_CHANGED that the phone keeps. */
	public static void battery(int level, int status, int plugged) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, status)
				.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra(BatteryManager.EXTRA_PRESENT, true)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4200);
		RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
		idle(Duration.ZERO);
	}

	/**
	 * A new process with the battery at 45 %: the app, and the service that it asked for started
	 * as the phone does; no screen yet.
	 */
	public static BatterySaverMainService startProcess() {
		battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
		freshInstall();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		return Robolectric.buildService(BatterySaverMainService.class, service).create().startCommand(0, 1).get();
	}

	/** The launcher's tap on the app's icon, in a new process. */
	public static Activity launch() {
		startProcess();
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		idle(Duration.ofSeconds(3));
		return open(shadowOf(splash).getNextStartedActivity());
	}

	/** Opens the activity that an intent names, as the phone does when it is started. */
	public static Activity open(Intent intent) {
		Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
		idle(Duration.ZERO);
		return activity;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The phone's zone moved that many milliseconds east, and with it the app's clock. */
	public static void zoneMoved(int millis) {
		TimeZone.setDefault(new SimpleTimeZone(TimeZone.getDefault().getOffset(System.currentTimeMillis()) + millis, "moved"));
	}

	public static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** The texts of the shown views, one a line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
