/*
 * Reads and writes the blacklist and whitelist tables of one SQLite file at a fixed path. Each
 * method opens the file itself, runs one query, insert, update or delete, and closes it in finally
 * through close(), so no connection outlives a call and methods can be called in any order. Every
 * exception is caught and at most logged, so a caller sees failure only as an unchanged table or a
 * shorter list. getValue and getWhiteList fill the instance lists that the getters hand out, while
 * the numbers-only reads return a new list on each call.
 */
package com.ralbebex.callblockpro.database_handling;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralbebex.callblockpro.beans.CallBean;
import com.ralbebex.callblockpro.uti.BlockMode;

import java.util.ArrayList;

public class DBAdapter implements DataBaseIdentifiers {

	private static final String TAG = DBAdapter.class.getSimpleName();

	/**
	 * Bean being filled in getValue or getWhiteList; each row gets a new one before it is added to
	 * a list.
	 */
	private CallBean objCallListBean;
	/**
	 * Filled by getValue and not cleared anywhere in this class, so a second getValue on the same
	 * instance appends the whole table again after the first copy.
	 */
	private ArrayList<CallBean> callList = new ArrayList<CallBean>();
	/**
	 * Filled by getWhiteList and, like callList, appended to without clearing first.
	 */
	private ArrayList<CallBean> whiteArrayList = new ArrayList<CallBean>();

	/**
	 * Handle from the most recent openDatabase; every method overwrites it, and close() acts on
	 * whatever it holds.
	 */
	private SQLiteDatabase objDataBase;

	public ArrayList<CallBean> getWhiteArrayList() {
		return whiteArrayList;
	}

	public void setWhiteArrayList(ArrayList<CallBean> whiteArrayList) {
		this.whiteArrayList = whiteArrayList;
	}

	public DBAdapter(Context context) {
	}

	public ArrayList<CallBean> getCallList() {
		return callList;
	}

	public void setCallList(ArrayList<CallBean> callList) {
		this.callList = callList;
	}

	/**
	 * Closes the handle from the most recent open; any exception here is swallowed, also the one
	 * when no open has succeeded yet, so each method below calls it in finally.
	 */
	public void close() {
		try {
			objDataBase.close();
		} catch (Exception objException) {

		}
	}

	public void getValue() {
		Cursor cursor = null;
		// This flag alone opens the file read-write without creating it, so a missing file throws
		// at open and the catch leaves callList as it was.
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// Column 0 is SQLite's rowid and is skipped, so indices 1 to 5 below follow this
			// projection. Names are sorted descending and the loop walks from the last row back,
			// so callList gets them ascending: a cursor of Cy, Bob, Ann becomes Ann, Bob, Cy.
			cursor = objDataBase.query(DATABASE_TABLE, new String[] { ROWID,
					KEY_NAME, KEY_NUMBER, KEY_INCOMING, KEY_OUTGOING, KEY_SMS },
					null, null, null, null, KEY_NAME + " DESC");
			if (cursor != null) {
				cursor.moveToLast();
			}
			// On an empty table moveToLast leaves no current row, so the first getString throws
			// and the catch exits with nothing added.
			do {
				objCallListBean = new CallBean();
				objCallListBean.setName(cursor.getString(1));
				objCallListBean.setNumber(cursor.getString(2));
				objCallListBean.setIncoming(cursor.getString(3));
				objCallListBean.setOutgoing(cursor.getString(4));
				objCallListBean.setIncomingSMS(cursor.getString(5));
				callList.add(objCallListBean);
			} while (cursor.moveToPrevious());
			this.print();
		} catch (Exception objException) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// The cursor is closed before the database it came from.
			close();
		}
	}

	public void print() {
	}

	public void setValue(String name, String number, String incoming,
			String outgoing, String incomingsms) {
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// create content values

			ContentValues cv = new ContentValues();
			cv.put(KEY_NAME, name);
			cv.put(KEY_NUMBER, number);
			cv.put(KEY_INCOMING, incoming);
			cv.put(KEY_OUTGOING, outgoing);
			cv.put(KEY_SMS, incomingsms);

			// insert reports a failed row by returning -1 rather than throwing, so that case
			// reaches neither the catch nor the log.
			objDataBase.insert(DATABASE_TABLE, null, cv);

		} catch (Exception objException) {
			Log.d(TAG, "can't set the values");

		} finally {
			close();
		}
	}

	public void setUpdate(String name, String number, String incoming,
			String outgoing, String incomingsms) {
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// create content values
			ContentValues cv = new ContentValues();
			cv.put(KEY_INCOMING, incoming);
			cv.put(KEY_OUTGOING, outgoing);
			cv.put(KEY_SMS, incomingsms);

			// Rows are matched by exact number text, and each matching row gets the same three
			// flags. The name is not among the values, so the stored name stays as inserted. Zero
			// matches changes nothing and raises nothing.
			objDataBase.update(DATABASE_TABLE, cv, KEY_NUMBER + "=?",
					new String[] { number });

		} catch (Exception objException) {
			Log.d(TAG, "can't update the values");

		} finally {
			close();
		}
	}

	public void deleteValue(String number) {
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// Deletes every blacklist row whose number equals the given one exactly; no reformatting of
			// the number is done here.
			objDataBase.delete(DATABASE_TABLE, KEY_NUMBER + "=?",
					new String[] { number });
		} catch (Exception e) {
			Log.d("LOG", "Databse can't delete value");
		} finally {
			close();
		}
	}

	public void clearBlackListValue() {

		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// A null where clause removes every row of the blacklist table only; the whitelist
			// table is untouched.
			objDataBase.delete(DATABASE_TABLE, null, null);
		} catch (Exception e) {

		} finally {
			close();
		}
	}

	public ArrayList<String> getAllListNumbers(BlockMode storeMode) {
		Cursor cursor = null;
		ArrayList<String> allNumberList = new ArrayList<String>();
		String strTableName = null;
		// The mode only chooses the table; both tables have the number column read below.
		if (storeMode == BlockMode.BlackListMode) {
			strTableName = DATABASE_TABLE;
		} else if (storeMode == BlockMode.WhiteListMode) {
			strTableName = DATABASE_WHITE_LIST_TABLE;
		}

		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			cursor = objDataBase.query(strTableName, new String[] { ROWID,
					KEY_NUMBER }, null, null, null, null, null, null);
			if (cursor != null) {
				cursor.moveToLast();
			}
			// Only column 1, the number, is kept, in reverse of query order. An empty table throws
			// at the first getString, so the method returns an empty list, not null.
			do {
				allNumberList.add(cursor.getString(1));
			} while (cursor.moveToPrevious());
			this.print();
		} catch (Exception objException) {
			Log.d(TAG, "can't fetch the values");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			close();
		}

		return allNumberList;
	}

	public void setWhiteList(String name, String number, String incoming,
			String outgoing, String incomingsms) {
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// create content values

			ContentValues cv = new ContentValues();
			cv.put(KEY_NAME, name);
			cv.put(KEY_NUMBER, number);
			cv.put(KEY_INCOMING, incoming);
			cv.put(KEY_OUTGOING, outgoing);
			cv.put(KEY_SMS, incomingsms);

			// Same column set as setValue, written to the whitelist table instead.
			objDataBase.insert(DATABASE_WHITE_LIST_TABLE, null, cv);
		} catch (Exception objException) {
			Log.d(TAG, "can't set the values");

		} finally {
			close();
		}
	}

	public void getWhiteList() {
		Cursor cursor = null;
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// Same projection, descending name sort and backward walk as getValue, so
			// whiteArrayList receives names in ascending order and columns 1 to 5 map the same
			// way.
			cursor = objDataBase.query(DATABASE_WHITE_LIST_TABLE, new String[] {
					ROWID, KEY_NAME, KEY_NUMBER, KEY_INCOMING, KEY_OUTGOING,
					KEY_SMS }, null, null, null, null, KEY_NAME + " DESC");

			if (cursor != null) {
				cursor.moveToLast();
			}
			do {
				objCallListBean = new CallBean();
				objCallListBean.setName(cursor.getString(1));
				objCallListBean.setNumber(cursor.getString(2));
				objCallListBean.setIncoming(cursor.getString(3));
				objCallListBean.setOutgoing(cursor.getString(4));
				objCallListBean.setIncomingSMS(cursor.getString(5));
				whiteArrayList.add(objCallListBean);
			} while (cursor.moveToPrevious());

			this.print();
		} catch (Exception objException) {
			Log.d(TAG, "can't fetch the values");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			close();
		}
	}

	public void deleteWhiteList(String number) {
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// Exact-text match on number, as in deleteValue, but against the whitelist table.
			objDataBase.delete(DATABASE_WHITE_LIST_TABLE, KEY_NUMBER + "=?",
					new String[] { number });
		} catch (Exception e) {
			Log.d("LOG", "Databse can't delete value");
		} finally {
			close();
		}
	}

	public void clearWhiteListValue() {

		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// Empties the whitelist table and leaves the blacklist rows in place.
			objDataBase.delete(DATABASE_WHITE_LIST_TABLE, null, null);
		} catch (Exception e) {

		} finally {
			close();
		}
	}

	public ArrayList<String> getAllWhiteListNumbers() {
		Cursor cursor = null;
		ArrayList<String> allNumberList = new ArrayList<String>();
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// Gives the same list as getAllListNumbers(BlockMode.WhiteListMode): numbers in
			// reverse of query order, or an empty list on an empty table or a failed open.
			cursor = objDataBase.query(DATABASE_WHITE_LIST_TABLE, new String[] {
					ROWID, KEY_NUMBER }, null, null, null, null, null, null);
			if (cursor != null) {
				cursor.moveToLast();
			}
			do {
				allNumberList.add(cursor.getString(1));
			} while (cursor.moveToPrevious());
			this.print();
		} catch (Exception objException) {
			Log.d(TAG, "can't fetch the values");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			close();
		}

		return allNumberList;
	}

}
