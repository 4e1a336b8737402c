/*
 * Shared constant names for the app's single SQLite file and its tables and columns; the handling
 * classes implement this interface so they can use them unqualified.
 */
package com.ralbebex.callblockpro.database_handling;

public interface DataBaseIdentifiers {

	/**
	 * Absolute path inside the app's data directory; callers pass it straight to openDatabase,
	 * with no Context lookup.
	 */
	String DATABASE_NAME = "/data/data/com.ralbebex.callblockpro/CallJamer.sqlite";
	String DATABASE_TABLE = "CallJamer_modify";
	String DATABASE_WHITE_LIST_TABLE = "callJamer_whitelist";
	String DATABASE_LOG_TABLE = "CallJamer_Log";
	String DATABASE_INBOX_TABLE = "CallJamer_inbox";
	String DATABASE_GROUP_STATUS_TABLE = "CallJamer_group_status";
	String DATABASE_GROUP_USERS_TABLE = "CallJamer_group_users";
	String DATABASE_WHITE_GROUP_STATUS_TABLE = "CallJamer_white_group_status";
	String DATABASE_WHITE_GROUP_USERS_TABLE = "CallJamer_white_group_users";

	String KEY_TIME = "time";
	String KEY_MSG = "msg";
	String KEY_NAME = "name";
	String KEY_NUMBER = "number";
	String KEY_INCOMING = "incoming";
	String KEY_OUTGOING = "outgoing";
	String KEY_SMS = "incoming_sms";
	String KEY_GROUP_NAME = "groupName";
	String KEY_TYPE = "type";

	/**
	 * SQLite's implicit row id, requested first in every projection, which is why readers start at
	 * column 1.
	 */
	String ROWID = "rowid";

}
