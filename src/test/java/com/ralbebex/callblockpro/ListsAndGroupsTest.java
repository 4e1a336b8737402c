/*
 * Exercises the block list screen and the groups screen against rows written straight through the
 * database handlers. Row views are built fresh from each adapter, and their icons are compared by
 * the drawable resource they were created from. The three flags passed with a number map in order
 * to incoming calls, outgoing calls and SMS, and "not" gives the blocked icon. Context menus are
 * driven through small dynamic proxies instead of real menus, so the screen under test must get
 * titles and menu info only through the methods those proxies answer.
 */
package com.ralbebex.callblockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.ExpandableListContextMenuInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralbebex.callblockpro.Adapters.GroupExpandableListAdapter;
import com.ralbebex.callblockpro.database_handling.DBAdapter;
import com.ralbebex.callblockpro.database_handling.GroupDataBaseHandling;
import com.ralbebex.callblockpro.uti.BlockMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 7 and 8: the block list screen and the groups screen. */
public class ListsAndGroupsTest extends AppTestBase {

	/**
	 * Page 0 of the pager is the black list and page 1 the white list; each page's list has the id
	 * `screenlist`.
	 */
	private static ListView page(BlockListActivity screen, int page) {
		ViewGroup pager = (ViewGroup) screen.findViewById(R.id.pager);
		return (ListView) pager.getChildAt(page).findViewById(R.id.screenlist);
	}

	/**
	 * Passing a null convertView makes the adapter inflate and bind a new row, so the result
	 * reflects the data at the time of the call.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Returns the resource id the row's icon drawable was built from, so a check can tell the
	 * blocked icon from the unblocked one.
	 */
	private static int icon(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Reads the check box of a freshly built row, so it shows the adapter's selection state, not a
	 * recycled view's.
	 */
	private static boolean checked(ListView list, int position) {
		return ((CheckBox) row(list, position).findViewById(R.id.block_checkBox)).isChecked();
	}

	@Test
	public void blockListShowsSelectsAndDeletesRows() {
		DBAdapter db = new DBAdapter(null);
		// Flags for Ann are not, allowed, not: incoming is blocked, outgoing unblocked and SMS
		// blocked, which the three icon checks below expect.
		db.setValue("Ann", "5551234567", "not", "allowed", "not");
		db.setValue("Bob", "5550001111", "allowed", "not", "allowed");
		BlockListActivity screen = Robolectric.buildActivity(BlockListActivity.class).setup().get();
		// Lets queued main-thread work finish so the pager pages and their adapters exist before
		// they are read.
		idle();
		ListView black = page(screen, 0);
		assertEquals(2, black.getAdapter().getCount());
		View ann = row(black, 0);
		assertEquals("Ann", ((TextView) ann.findViewById(R.id.phoneName)).getText().toString());
		assertEquals(R.drawable.bloked_incommingcall, icon(ann, R.id.incomingimageView));
		assertEquals(R.drawable.unbloked_outgoingcall, icon(ann, R.id.outgoingimageView));
		assertEquals(R.drawable.bloked_sms, icon(ann, R.id.incomingSmsImageView));

		// Action 1 selects every row; the Select All menu item then toggles them all back off.
		action(screen, 1).performClick();
		assertTrue(checked(black, 0) && checked(black, 1));
		shadowOf(screen).clickMenuItem(R.id.menuItemSelectAll);
		assertFalse(checked(black, 0) || checked(black, 1));

		// Action 3 is delete; with nothing checked it must show a warning instead of deleting.
		action(screen, 3).performClick();
		assertEquals("Check atleast one number to delete", message(dialog()));

		// Clicking row 0 checks Ann, so only Ann is deleted after the confirm dialog's positive
		// button.
		black.performItemClick(row(black, 0), 0, 0);
		shadowOf(screen).clickMenuItem(R.id.menuItemDelete);
		assertEquals("Do you want to Delete ?", message(dialog()));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, black.getAdapter().getCount());
		// `getValue` reloads the handler's call list from the database; without it `getCallList`
		// would not reflect the delete.
		db.getValue();
		assertEquals("Bob", db.getCallList().get(0).getName());
		assertEquals(1, db.getCallList().size());
	}

	@Test
	public void whiteListTabShowsItsRowsOrTheEmptyLabel() {
		BlockListActivity screen = Robolectric.buildActivity(BlockListActivity.class).setup().get();
		idle();
		((TabHost) screen.findViewById(R.id.listTabHost)).setCurrentTab(1);
		// The empty label sits beside the list in the page's parent view, not inside the list.
		TextView label = (TextView) ((View) page(screen, 1).getParent()).findViewById(R.id.DeleteInfotextView);
		assertEquals(View.VISIBLE, label.getVisibility());
		assertEquals("No number found in White List", label.getText().toString());

		// The new white-list row is picked up only after switching to tab 0 and back, which makes
		// the page reload.
		new DBAdapter(null).setWhiteList("Cy", "5557654321", "allowed", "allowed", "allowed");
		((TabHost) screen.findViewById(R.id.listTabHost)).setCurrentTab(0);
		((TabHost) screen.findViewById(R.id.listTabHost)).setCurrentTab(1);
		// Once the list has a row, the label becomes INVISIBLE, not GONE, so it still takes up its
		// space.
		assertEquals(View.INVISIBLE, label.getVisibility());
		View cy = row(page(screen, 1), 0);
		// Cy's incoming flag is "allowed", so the incoming icon is the unblocked one.
		assertEquals(R.drawable.unbloked_incommingcall, icon(cy, R.id.incomingimageView));
	}

	@Test
	public void recreatedListScreenBuildsEachPageFromItsOwnList() {
		new DBAdapter(null).setValue("Ann", "5551234567", "not", "allowed", "not");
		new DBAdapter(null).setWhiteList("Cy", "5557654321", "allowed", "allowed", "allowed");
		ActivityController<BlockListActivity> controller = Robolectric.buildActivity(BlockListActivity.class).setup();
		idle();
		// Recreating the activity rebuilds both pages; the checks confirm that page 0 holds the
		// black list and page 1 the white list afterwards.
		controller.recreate();
		idle();
		BlockListActivity screen = controller.get();
		assertEquals("Ann", ((TextView) row(page(screen, 0), 0).findViewById(R.id.phoneName)).getText().toString());
		assertEquals("Cy", ((TextView) row(page(screen, 1), 0).findViewById(R.id.phoneName)).getText().toString());
	}

	/**
	 * Seeds one black-list number (Ann), one white-list number (Cy), a black group "Work" with Bob
	 * and Dan, and a white group "Kids" with Eve.
	 */
	private static void seedGroups() {
		new DBAdapter(null).setValue("Ann", "5551234567", "not", "not", "not");
		new DBAdapter(null).setWhiteList("Cy", "5557654321", "allowed", "allowed", "allowed");
		GroupDataBaseHandling groups = new GroupDataBaseHandling();
		groups.addGroup(BlockMode.BlackListMode, "Work", "allowed", "not", "allowed");
		groups.addUsersToGroup(BlockMode.BlackListMode, "Work", "Bob", "5550001111");
		groups.addUsersToGroup(BlockMode.BlackListMode, "Work", "Dan", "5550002222");
		groups.addGroup(BlockMode.WhiteListMode, "Kids", "allowed", "allowed", "allowed");
		groups.addUsersToGroup(BlockMode.WhiteListMode, "Kids", "Eve", "5553334444");
	}

	@Test
	public void groupsListBlackThenSeparatorThenWhiteWithTheirMembers() {
		seedGroups();
		GroupBlockExpandableList screen = Robolectric.buildActivity(GroupBlockExpandableList.class).setup().get();
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.expandableListView1);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		List<Object> names = new ArrayList<Object>();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			names.add(adapter.getGroup(i));
		}
		// Expected order: black Default (the single numbers), the named black groups, the
		// separator, white Default, then the named white groups; the separator's text ends in two
		// spaces.
		assertEquals("[Default, Work, White List Groups  , Default, Kids]", names.toString());
		// The separator is a group with no children.
		assertEquals(0, adapter.getChildrenCount(2));
		View bob = adapter.getChildView(1, 0, false, null, list);
		assertEquals("Bob", ((TextView) bob.findViewById(R.id.phoneName1)).getText().toString());
		// Work was added with flags allowed, not, allowed, so its member Bob shows a blocked
		// outgoing icon and an unblocked incoming one.
		assertEquals(R.drawable.bloked_outgoingcall, icon(bob, R.id.outgoingimageView1));
		assertEquals(R.drawable.unbloked_incommingcall, icon(bob, R.id.incomingimageView1));
		// Group 3 is white Default, so its first child is the single white-list number Cy.
		View cy = adapter.getChildView(3, 0, false, null, list);
		assertEquals("Cy", ((TextView) cy.findViewById(R.id.phoneName1)).getText().toString());
		View separator = adapter.getGroupView(2, false, null, list);
		assertEquals("White List Groups  ", ((TextView) separator.findViewById(R.id.tvHeader)).getText().toString());
	}

	@Test
	public void separatorFollowsTheBlackGroups() {
		assertEquals(1, separatorWith());
		assertEquals(3, separatorWith("A", "B"));
	}

	/**
	 * Adds black groups under the given names, then builds an adapter only for its side effect:
	 * the separator position is read back through a static getter, so the constructor must run
	 * first. No groups gives 1; two give 3.
	 */
	private int separatorWith(String... blackGroups) {
		for (String name : blackGroups) {
			new GroupDataBaseHandling().addGroup(BlockMode.BlackListMode, name, "not", "not", "not");
		}
		new GroupExpandableListAdapter(app);
		return GroupExpandableListAdapter.getmSepratorPosition();
	}

	/**
	 * The proxy answers only `getTitle` and `getMenuInfo` and returns null for every other method,
	 * so a handler that calls anything else gets null.
	 */
	private static MenuItem item(final String title, final ContextMenu.ContextMenuInfo info) {
		return (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class<?>[] { MenuItem.class },
				(proxy, method, args) -> method.getName().equals("getTitle") ? title
						: method.getName().equals("getMenuInfo") ? info : null);
	}

	/**
	 * Records the fourth argument of each `add` call, which is the title in the four-argument
	 * `add(groupId, itemId, order, title)` overload; every call returns null.
	 */
	private static List<String> menu(GroupBlockExpandableList screen, long packed) {
		final List<String> titles = new ArrayList<String>();
		ContextMenu menu = (ContextMenu) Proxy.newProxyInstance(ContextMenu.class.getClassLoader(),
				new Class<?>[] { ContextMenu.class }, (proxy, method, args) -> {
					if (method.getName().equals("add")) {
						titles.add(args[3].toString());
					}
					return null;
				});
		// Only the packed position in the menu info matters here; the view arguments are null.
		screen.onCreateContextMenu(menu, null, new ExpandableListContextMenuInfo(null, packed, 0));
		return titles;
	}

	@Test
	public void contextMenuDeletesMembersAndGroupsAndAddsUsersToTheGroup() {
		seedGroups();
		GroupBlockExpandableList screen = Robolectric.buildActivity(GroupBlockExpandableList.class).setup().get();
		// Packed positions follow the seeded order: group 1 is Work, child (1,1) is Dan and group
		// 4 is Kids.
		long work = ExpandableListView.getPackedPositionForGroup(1);
		long dan = ExpandableListView.getPackedPositionForChild(1, 1);
		long kids = ExpandableListView.getPackedPositionForGroup(4);
		assertEquals("[Add User's, Delete, Cancel]", menu(screen, work).toString());
		assertEquals("[Delete, Cancel]", menu(screen, dan).toString());
		// The two Default groups, at 0 and 3, get no menu items at all.
		assertEquals("[]", menu(screen, ExpandableListView.getPackedPositionForGroup(0)).toString());
		assertEquals("[]", menu(screen, ExpandableListView.getPackedPositionForGroup(3)).toString());

		GroupDataBaseHandling groups = new GroupDataBaseHandling();
		screen.onContextItemSelected(item("Delete", new ExpandableListContextMenuInfo(null, dan, 0)));
		// Deleting Dan leaves only Bob in Work.
		assertEquals(1, groups.getGroupUsers(BlockMode.BlackListMode, "Work").size());

		screen.onContextItemSelected(item("Add User's", new ExpandableListContextMenuInfo(null, kids, 0)));
		Intent addUsers = shadowOf(screen).getNextStartedActivity();
		// The add-users screen gets the target group's name through the "activity" extra.
		assertEquals("Kids", addUsers.getStringExtra("activity"));
		// Registers a fake contacts provider so that the add-contact screen has a contacts source
		// to query.
		Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
		AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class, addUsers).setup().get();
		idle();
		// Storing one number through the add screen makes Kids hold two users: Eve and the new
		// number.
		storeNumber(add, "5556667777", true);
		assertEquals(2, groups.getGroupUsers(BlockMode.WhiteListMode, "Kids").size());

		// A fresh screen is built so its list includes the group as it now stands before the group
		// is deleted.
		screen = Robolectric.buildActivity(GroupBlockExpandableList.class).setup().get();
		screen.onContextItemSelected(item("Delete", new ExpandableListContextMenuInfo(null, kids, 0)));
		assertEquals(0, groups.getGroupNames(BlockMode.WhiteListMode).size());
		// Deleting a group removes its name and also every user row stored under it.
		assertEquals(0, groups.getGroupUsers(BlockMode.WhiteListMode, "Kids").size());
	}
}
