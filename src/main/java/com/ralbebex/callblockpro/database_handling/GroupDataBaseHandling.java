/*
 * Stores named groups for the blacklist and the whitelist in the same SQLite file: a status table
 * holds each group's incoming, outgoing and SMS flags, and a users table holds its members. Each
 * public method picks the blacklist or whitelist table from a BlockMode, opens the file, runs one
 * operation and closes the file in finally. Members are linked to their group only through the
 * group name text, so deleteGroup clears both tables itself. Every exception is caught, so reads
 * fall back to empty lists or an empty bean.
 */
package com.ralbebex.callblockpro.database_handling;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralbebex.callblockpro.beans.GroupStatusBean;
import com.ralbebex.callblockpro.beans.GroupUsersBean;
import com.ralbebex.callblockpro.uti.BlockMode;

import java.util.ArrayList;

public class GroupDataBaseHandling implements DataBaseIdentifiers {

	private static final String TAG = GroupDataBaseHandling.class.getSimpleName();
	/**
	 * Handle opened by the current call; each method's finally closes it.
	 */
	private SQLiteDatabase objDataBase;
	private GroupUsersBean objGroupUserBean;
	private GroupStatusBean objGroupStatusBean;
	/**
	 * Cleared at the start of getGroupUsers and then returned itself, so a list a caller kept from
	 * an earlier call changes on the next call.
	 */
	private ArrayList<GroupUsersBean> groupUsersList = new ArrayList<GroupUsersBean>();
	/**
	 * Filled by getGroupStatus but not returned; callers get only a single bean.
	 */
	private ArrayList<GroupStatusBean> groupStatusList = new ArrayList<GroupStatusBean>();
	/**
	 * Table chosen from the mode at the top of each method and read later in the same call; for a
	 * mode other than the two handled, it keeps the previous call's table.
	 */
	private String strTempTableName;

	public GroupDataBaseHandling() {

	}

	public void addGroup(BlockMode storeDataMode, String groupName, String incoming,
			String outgoing, String incomingsms) {
		if (storeDataMode == BlockMode.BlackListMode) {
			strTempTableName = DATABASE_GROUP_STATUS_TABLE;
		} else if (storeDataMode == BlockMode.WhiteListMode) {
			strTempTableName = DATABASE_WHITE_GROUP_STATUS_TABLE;
		}
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// create content values

			ContentValues cv = new ContentValues();
			// The group name is the key every other method matches on; nothing here checks for an
			// existing group with the same name.
			cv.put(KEY_GROUP_NAME, groupName);
			cv.put(KEY_INCOMING, incoming);
			cv.put(KEY_OUTGOING, outgoing);
			cv.put(KEY_SMS, incomingsms);

			objDataBase.insert(strTempTableName, null, cv);

		} catch (Exception objException) {
			Log.d(TAG, "can't set the values");

		} finally {
			if (objDataBase != null) {
				objDataBase.close();
			}
		}
	}

	public void addUsersToGroup(BlockMode storeDataMode, String groupName, String name,
			String number) {
		if (storeDataMode == BlockMode.BlackListMode) {
			strTempTableName = DATABASE_GROUP_USERS_TABLE;
		} else if (storeDataMode == BlockMode.WhiteListMode) {
			strTempTableName = DATABASE_WHITE_GROUP_USERS_TABLE;
		}
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// create content values

			ContentValues cv = new ContentValues();
			// A member is tied to its group only by this name text; no check is made that the
			// group's status row exists.
			cv.put(KEY_GROUP_NAME, groupName);
			cv.put(KEY_NAME, name);
			cv.put(KEY_NUMBER, number);

			objDataBase.insert(strTempTableName, null, cv);

		} catch (Exception objException) {
			Log.d(TAG, "can't set the values");

		} finally {
			if (objDataBase != null) {
				objDataBase.close();
			}
		}
	}

	public GroupStatusBean getGroupStatus(BlockMode storeDataMode, String groupName) {
		if (storeDataMode == BlockMode.BlackListMode) {
			strTempTableName = DATABASE_GROUP_STATUS_TABLE;
		} else if (storeDataMode == BlockMode.WhiteListMode) {
			strTempTableName = DATABASE_WHITE_GROUP_STATUS_TABLE;
		}
		Cursor cursor = null;
		groupStatusList.clear();
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// Filters by exact group name; columns 1 to 4 fill the bean below.
			cursor = objDataBase.query(strTempTableName, new String[] { ROWID,
					KEY_GROUP_NAME, KEY_INCOMING, KEY_OUTGOING, KEY_SMS }, KEY_GROUP_NAME
					+ " = ?", new String[] { groupName }, null, null, null, null);
			if (cursor != null) {
				cursor.moveToLast();
			}
			// The loop walks from the last row to the first and overwrites objGroupStatusBean each
			// time. If one name has two rows, the second row's values end up only in
			// groupStatusList. With no match, a new bean is created before the first getString
			// throws.
			do {
				objGroupStatusBean = new GroupStatusBean();
				objGroupStatusBean.setGroupName(cursor.getString(1));
				objGroupStatusBean.setIncomingCall(cursor.getString(2));
				objGroupStatusBean.setOutgoingCall(cursor.getString(3));
				objGroupStatusBean.setIncomingSMS(cursor.getString(4));
				groupStatusList.add(objGroupStatusBean);
			} while (cursor.moveToPrevious());
		} catch (Exception objException) {
			Log.d(TAG, "can't fetch the values");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (objDataBase != null) {
				objDataBase.close();
			}
		}

		// The bean returned is the one built last, which holds the first row; with no match it is
		// the new empty bean, and after a failed open it is whatever an earlier call left.
		return objGroupStatusBean;
	}

	public ArrayList<GroupUsersBean> getGroupUsers(BlockMode storeDataMode, String groupName) {
		if (storeDataMode == BlockMode.BlackListMode) {
			strTempTableName = DATABASE_GROUP_USERS_TABLE;
		} else if (storeDataMode == BlockMode.WhiteListMode) {
			strTempTableName = DATABASE_WHITE_GROUP_USERS_TABLE;
		}
		Cursor cursor = null;
		groupUsersList.clear();
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// Names are sorted descending and walked from the end, so members come out in
			// ascending name order. An empty result throws at the first getString, which leaves
			// the list empty after the clear.
			cursor = objDataBase.query(strTempTableName, new String[] { ROWID,
					KEY_GROUP_NAME, KEY_NAME, KEY_NUMBER }, KEY_GROUP_NAME + " = ?",
					new String[] { groupName }, null, null, KEY_NAME + " DESC");

			if (cursor != null) {
				cursor.moveToLast();
				do {
					objGroupUserBean = new GroupUsersBean();
					objGroupUserBean.setGroupName(cursor.getString(1));
					objGroupUserBean.setName(cursor.getString(2));
					objGroupUserBean.setNumber(cursor.getString(3));
					groupUsersList.add(objGroupUserBean);
				} while (cursor.moveToPrevious());
			}
		} catch (Exception objException) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (objDataBase != null) {
				objDataBase.close();
			}
		}

		return groupUsersList;
	}

	public void deleteGroup(BlockMode storeDataMode, String groupName) {
		String strTempStatusTable = null;
		if (storeDataMode == BlockMode.BlackListMode) {
			strTempTableName = DATABASE_GROUP_USERS_TABLE;
			strTempStatusTable = DATABASE_GROUP_STATUS_TABLE;
		} else if (storeDataMode == BlockMode.WhiteListMode) {
			strTempTableName = DATABASE_WHITE_GROUP_USERS_TABLE;
			strTempStatusTable = DATABASE_WHITE_GROUP_STATUS_TABLE;
		}
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);

			// Removes the status row first, then every member row with the same group name, both
			// from the pair the mode selected. The two deletes are not in a transaction, so an
			// exception between them is caught after the first has already run.
			objDataBase.delete(strTempStatusTable, KEY_GROUP_NAME + "=?",
					new String[] { groupName });
			objDataBase.delete(strTempTableName, KEY_GROUP_NAME + "=?",
					new String[] { groupName });
		} catch (Exception e) {
			Log.d(TAG, "Databse can't delete value");
		} finally {
			if (objDataBase != null) {
				objDataBase.close();
			}
		}
	}

	public void clearAllGroup() {
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// Ignores any mode and empties all four group tables, blacklist and whitelist alike.
			objDataBase.delete(DATABASE_GROUP_STATUS_TABLE, null, null);
			objDataBase.delete(DATABASE_GROUP_USERS_TABLE, null, null);
			objDataBase.delete(DATABASE_WHITE_GROUP_USERS_TABLE, null, null);
			objDataBase.delete(DATABASE_WHITE_GROUP_STATUS_TABLE, null, null);
		} catch (Exception e) {

		} finally {
			if (objDataBase != null) {
				objDataBase.close();
			}
		}
	}

	public void deleteUserFromGroup(BlockMode storeDataMode, String groupName, String userNumber) {
		if (storeDataMode == BlockMode.BlackListMode) {
			strTempTableName = DATABASE_GROUP_USERS_TABLE;
		} else if (storeDataMode == BlockMode.WhiteListMode) {
			strTempTableName = DATABASE_WHITE_GROUP_USERS_TABLE;
		}

		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// Group name and number must both match, so the same number in another group is kept.
			objDataBase.delete(strTempTableName, KEY_GROUP_NAME + "=?" + " AND "
					+ KEY_NUMBER + " = ?", new String[] { groupName, userNumber });
		} catch (Exception e) {
			Log.d(TAG, "Databse can't delete value");
		} finally {
			if (objDataBase != null) {
				objDataBase.close();
			}
		}
	}

	public ArrayList<String> getGroupNames(BlockMode storeDataMode) {
		if (storeDataMode == BlockMode.BlackListMode) {
			strTempTableName = DATABASE_GROUP_STATUS_TABLE;
		} else if (storeDataMode == BlockMode.WhiteListMode) {
			strTempTableName = DATABASE_WHITE_GROUP_STATUS_TABLE;
		}

		ArrayList<String> objGroupNameList = new ArrayList<String>();
		Cursor cursor = null;
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			cursor = objDataBase.query(strTempTableName, new String[] { ROWID,
					KEY_GROUP_NAME }, null, null, null, null, null, null);
			// The getCount check skips the loop on an empty table, so an empty list comes back
			// without an exception; names come back in reverse of query order.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToLast();
				do {
					objGroupNameList.add(cursor.getString(1));
				} while (cursor.moveToPrevious());
			}
		} catch (Exception objException) {
		} finally {
			// Both closes sit in their own try, so a null cursor or handle cannot throw out of
			// finally.
			try {
				cursor.close();
				objDataBase.close();
			} catch (Exception e) {
			}
		}

		return objGroupNameList;
	}

	public ArrayList<String> getAllNumbers(BlockMode storeDataMode) {
		if (storeDataMode == BlockMode.BlackListMode) {
			strTempTableName = DATABASE_GROUP_USERS_TABLE;
		} else if (storeDataMode == BlockMode.WhiteListMode) {
			strTempTableName = DATABASE_WHITE_GROUP_USERS_TABLE;
		}

		ArrayList<String> allNumberList = new ArrayList<String>();
		Cursor cursor = null;
		int mode = SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		try {
			// open a database
			objDataBase = SQLiteDatabase.openDatabase(DATABASE_NAME, null, mode);
			// Reads the number column of every member row across all groups of the chosen list, so
			// a number that is in two groups appears twice. Empty tables give an empty list
			// through the caught exception.
			cursor = objDataBase.query(strTempTableName, new String[] { ROWID,
					KEY_NUMBER }, null, null, null, null, null, null);
			if (cursor != null) {
				cursor.moveToLast();
				do {
					allNumberList.add(cursor.getString(1));
				} while (cursor.moveToPrevious());
			}
		} catch (Exception objException) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (objDataBase != null) {
				objDataBase.close();
			}
		}

		return allNumberList;
	}
}
