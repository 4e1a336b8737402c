/*
 * Drives the home screen, the two mode-picking dialogs and screen rotation, and checks each result
 * both in the static mode holders and in shared preferences. Several checks read the same stored
 * keys, so a mode set through the home switch, a dialog or a rotated screen must land in one
 * place. `assertRotates` builds a screen upright, rotates the shadow display to 90 and 270, and
 * returns the last activity so the caller can check the data it shows.
 */
package com.ralbebex.callblockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralbebex.callblockpro.database_handling.InboxDBHandling;
import com.ralbebex.callblockpro.database_handling.LogDBHandling;
import com.ralbebex.callblockpro.notification_handling.Notification;
import com.ralbebex.callblockpro.notification_handling.NotificationSetting;
import com.ralbebex.callblockpro.notification_handling.ShowPopUpNotificationModeDialog;
import com.ralbebex.callblockpro.uti.AppMode;
import com.ralbebex.callblockpro.uti.AppModeSelection;
import com.ralbebex.callblockpro.uti.BlockMode;
import com.ralbebex.callblockpro.uti.ModeSelection;
import com.ralbebex.callblockpro.uti.ShowPopUpModeDialog;

import org.jraf.android.backport.switchwidget.Switch;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 20 and 21: the home screen, the mode dialogs, and rotation. */
public class HomeAndModesTest extends AppTestBase {

	/**
	 * Reads the raw string under `key` in the "MY_MEMMORY" preferences; it returns null when
	 * nothing was written, so a missing write fails the equality checks.
	 */
	private String stored(String key) {
		return app.getSharedPreferences("MY_MEMMORY", 0).getString(key, null);
	}

	@Test
	public void homeScreenFlipsAndStoresModesAndOpensEachScreen() {
		HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();

		// Action 1 of the screen's action bar, found through the base class's `action` helper, is
		// the on/off toggle; each click flips it, so the second click below must store "Off".
		View onOff = action(home, 1);
		onOff.performClick();
		assertEquals(AppMode.On, AppModeSelection.getAppMode());
		assertEquals("On", stored("app_mode"));
		assertEquals("Switched ON", ShadowToast.getTextOfLatestToast());
		// After the first click the toggle is also marked selected, so the on state is visible as
		// well as stored.
		assertTrue(onOff.isSelected());
		onOff.performClick();
		assertEquals("Off", stored("app_mode"));
		assertEquals("Switched OFF", ShadowToast.getTextOfLatestToast());

		((Switch) home.findViewById(R.id.toggleLinearLayout)).setChecked(true);
		// Checking the switch must change both the in-memory active mode and the stored
		// "runing_mode" string.
		assertEquals(BlockMode.WhiteListMode, ModeSelection.getActiveMode());
		assertEquals("WhiteListMode", stored("runing_mode"));

		// The two arrays are paired by index: clicking `buttons[i]` must start `screens[i]`, so
		// their orders must match.
		int[] buttons = { R.id.btList, R.id.btGroups, R.id.btBlockUsers, R.id.btLogs, R.id.btInbox };
		Class<?>[] screens = { BlockListActivity.class, GroupBlockExpandableList.class, AddContactActivity.class,
				LogActivity.class, InboxActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// A height above zero shows the button was laid out with a size, not merely present,
			// before it is clicked.
			assertTrue(home.findViewById(buttons[i]).getHeight() > 0);
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(home));
		}
		// Action 2 of the action bar opens settings.
		action(home, 2).performClick();
		assertEquals(SettingPreferenceActivity.class.getName(), nextStarted(home));
	}

	@Test
	public void modeDialogsStoreThePickedMode() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The items are passed in display order, so index 0 maps to the black list and index 1 to
		// the white list.
		ShowPopUpModeDialog listMode = new ShowPopUpModeDialog(new String[] { "Black List", "White List" });
		listMode.showDialog(activity);
		// Picking index 1 after opening the dialog should persist "WhiteListMode"; the next pick
		// of 0 checks the reverse through the static getter instead.
		pick(1);
		assertEquals("WhiteListMode", stored("runing_mode"));
		listMode.showDialog(activity);
		pick(0);
		assertEquals(BlockMode.BlackListMode, ModeSelection.getActiveMode());

		// Same pattern for the SMS notification dialog: index 0 means send, and index 1 stores
		// "BlockNotificationSms" in the separate "MY_MEMMORY1" file.
		ShowPopUpNotificationModeDialog smsMode = new ShowPopUpNotificationModeDialog(new String[] { "Send", "Don't" });
		smsMode.showDialog(activity);
		pick(0);
		assertEquals(Notification.SendNotificationtSms, NotificationSetting.getNotificaionMode());
		smsMode.showDialog(activity);
		pick(1);
		assertEquals("BlockNotificationSms",
				app.getSharedPreferences("MY_MEMMORY1", 0).getString("notification_mode", null));
	}

	/** Rotates the screen to 90 and 270 and returns it; a screen with an action bar keeps its actions. */
	private static Activity assertRotates(Class<? extends Activity> screen, int viewId) {
		// Display rotation is state on the shadow display, so it is reset to 0 before each screen
		// is built; otherwise the previous screen's 270 would leak in and the portrait check would
		// fail.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		// In portrait, the parent `LinearLayout` of the given view must be vertical;
		// `getSimpleName` labels the failure with the screen that broke.
		assertEquals(screen.getSimpleName(), LinearLayout.VERTICAL, orientationAround(activity, viewId));
		for (int rotation : new int[] { Surface.ROTATION_90, Surface.ROTATION_270 }) {
			shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotation);
			// The Configuration passed in is blank, so the switch to horizontal can only come from
			// the screen reading the display's rotation itself.
			activity.onConfigurationChanged(new Configuration());
			assertEquals(screen.getSimpleName(), LinearLayout.HORIZONTAL, orientationAround(activity, viewId));
			// Screens without an `actionbar` view pass outright; those that have one must still
			// expose action 1 after the layout changes.
			assertTrue(screen.getSimpleName(), activity.findViewById(R.id.actionbar) == null || action(activity, 1) != null);
		}
		return activity;
	}

	/**
	 * The orientation checked is that of the direct parent of `viewId`, so that view must sit
	 * directly inside the `LinearLayout` being swapped.
	 */
	private static int orientationAround(Activity activity, int viewId) {
		return ((LinearLayout) activity.findViewById(viewId).getParent()).getOrientation();
	}

	@Test
	public void landscapeLayoutsAreSetAtRotations90And270AndShowTheScreensData() {
		// Seeds one inbox row and one log row so the rotated inbox and log screens have data to
		// show and click.
		new InboxDBHandling().addToInboxDB("Ann", "5551234567", "Hi");
		new LogDBHandling().setLog("Ann", "5551234567", "IncomingCall");
		assertEquals("Version 1.0", text(assertRotates(SplashScreenActivity.class, R.id.splashBg), R.id.tvVersion));
		Activity home = assertRotates(HomeScreenActivity.class, R.id.btList);
		((Switch) home.findViewById(R.id.toggleLinearLayout)).setChecked(true);
		assertEquals(BlockMode.WhiteListMode, ModeSelection.getActiveMode());
		Activity groups = assertRotates(GroupBlockExpandableList.class, R.id.expandableListView1);
		// With white-list mode on and no named groups, the list holds black Default, the separator
		// and white Default, which makes 3 groups.
		assertEquals(3, ((ExpandableListView) groups.findViewById(R.id.expandableListView1)).getExpandableListAdapter().getGroupCount());
		Activity inbox = assertRotates(InboxActivity.class, R.id.inboxList);
		ListView messages = (ListView) inbox.findViewById(R.id.inboxList);
		// Clicks the row for the inbox entry seeded above; that click must start the message
		// screen even after rotation.
		messages.performItemClick(messages.getAdapter().getView(0, null, messages), 0, 0);
		assertEquals(InboxMsgActivity.class.getName(), nextStarted(inbox));
		Activity logs = assertRotates(LogActivity.class, R.id.logList);
		// The single log written above must appear as one row after rotation.
		assertEquals(1, ((ListView) logs.findViewById(R.id.logList)).getAdapter().getCount());
	}
}
