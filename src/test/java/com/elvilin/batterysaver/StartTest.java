/*
 * Checks a first launch and a relaunch. It requires the main screen with four tabs, the three
 * seeded modes and the first-run flag. After app creation and a launch run again, the mode and
 * ignored-app row counts must stay the same, so seeding happens only once.
 */
package com.elvilin.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TabHost;

import com.elvilin.batterysaver.activity.BatterySaverActivity;
import com.elvilin.batterysaver.daos.ApplicationDbHelper;
import com.elvilin.batterysaver.daos.UserModeDetails;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartSeedsOnceAndOpensTheMainScreenWithFourTabs() throws Exception {
		Activity screen = StartApp.launch();

		assertTrue(screen instanceof BatterySaverActivity);
		TabHost tabs = screen.findViewById(R.id.battery_detail_fragment);
		assertEquals(4, tabs.getTabWidget().getTabCount());
		// texts joins the shown tab labels one per line, in tab order.
		assertTrue(StartApp.texts(tabs.getTabWidget()).equals("Home\nCharge\nMode\nRank\n"));
		assertEquals(new HashSet<String>(Arrays.asList("General", "Sleep", "MyMode")),
				new HashSet<Object>(UserModeDetails.getAllModes()));
		assertTrue(UserSharedPreferences.getInstance().getBoolean("is_fue_done"));
		long modeRows = ApplicationDbHelper.getUserModeDetailsDao().countOf();
		long ignoredRows = ApplicationDbHelper.getUserIgnoredAppsDao().countOf();

		// The second launch resets class-wide state through freshInstall, but the stored rows are
		// counted before and after it.
		RuntimeEnvironment.getApplication().onCreate();
		StartApp.launch();

		assertEquals(modeRows, ApplicationDbHelper.getUserModeDetailsDao().countOf());
		assertEquals(ignoredRows, ApplicationDbHelper.getUserIgnoredAppsDao().countOf());
	}
}
