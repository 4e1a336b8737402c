/*
 * Drives the add screen through Robolectric against a fresh database and a fake contacts provider,
 * then checks what lands in the black list, the white list and the group tables. Each test opens
 * the screen with an "activity" extra, fills a tab, and answers the dialogs in the order the
 * screen shows them: list choice, then group name, then services. The helpers act on the latest
 * dialog, so each step must follow the one that opened it, with idle() letting posted work finish.
 * The last test checks the contacts watcher, which appends new device contacts to a static cache.
 */
package com.ralbebex.callblockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.ralbebex.callblockpro.beans.CallBean;
import com.ralbebex.callblockpro.beans.GroupUsersBean;
import com.ralbebex.callblockpro.database_handling.DBAdapter;
import com.ralbebex.callblockpro.database_handling.GroupDataBaseHandling;
import com.ralbebex.callblockpro.group_management.GroupManagement;
import com.ralbebex.callblockpro.uti.BlockMode;
import com.ralbebex.callblockpro.uti.LoadContactsFromDevice;
import com.ralbebex.callblockpro.uti.UpdateContactsContentObserver;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

/** Jobs 3 to 6 and 19: adding numbers, device contacts and groups, and the contacts watcher. */
public class AddContactTest extends AppTestBase {
	/**
	 * Set by open() or by a test after recreating; all the helpers read views from this instance.
	 */
	private AddContactActivity screen;

	@Before
	public void deviceContacts() {
		// The list is static, so contacts from an earlier test would otherwise show up; this runs
		// after the base class has copied the database.
		FakeContacts.CONTACTS.clear();
		// Registers the fake under the real contacts authority, so every contacts query the app
		// makes is answered by FakeContacts.
		Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
	}

	private void open(String activityExtra) {
		// The tests pass null for the default screen, "group" to build a new group, or an existing
		// group's name such as "Work" to add to that group.
		Intent intent = new Intent(app, AddContactActivity.class).putExtra("activity", activityExtra);
		screen = Robolectric.buildActivity(AddContactActivity.class, intent).setup().get();
		idle();
	}

	private void storeNumber(String number, boolean... boxes) {
		storeNumber(screen, number, boxes);
	}

	/** The "Contacts" tab's store button, for the ticked contacts. */
	private void storeTicked() {
		screen.findViewById(R.id.contactStoreButton).performClick();
		idle();
	}

	private ListView contacts() {
		((TabHost) screen.findViewById(R.id.listTabHost)).setCurrentTab(1);
		return (ListView) screen.findViewById(R.id.contactlist);
	}

	/**
	 * Each row is clicked with a freshly built row view, and the row number serves as both
	 * position and id.
	 */
	private void tick(int... rows) {
		ListView list = contacts();
		for (int row : rows) {
			list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		}
	}

	/** Types into the latest dialog's own view (the group name dialog) and presses Create. */
	private void nameGroup(String name) {
		((EditText) shadowOf(dialog()).getView()).setText(name);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** Ticks the services dialog's boxes (incoming, outgoing, SMS) and presses its Block/Allow. */
	private void services(boolean... boxes) {
		View view = shadowOf(dialog()).getView();
		// The booleans fill these boxes in order, so services(false, false, true) ticks only SMS,
		// and fewer booleans leave the later boxes as they were.
		int[] ids = { R.id.incomingcheckBoxNew, R.id.outgoingcheckBoxNew, R.id.smsCheckBoxNew };
		for (int i = 0; i < boxes.length; i++) {
			((CheckBox) view.findViewById(ids[i])).setChecked(boxes[i]);
		}
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/**
	 * The tests read black-list rows by calling getValue first and then getCallList on the same
	 * adapter.
	 */
	private static ArrayList<CallBean> blackList() {
		DBAdapter db = new DBAdapter(null);
		db.getValue();
		return db.getCallList();
	}

	private static String title() {
		return shadowOf(dialog()).getTitle().toString();
	}

	@Test
	public void newNumberIsStoredInTheChosenList() {
		open(null);
		// Ticks incoming and SMS, leaves outgoing clear; picking item 0 of the list dialog chooses
		// the black list.
		storeNumber("5551234567", true, false, true);
		pick(0);
		assertEquals("Number added successfully in Black list", message(dialog()));
		CallBean row = blackList().get(0);
		assertEquals("no name", row.getName());
		assertEquals("5551234567", row.getNumber());
		// A ticked box is stored as "not", so incoming and SMS read "not" while outgoing reads
		// "allowed".
		assertEquals("not", row.getIncoming());
		assertEquals("allowed", row.getOutgoing());
		assertEquals("not", row.getIncomingSMS());

		// The add action stores the typed number too while no contact is ticked.
		((EditText) screen.findViewById(R.id.numberEditText)).setText("+15550001111");
		((CheckBox) screen.findViewById(R.id.outgoingcheckBox)).setChecked(true);
		// Index 1 is the first action after the home button; with no contact ticked it stores the
		// typed number, and item 1 of the list dialog is the white list.
		action(screen, 1).performClick();
		pick(1);
		DBAdapter db = new DBAdapter(null);
		db.getWhiteList();
		assertEquals("+15550001111", db.getWhiteArrayList().get(0).getNumber());
	}

	@Test
	public void screenOpensOnNewNumberAndIsBuiltAgainWhenRecreated() {
		FakeContacts.add("Ann", "5551234567");
		ActivityController<AddContactActivity> controller = Robolectric.buildActivity(AddContactActivity.class).setup();
		idle();
		assertEquals(0, ((TabHost) controller.get().findViewById(R.id.listTabHost)).getCurrentTab());
		// Recreating builds the activity again from scratch; the contact list must still show
		// Ann's one row and the store must still work.
		controller.recreate();
		idle();
		screen = controller.get();
		assertEquals(1, contacts().getAdapter().getCount());
		storeNumber("5550001111", true);
		pick(0);
		assertEquals("Number added successfully in Black list", message(dialog()));
	}

	@Test
	public void badNumbersNoServiceAndDuplicatesAreRefused() {
		open(null);
		storeNumber("", true);
		assertEquals("Enter number", message(dialog()));
		// A leading minus and letters both count as an improper number.
		storeNumber("-5551234567", true);
		assertEquals("Enter proper number", message(dialog()));
		storeNumber("555ABC", true);
		assertEquals("Enter proper number", message(dialog()));
		storeNumber("5551234567", false, false, false);
		assertEquals("Select any one CheckBox", message(dialog()));

		// Duplicates are found by the last ten digits: "+915551234567" ends in "5551234567", which
		// equals the typed number, so the row count stays 1.
		new DBAdapter(null).setValue("Ann", "+915551234567", "not", "not", "not");
		storeNumber("5551234567", true);
		pick(0);
		assertEquals("Duplicate number found in Black List", message(dialog()));
		assertEquals(1, blackList().size());

		// Numbers shorter than ten digits are compared whole.
		new DBAdapter(null).setValue("Short", "12345", "not", "not", "not");
		storeNumber("911", true);
		pick(0);
		assertEquals("Number added successfully in Black list", message(dialog()));
	}

	@Test
	public void tickedDeviceContactsAreFilteredAndStored() {
		FakeContacts.add("Ann", "555-123-4567");
		FakeContacts.add("Bob", "5550001111");
		FakeContacts.add("Joan", "5552223333");
		open(null);
		ListView list = contacts();
		assertEquals(3, list.getAdapter().getCount());
		((EditText) screen.findViewById(R.id.editSearchContact)).setText("AN");
		assertEquals(2, list.getAdapter().getCount());
		((EditText) screen.findViewById(R.id.editSearchContact)).setText("");

		storeTicked();
		assertEquals("Select atleast one contact", message(dialog()));

		// Ticks Ann and Joan; Bob in row 1 stays out.
		tick(0, 2);
		storeTicked();
		pick(0);
		// Pressing Block with no service ticked raises a message; its neutral button leads back to
		// a services dialog, which the next call fills.
		services();
		assertEquals("Select atleast one CheckBox", message(dialog()));
		press(DialogInterface.BUTTON_NEUTRAL);
		services(false, false, true);
		ArrayList<CallBean> rows = blackList();
		assertEquals(2, rows.size());
		assertEquals("Ann", rows.get(0).getName());
		// The device number "555-123-4567" is stored without its dashes.
		assertEquals("5551234567", rows.get(0).getNumber());
		assertEquals("Joan", rows.get(1).getName());
		assertEquals("not", rows.get(1).getIncomingSMS());
	}

	@Test
	public void noDeviceContactsSaysSo() {
		open(null);
		assertEquals("No Contact Found", message(dialog()));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvEmptyMsg).getVisibility());

		// Without a contacts provider the query gives no cursor.
		ShadowContentResolver.reset();
		open(null);
		assertEquals("No Contact Found", message(dialog()));
	}

	@Test
	public void groupIsCreatedFromTickedContactsWithAFreeNameOnly() {
		FakeContacts.add("Ann", "5551234567");
		FakeContacts.add("Bob", "5550001111");
		new GroupDataBaseHandling().addGroup(BlockMode.BlackListMode, "Work", "not", "not", "not");
		open("group");
		tick(0, 1);
		// Each pair is a typed name and the title of the dialog that refuses it: a name of only
		// spaces counts as empty, and "Work" already exists.
		String[][] refusals = { { "  ", "Enter Group name " }, { "Work", "Duplicat Group Name!!!\nEnter unique name " } };
		for (String[] refusal : refusals) {
			// After a refusal the flow starts again from the store button, so each round repeats
			// store, list choice and name.
			storeTicked();
			pick(0);
			nameGroup(refusal[0]);
			assertEquals(refusal[1], title());
		}
		storeTicked();
		pick(0);
		nameGroup("Friends");
		services(true, false, false);

		GroupDataBaseHandling groups = new GroupDataBaseHandling();
		// The new group is listed before Work although Work was added first.
		assertEquals("[Friends, Work]", groups.getGroupNames(BlockMode.BlackListMode).toString());
		assertEquals("not", groups.getGroupStatus(BlockMode.BlackListMode, "Friends").getIncomingCall());
		ArrayList<GroupUsersBean> users = groups.getGroupUsers(BlockMode.BlackListMode, "Friends");
		assertEquals(2, users.size());
		assertEquals("Ann", users.get(0).getName());
	}

	@Test
	public void typedNumberMakesASingleMemberGroup() {
		open("group");
		// In group mode the New Number boxes give the group's services directly and no services
		// dialog follows: outgoing ticked makes outgoing "not" and incoming "allowed".
		storeNumber("5551234567", false, true, false);
		pick(1);
		nameGroup("Solo");
		GroupDataBaseHandling groups = new GroupDataBaseHandling();
		assertEquals("allowed", groups.getGroupStatus(BlockMode.WhiteListMode, "Solo").getIncomingCall());
		assertEquals("not", groups.getGroupStatus(BlockMode.WhiteListMode, "Solo").getOutgoingCall());
		assertEquals("5551234567", groups.getGroupUsers(BlockMode.WhiteListMode, "Solo").get(0).getNumber());
	}

	@Test
	public void tickedContactsAndTypedNumbersJoinAnExistingGroup() {
		GroupDataBaseHandling groups = new GroupDataBaseHandling();
		groups.addGroup(BlockMode.BlackListMode, "Work", "not", "not", "not");
		FakeContacts.add("Ann", "5551234567");
		// Opening with an existing group's name adds straight to it, with no list, name or
		// services dialog.
		open("Work");
		tick(0);
		storeTicked();
		storeNumber("5550001111", true);
		ArrayList<GroupUsersBean> users = groups.getGroupUsers(BlockMode.BlackListMode, "Work");
		assertEquals(2, users.size());
		assertEquals("Ann", users.get(0).getName());
		assertEquals("5550001111", users.get(1).getNumber());

		// One GroupManagement used twice adds only the contacts ticked at the time.
		GroupManagement management = new GroupManagement(screen);
		management.addNewUsersToGroup("Home");
		AddContactActivity.getBlockedContactArrayList().clear();
		management.addNewUsersToGroup("Away");
		assertEquals(1, groups.getGroupUsers(BlockMode.BlackListMode, "Home").size());
		assertEquals(0, groups.getGroupUsers(BlockMode.BlackListMode, "Away").size());
	}

	@Test
	public void contactAddedOnTheDeviceJoinsTheCachedListOnce() {
		FakeContacts.add("Ann", "5551234567");
		new LoadContactsFromDevice().loadContact(app);
		// The watcher is registered without any screen open, so only the observer can add Bob to
		// the cache.
		new UpdateContactsContentObserver(new Handler()).register(app);

		FakeContacts.add("Bob", "5550001111");
		// Two change notifications for one new contact must still leave a single Bob entry, giving
		// a size of 2.
		app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
		idle();
		app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
		idle();

		ArrayList<?> cached = LoadContactsFromDevice.getFullContactArrayList();
		assertEquals(2, cached.size());
		assertTrue(LoadContactsFromDevice.getFullContactArrayList().get(1).getContactName().equals("Bob"));
	}
}
