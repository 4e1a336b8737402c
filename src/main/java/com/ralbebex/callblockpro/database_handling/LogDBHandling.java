/*
 * Records blocked calls and messages as rows in a CallJamer_Log table of a SQLite file at a fixed
 * app-data path, and reads them back as LogBean lists. Every method opens its own connection,
 * keeps it in the shared objDataBase field and closes it before returning, so no connection
 * outlives a call. The three readers use the same backwards cursor walk and differ only in how
 * they filter the type column, where the text IncomingSms separates message entries from all
 * others.
 */
package com.ralbebex.callblockpro.database_handling;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralbebex.callblockpro.beans.LogBean;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LogDBHandling implements DataBaseIdentifiers {

	private static final String TAG = LogDBHandling.class.getSimpleName();

	private LogBean objLogBean;
	/**
	 * Replaced at the start of each read, so one instance can read the logs several times.
	 */
	private ArrayList<LogBean> logList = new ArrayList<LogBean>();
	private SQLiteDatabase objDataBase;

	/**
	 * this code set log
	 * 
	 * @param name
	 * @param number
	 * @param type
	 */

	public void setLog(String name, String number, String type) {

		// Opening sits outside the try, so a failure to open reaches the caller; only failures
		// after opening are logged here.
		objDataBase = SQLiteDatabase.openDatabase(
				"/data/data/com.ralbebex.callblockpro/CallJamer.sqlite",
				null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		try {

			// The time is taken at insert, so each row records when it was logged, as the
			// localized text built by getCurrentDateTime.
			String time = getCurrentDateTime();
			ContentValues cv = new ContentValues();

			cv.put("name", name);
			cv.put("number", number);
			cv.put("type", type);
			cv.put("time", time);

			objDataBase.insert("CallJamer_Log", null, cv);
		} catch (Exception e) {

			Log.d(TAG, "can't set the values");
		} finally {

			objDataBase.close();
		}
	}

	/**
	 * This code get logs
	 * 
	 * @return
	 */

	public ArrayList<LogBean> getLogs() {

		Cursor cursor = null;
		logList = new ArrayList<LogBean>();

		objDataBase = SQLiteDatabase.openDatabase(
				"/data/data/com.ralbebex.callblockpro/CallJamer.sqlite",
				null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		try {

			// Column 0 is rowid and is fetched but never read; the loop reads columns 1 to 4 by
			// position, so their order here must match the setters below.
			cursor = objDataBase.query("CallJamer_Log", new String[] { "rowid",
					"name", "number", "type", "time" },
					null, null, null, null, null, null);

			if (cursor != null) {

				// The walk starts at the last row and goes back with moveToPrevious, so the list
				// comes out in the reverse of cursor order; with no ORDER BY, that is whatever
				// order SQLite yields. On an empty table there is no row, so the first getString
				// throws and the catch returns an empty list.
				cursor.moveToLast();
			}

			do {

				objLogBean = new LogBean();
				objLogBean.setName(cursor.getString(1));
				objLogBean.setNumber(cursor.getString(2));
				objLogBean.setType(cursor.getString(3));
				objLogBean.setTime(cursor.getString(4));

				logList.add(objLogBean);
			} while (cursor.moveToPrevious());
		} catch (Exception e) {

			// If a read fails partway, the rows already added stay in the returned list.
			Log.d(TAG, "can't fetch the values");
		} finally {

			if (cursor != null) {
				cursor.close();
			}
			objDataBase.close();
		}

		return logList;
	}

	/**
	 * This code get sms logs only
	 * 
	 * @return
	 */

	public ArrayList<LogBean> getSmsLogs() {

		Cursor cursor = null;
		logList = new ArrayList<LogBean>();

		objDataBase = SQLiteDatabase.openDatabase(
				"/data/data/com.ralbebex.callblockpro/CallJamer.sqlite",
				null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		try {

			// Only rows whose type is exactly IncomingSms are read; SQLite's default comparison is
			// case-sensitive.
			cursor = objDataBase.query("CallJamer_Log", new String[] { "rowid",
					"name", "number", "type", "time" }, "type = 'IncomingSms'",
					null, null, null, null, null);

			if (cursor != null) {

				cursor.moveToLast();
			}

			do {

				objLogBean = new LogBean();
				objLogBean.setName(cursor.getString(1));
				objLogBean.setNumber(cursor.getString(2));
				objLogBean.setType(cursor.getString(3));
				objLogBean.setTime(cursor.getString(4));

				logList.add(objLogBean);
			} while (cursor.moveToPrevious());
		} catch (Exception e) {

			Log.d(TAG, "can't fetch the values");
		} finally {

			if (cursor != null) {
				cursor.close();
			}
			objDataBase.close();
		}

		return logList;
	}

	/**
	 * This code get call logs only
	 * 
	 * @return
	 */

	public ArrayList<LogBean> getCallLogs() {

		Cursor cursor = null;
		logList = new ArrayList<LogBean>();

		objDataBase = SQLiteDatabase.openDatabase(
				"/data/data/com.ralbebex.callblockpro/CallJamer.sqlite",
				null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		try {

			// A row with a null type matches neither this filter nor the one in getSmsLogs,
			// because an SQL comparison with null is never true.
			cursor = objDataBase.query("CallJamer_Log", new String[] { "rowid",
					"name", "number", "type", "time" }, "type != 'IncomingSms'",
					null, null, null, null, null);

			if (cursor != null) {

				cursor.moveToLast();
			}

			do {

				objLogBean = new LogBean();
				objLogBean.setName(cursor.getString(1));
				objLogBean.setNumber(cursor.getString(2));
				objLogBean.setType(cursor.getString(3));
				objLogBean.setTime(cursor.getString(4));

				logList.add(objLogBean);
			} while (cursor.moveToPrevious());
		} catch (Exception e) {

			Log.d(TAG, "can't fetch the values");
		} finally {

			if (cursor != null) {
				cursor.close();
			}
			objDataBase.close();
		}

		return logList;
	}

	/**
	 * This code is clear logs
	 */

	public void clearAllLogs() {

		try {

			// Unlike the other methods, this one opens inside the try, so an open failure is
			// logged too; the null check in finally covers a field that was never set.
			objDataBase = SQLiteDatabase.openDatabase(
					"/data/data/com.ralbebex.callblockpro/CallJamer.sqlite",
					null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

			// A null where clause deletes every row in the table.
			objDataBase.delete("CallJamer_Log", null, null);
		} catch (Exception e) {

			Log.d("LOG", "Databse can't delete value");
		} finally {

			if (objDataBase != null) {
				objDataBase.close();
			}
		}
	}

	public String getCurrentDateTime() {

		// getDateTimeInstance uses the default locale and style, so the stored text depends on
		// device settings and is not a sortable timestamp.
		DateFormat dateFormat = DateFormat.getDateTimeInstance();
		Date date = new Date();

		String currentDateTimeString = dateFormat.format(date);

		return currentDateTimeString;
	}
}
