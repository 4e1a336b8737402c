/*
 * Saves received messages into the inbox table with sender name, number, text and a timestamp
 * string, lists them back, and clears them. Each method opens the shared SQLite file for its own
 * call and closes it before returning.
 */
package com.ralbebex.callblockpro.database_handling;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralbebex.callblockpro.beans.InboxBean;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InboxDBHandling implements DataBaseIdentifiers {

	private static final String TAG = InboxDBHandling.class.getSimpleName();
	private InboxBean objInboxBean;
	private ArrayList<InboxBean> inboxList = new ArrayList<InboxBean>();
	private SQLiteDatabase objDataBase;

	public void addToInboxDB(String name, String number, String msg) {
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		// The open sits outside the try, so a failure to open reaches the caller instead of being
		// logged.
		objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
		try {
			// get current time and date
			String time = getCurrentDateTime();

			// create content values
			ContentValues cv = new ContentValues();
			cv.put(KEY_NAME, name);
			cv.put(KEY_NUMBER, number);
			// The time is stored as formatted text from getCurrentDateTime, not as a number, so it
			// sorts only as text.
			cv.put(KEY_TIME, time);
			cv.put(KEY_MSG, msg);

			objDataBase.insert(DATABASE_INBOX_TABLE, null, cv);

		} catch (Exception objException) {
			Log.d(TAG, "can't set the values");

		} finally {
			objDataBase.close();
		}
	}

	public ArrayList<InboxBean> getFromInboxDB() {
		Cursor cursor = null;
		// Each call fills a list of its own, so a refresh through the same instance shows each
		// message once.
		inboxList = new ArrayList<InboxBean>();
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		// As in addToInboxDB, a failed open is thrown to the caller rather than caught.
		objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
		try {
			cursor = objDataBase.query(DATABASE_INBOX_TABLE, new String[] { ROWID,
					KEY_NAME, KEY_NUMBER, KEY_TIME, KEY_MSG }, null, null, null, null,
					null, null);

			if (cursor != null) {
				// Rows are read from the last one back and appended to inboxList.
				cursor.moveToLast();
			}
			// On an empty table the first getString throws, so the new empty list is returned.
			do {
				objInboxBean = new InboxBean();
				objInboxBean.setName(cursor.getString(1));
				objInboxBean.setNumber(cursor.getString(2));
				objInboxBean.setTime(cursor.getString(3));
				objInboxBean.setMsg(cursor.getString(4));
				inboxList.add(objInboxBean);
			} while (cursor.moveToPrevious());

		} catch (Exception objException) {
			Log.d(TAG, "can't fetch the values");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			objDataBase.close();
		}
		return inboxList;
	}

	public void clearInbox() {

		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// A null where clause deletes every inbox row.
			objDataBase.delete(DATABASE_INBOX_TABLE, null, null);
		} catch (Exception e) {
			Log.d("LOG", "Databse can't delete value");
		} finally {
			if (objDataBase != null) {
				objDataBase.close();
			}
		}
	}

	// get the current date and time
	public String getCurrentDateTime() {
		// Uses the default medium date and time style in the device's locale and time zone, so the
		// stored text differs between locales.
		String currentDateTimeString = DateFormat.getDateTimeInstance().format(
				new Date());
		return currentDateTimeString;

	}

}
