/*
 * Tests the logs and inbox screens using rows written straight into the app's database file, with
 * times formatted the way the app stores them, so the screens' relative-time text can be checked.
 * It also checks the log and inbox handlers directly, and the clear action with its confirm dialog
 * and the message shown once the list is empty.
 */
package com.ralbebex.callblockpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbebex.callblockpro.database_handling.InboxDBHandling;
import com.ralbebex.callblockpro.database_handling.LogDBHandling;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 13 and 14: the logs screen and the inbox. */
public class LogsAndInboxTest extends AppTestBase {
	/**
	 * One minute in milliseconds, used to place row times in the past.
	 */
	private static final long MINUTE = 60 * 1000;

	/** A row as the app stores it, with its time this long ago in the default locale's format. */
	private static void insert(String table, long ago, String... columnsAndValues) {
		// Arguments alternate column name, value; an odd count makes `columnsAndValues[i + 1]` go
		// out of bounds.
		ContentValues values = new ContentValues();
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			values.put(columnsAndValues[i], columnsAndValues[i + 1]);
		}
		// The time is stored as locale-formatted text, not a number, so the screens must parse it
		// back with the same default-locale format.
		values.put("time", DateFormat.getDateTimeInstance().format(new Date(System.currentTimeMillis() - ago)));
		// Opens the database file directly and closes it after one insert, so each row is on disk
		// before a screen reads it.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DB.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.insert(table, null, values);
		db.close();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void logsListRowsWithTypeIconAndRelativeTimeAndClear() {
		insert("CallJamer_Log", 5 * MINUTE, "name", "Ann", "number", "5551234567", "type", "IncomingCall");
		insert("CallJamer_Log", 3 * 24 * 60 * MINUTE, "name", "no name", "number", "5550001111", "type", "IncomingSms");
		LogActivity screen = Robolectric.buildActivity(LogActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.logList);
		assertEquals(2, list.getAdapter().getCount());
		// The row inserted second is shown at position 0.
		View sms = list.getAdapter().getView(0, null, list);
		assertEquals("5550001111", text(sms, R.id.tvLogNumber));
		// A row 3 days old shows a dd-MMM-yyyy date instead of relative text; the expected date is
		// computed the same way at assert time.
		assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date(System.currentTimeMillis() - 3 * 24 * 60 * MINUTE)),
				text(sms, R.id.tvLogTime));
		assertEquals(R.drawable.log_block_sms,
				shadowOf(((ImageView) sms.findViewById(R.id.imgLog)).getDrawable()).getCreatedFromResId());
		View call = list.getAdapter().getView(1, null, list);
		assertEquals("Ann", text(call, R.id.tvLogName));
		// Five minutes ago is shown as "5 minute ago", with the singular word.
		assertEquals("5 minute ago", text(call, R.id.tvLogTime));
		assertEquals(View.GONE, screen.findViewById(R.id.tvLogsEmptyMsg).getVisibility());

		action(screen, 1).performClick();
		assertEquals("It will Clear all the Logs.", message(dialog()));
		// The clear dialog's neutral button is the one that clears; afterwards both the adapter
		// and the table must be empty.
		press(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, new LogDBHandling().getLogs().size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvLogsEmptyMsg).getVisibility());
		// With nothing left to clear, the same action shows a different message.
		action(screen, 1).performClick();
		assertEquals("No Logs ", message(dialog()));
	}

	@Test
	public void oneHandlerReadsTheStoredRowsEachTime() {
		LogDBHandling logs = new LogDBHandling();
		logs.setLog("Ann", "5551234567", "IncomingCall");
		logs.setLog("Bob", "5550001111", "IncomingSms");
		assertEquals(2, logs.getLogs().size());
		// `getSmsLogs` is read before `getCallLogs` on the same handler; each list must hold only
		// its own type, one row each.
		assertEquals(1, logs.getSmsLogs().size());
		assertEquals("Ann", logs.getCallLogs().get(0).getName());
		assertEquals(1, logs.getCallLogs().size());

		InboxDBHandling inbox = new InboxDBHandling();
		inbox.addToInboxDB("Bob", "5550001111", "Hi");
		// The first read's result is thrown away; the second read must still return one row, so
		// reading again must not add to what the handler already holds.
		inbox.getFromInboxDB();
		assertEquals(1, inbox.getFromInboxDB().size());
	}

	@Test
	public void inboxListsBlockedSmsOpensOneAndClears() {
		// A stored name of "no name" makes the row show the number in the name field.
		insert("CallJamer_inbox", 90 * MINUTE, "name", "no name", "number", "+15557654321", "msg", "Call me");
		InboxActivity screen = Robolectric.buildActivity(InboxActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.inboxList);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("+15557654321", text(row, R.id.tvInboxName));
		// 90 minutes ago shows as "an hr ago".
		assertEquals("an hr ago", text(row, R.id.tvInboxTime));
		assertEquals("Call me", text(row, R.id.tvInboxMsg));

		list.performItemClick(row, 0, 0);
		// The clicked row's intent is fed to the message screen, which must show the same number,
		// time and text.
		Intent open = shadowOf(screen).getNextStartedActivity();
		InboxMsgActivity message = Robolectric.buildActivity(InboxMsgActivity.class, open).setup().get();
		assertEquals("+15557654321", text(message, R.id.tvInboxNameDialog));
		assertEquals("an hr ago", text(message, R.id.tvInboxTimeDialog));
		assertEquals("Call me", text(message, R.id.tvInboxMsgDialog));

		action(screen, 1).performClick();
		assertEquals("It will Clear entire Inbox.", message(dialog()));
		press(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(0, new InboxDBHandling().getFromInboxDB().size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.inboxEmptyMsg).getVisibility());
		action(screen, 1).performClick();
		assertEquals("Inbox is Empty", message(dialog()));
	}
}
