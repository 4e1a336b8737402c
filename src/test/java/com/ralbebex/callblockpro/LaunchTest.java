/*
 * Launches the splash screen on an emptied database with modes already stored, and checks that it
 * copies the database, loads the three stored modes into their static holders, and opens the home
 * screen after a touch. The stored strings must match the enum constant names for the holders to
 * report those values.
 */
package com.ralbebex.callblockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralbebex.callblockpro.notification_handling.Notification;
import com.ralbebex.callblockpro.notification_handling.NotificationSetting;
import com.ralbebex.callblockpro.uti.AppMode;
import com.ralbebex.callblockpro.uti.AppModeSelection;
import com.ralbebex.callblockpro.uti.BlockMode;
import com.ralbebex.callblockpro.uti.ModeSelection;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

	@Test
	public void splashCopiesDatabaseLoadsModesAndOpensHomeOnTouch() throws Exception {
		// Removes the database file first, so the nonzero length checked below shows the splash
		// screen wrote it.
		removeDatabase();
		app.getSharedPreferences("MY_MEMMORY", 0).edit().putString("app_mode", "On")
				.putString("runing_mode", "WhiteListMode").commit();
		app.getSharedPreferences("MY_MEMMORY1", 0).edit()
				.putString("notification_mode", "SendNotificationtSms").commit();

		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

		assertEquals("Version 1.0", text(splash, R.id.tvVersion));
		assertEquals("@ Example Corp.", text(splash, R.id.tvCompanyName));
		assertTrue(DB.length() > 0);
		assertEquals(AppMode.On, AppModeSelection.getAppMode());
		assertEquals(BlockMode.WhiteListMode, ModeSelection.getActiveMode());
		assertEquals(Notification.SendNotificationtSms, NotificationSetting.getNotificaionMode());

		// Down time and event time are both taken from uptime, as `MotionEvent.obtain` expects.
		long now = SystemClock.uptimeMillis();
		splash.findViewById(R.id.splashBg).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// The next activity is not available right after the touch, so the test polls up to 40
		// times at 100 ms (about 4 s); if it is still null, `getComponent` throws and the test
		// fails.
		Intent next = null;
		for (int i = 0; i < 40 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
		// The splash screen must also finish itself, so back does not return to it.
		assertTrue(splash.isFinishing());
	}
}
