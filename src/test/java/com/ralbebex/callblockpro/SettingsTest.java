/*
 * Drives the settings list, About Us and More Apps by finding each preference's row in the list
 * adapter and clicking or flipping it. The `screen` field is shared state: each test sets it
 * before calling `position`, `row`, `tap` or `flip`. Settings keys "0" to "9" cover the three mode
 * switches, the notification message, three clear actions and three links.
 */
package com.ralbebex.callblockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbebex.callblockpro.database_handling.DBAdapter;
import com.ralbebex.callblockpro.database_handling.GroupDataBaseHandling;
import com.ralbebex.callblockpro.database_handling.InboxDBHandling;
import com.ralbebex.callblockpro.database_handling.LogDBHandling;
import com.ralbebex.callblockpro.notification_handling.Notification;
import com.ralbebex.callblockpro.notification_handling.NotificationSetting;
import com.ralbebex.callblockpro.uti.AppMode;
import com.ralbebex.callblockpro.uti.AppModeSelection;
import com.ralbebex.callblockpro.uti.BlockMode;
import com.ralbebex.callblockpro.uti.ModeSelection;

import org.jraf.android.backport.switchwidget.Switch;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Jobs 15 to 17: settings, About Us and More Apps. */
public class SettingsTest extends AppTestBase {
	private PreferenceActivity screen;

	/**
	 * A linear search comparing references: it finds the adapter index holding the same preference
	 * object as `key`, so the key must exist on the current screen.
	 */
	private int position(String key) {
		ListAdapter adapter = screen.getListView().getAdapter();
		int i = 0;
		while (screen.getPreferenceScreen().findPreference(key) != adapter.getItem(i)) {
			i++;
		}
		return i;
	}

	/** Binds the row of the preference with this key and returns its view. */
	private View row(String key) {
		// Builds a fresh view for that preference's row, so changes to its widgets go to that new
		// view, not one on screen.
		return screen.getListView().getAdapter().getView(position(key), null, screen.getListView());
	}

	private void tap(String key) {
		// Clicking the row as the list would, then running queued work, so any dialog or started
		// activity it causes is ready to check.
		screen.getListView().performItemClick(row(key), position(key), 0);
		idle();
	}

	private void flip(String key, boolean on) {
		((Switch) row(key).findViewById(R.id.preference_switch)).setChecked(on);
	}

	@Test
	public void settingsStoreModesMessageAndClearData() {
		screen = Robolectric.buildActivity(SettingPreferenceActivity.class).setup().get();
		// Keys 0, 1 and 2 are the app on/off, white-list mode and send-SMS switches; turning each
		// on must update its static holder at once.
		flip("0", true);
		assertEquals(AppMode.On, AppModeSelection.getAppMode());
		flip("1", true);
		assertEquals(BlockMode.WhiteListMode, ModeSelection.getActiveMode());
		flip("2", true);
		assertEquals("SendNotificationtSms",
				app.getSharedPreferences("MY_MEMMORY1", 0).getString("notification_mode", null));
		assertEquals(Notification.SendNotificationtSms, NotificationSetting.getNotificaionMode());

		// Key 3 opens a text dialog; text of spaces only is refused with a warning, so blank text
		// counts as empty.
		tap("3");
		((EditText) shadowOf(dialog()).getView()).setText("   ");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Please enter a Message. ", message(dialog()));
		tap("3");
		((EditText) shadowOf(dialog()).getView()).setText("In a meeting");
		press(DialogInterface.BUTTON_POSITIVE);
		// A valid message updates both the static holder and the stored "notification_msg".
		assertEquals("In a meeting", NotificationSetting.getNotificationMsg());
		assertEquals("In a meeting", app.getSharedPreferences("MY_MEMMORY1", 0).getString("notification_msg", null));

		new DBAdapter(null).setValue("Ann", "5551234567", "not", "not", "not");
		new DBAdapter(null).setWhiteList("Cy", "5557654321", "allowed", "allowed", "allowed");
		new GroupDataBaseHandling().addGroup(BlockMode.BlackListMode, "Work", "not", "not", "not");
		new LogDBHandling().setLog("Ann", "5551234567", "IncomingCall");
		new InboxDBHandling().addToInboxDB("Ann", "5551234567", "Hi");
		// Each pair is a key and the message expected after confirming; keys 4, 5 and 6 clear
		// contacts, logs and inbox.
		String[][] clears = { { "4", "All Contacts Cleared " }, { "5", "Logs Cleared " }, { "6", "Inbox Cleared " } };
		for (String[] clear : clears) {
			tap(clear[0]);
			// Confirming uses the neutral button; the result message appears in the next dialog.
			press(DialogInterface.BUTTON_NEUTRAL);
			assertEquals(clear[1], message(dialog()));
		}
		DBAdapter db = new DBAdapter(null);
		// `getValue` and `getWhiteList` reload both lists before their sizes are read.
		db.getValue();
		db.getWhiteList();
		assertEquals(0, db.getCallList().size() + db.getWhiteArrayList().size());
		// Clearing contacts (key 4) also removes the groups.
		assertEquals(0, new GroupDataBaseHandling().getGroupNames(BlockMode.BlackListMode).size());
		assertEquals(0, new LogDBHandling().getLogs().size());
		assertEquals(0, new InboxDBHandling().getFromInboxDB().size());

		tap("7");
		assertEquals(AboutUsSettingPreferenceActivity.class.getName(), nextStarted(screen));
		tap("8");
		// Key 8 opens a view intent for the app's own store page; keys 7 and 9 open the two
		// activities in this package.
		Intent rate = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.ralbebex.callblockpro", rate.getDataString());
		tap("9");
		assertEquals(MoreAppsPreferenceActivity.class.getName(), nextStarted(screen));
	}

	@Test
	public void aboutUsLoadsTheBundledPage() {
		screen = Robolectric.buildActivity(AboutUsSettingPreferenceActivity.class).setup().get();
		// The About row holds a `WebView` that must load the page bundled in the app's assets.
		WebView web = (WebView) row("about").findViewById(R.id.web_view);
		assertEquals("file:///android_asset/aboutus.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void moreAppsListsTheBundledAppsOfflineAndOpensTheirLinks() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and Wi-Fi are marked disconnected, so the screen must fall back to its
		// bundled app list.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		screen = Robolectric.buildActivity(MoreAppsPreferenceActivity.class).setup().get();
		View more = row("moreapps");
		// Binds the row a second time; every loading dialog shown by either bind must be dismissed
		// after the queued work runs.
		row("moreapps");
		idle();
		for (Dialog loading : ShadowDialog.getShownDialogs()) {
			assertFalse(loading.isShowing());
		}
		ViewGroup apps = (ViewGroup) more.findViewById(R.id.more_apps_layout);
		// The bundled list gives two app views inside `more_apps_layout`.
		assertEquals(2, apps.getChildCount());
		View first = apps.getChildAt(0);
		assertEquals("Example Notes", ((TextView) first.findViewById(R.id.tv_app_name)).getText().toString());
		assertEquals("Productivity", ((TextView) first.findViewById(R.id.tv_app_type)).getText().toString());
		assertTrue(((TextView) first.findViewById(R.id.tv_app_description)).getText().length() > 0);
		assertTrue(((ImageView) first.findViewById(R.id.img_app_icon)).getDrawable() != null);
		// Clicking an app's view opens its store link with a view intent.
		first.performClick();
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://apps.example/details?id=com.example.notes", open.getDataString());
	}
}
