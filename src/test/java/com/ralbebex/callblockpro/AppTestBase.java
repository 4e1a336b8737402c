/*
 * Gives every test a fresh phone: a new copy of the bundled database at the app's database path,
 * modes and notification settings read from empty preferences, and cleared static caches.
 * AsyncTasks run on the calling thread, so after any action the tests only need idle() to run what
 * was posted to the main looper. The remaining helpers read views and the latest dialog, press
 * dialog buttons, find action bar buttons and fill the add screen's New Number tab; they go by the
 * latest dialog, so they must be called in the order the screens show their dialogs.
 */
package com.ralbebex.callblockpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralbebex.callblockpro.database_handling.DataBaseIdentifiers;
import com.ralbebex.callblockpro.notification_handling.NotificationSetting;
import com.ralbebex.callblockpro.uti.AppModeSelection;
import com.ralbebex.callblockpro.uti.BlockMode;
import com.ralbebex.callblockpro.uti.LoadContactsFromDevice;
import com.ralbebex.callblockpro.uti.ModeSelection;
import com.ralbebex.callblockpro.uti.StoreMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The phone's part: the app's data folder with a fresh copy of the bundled database, stored modes
 * read from empty preferences, AsyncTasks run in place.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {
	/**
	 * The file at the path DATABASE_NAME names; setUpPhone creates its folder and fills it from
	 * the bundled asset.
	 */
	protected static final File DB = new File(DataBaseIdentifiers.DATABASE_NAME);
	protected Application app;

	@Before
	public void setUpPhone() throws Exception {
		app = RuntimeEnvironment.getApplication();
		DB.getParentFile().mkdirs();
		// Files.copy without a replace option refuses an existing target, so any leftover file
		// must go first.
		removeDatabase();
		try (InputStream in = app.getAssets().open("CallJamer.sqlite")) {
			Files.copy(in, DB.toPath());
		}
		// Background work then runs at once in the caller, leaving only main-looper work for
		// idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Modes, notification settings, the store mode and both contact lists are static, so they
		// are reset here or an earlier test's values would carry over.
		AppModeSelection.loadModeFromPreferences(app);
		ModeSelection.loadModeFromPreferences(app);
		new NotificationSetting(app).loadNotificaionFromPreferences();
		StoreMode.setStoreMode(BlockMode.BlackListMode);
		LoadContactsFromDevice.clearCachedContacts();
		AddContactActivity.getBlockedContactArrayList().clear();
	}

	@After
	public void removeDatabase() {
		// Also called inside tests to run the app with no database file; the journal file SQLite
		// may leave beside it is removed too.
		DB.delete();
		new File(DB.getPath() + "-journal").delete();
	}

	protected static void idle() {
		// Runs every task posted to the main looper until none remain, including the results of
		// AsyncTasks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static AlertDialog dialog() {
		// The most recent dialog shown by any screen, so the helpers always act on whichever one
		// opened last.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** Presses one of the latest dialog's buttons (DialogInterface.BUTTON_*). */
	protected static void press(int which) {
		dialog().getButton(which).performClick();
		idle();
	}

	/** Picks an item of the latest list dialog. */
	protected static void pick(int item) {
		shadowOf(dialog()).clickOnItem(item);
		idle();
	}

	/** The action bar's buttons: the home button first, then the actions in order. */
	protected static View action(Activity activity, int index) {
		// The bar's first child is the home button and its last child holds the actions; for
		// example, index 1 gives that last child's first child.
		ViewGroup bar = (ViewGroup) activity.findViewById(R.id.actionbar);
		if (index == 0) {
			return bar.getChildAt(0);
		}
		return ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(index - 1);
	}

	/** The add screen's "New Number" tab: number, ticked boxes (incoming, outgoing, SMS), store button. */
	protected static void storeNumber(AddContactActivity screen, String number, boolean... boxes) {
		((TabHost) screen.findViewById(R.id.listTabHost)).setCurrentTab(0);
		((EditText) screen.findViewById(R.id.numberEditText)).setText(number);
		int[] ids = { R.id.incomingcheckBox, R.id.outgoingcheckBox, R.id.smsCheckBox };
		// Fewer booleans than boxes leave the remaining boxes as they were.
		for (int i = 0; i < boxes.length; i++) {
			((CheckBox) screen.findViewById(ids[i])).setChecked(boxes[i]);
		}
		screen.findViewById(R.id.singleContactStoreButton).performClick();
		idle();
	}

	protected static String nextStarted(Activity activity) {
		// Takes the next started intent off the shadow's queue, so each call sees a different one;
		// null when nothing was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
