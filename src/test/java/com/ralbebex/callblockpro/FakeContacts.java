/*
 * Plays the device's contacts provider for the tests, answering only the contact list and the
 * per-contact phone queries. Tests fill the static list before the screen or loader queries it; a
 * contact's id is its position plus one, and the phone query uses that id to find the single
 * number. Writes are accepted and ignored, so the app cannot change these contacts.
 */
package com.ralbebex.callblockpro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

/** The device's contacts provider as the test plays it: contacts with one number each, no photos. */
public class FakeContacts extends ContentProvider {
	/**
	 * Static so tests can add contacts before any provider instance exists; AddContactTest clears
	 * it before each test.
	 */
	static final List<String[]> CONTACTS = new ArrayList<String[]>();

	/** Adds a contact {name, number}; its id is its position plus one. */
	static void add(String name, String number) {
		CONTACTS.add(new String[] { name, number });
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		MatrixCursor cursor;
		// One row per contact, in the order added, with the id and display name.
		if (uri.equals(Contacts.CONTENT_URI)) {
			cursor = new MatrixCursor(new String[] { Contacts._ID, Contacts.DISPLAY_NAME });
			for (int i = 0; i < CONTACTS.size(); i++) {
				cursor.addRow(new Object[] { i + 1, CONTACTS.get(i)[0] });
			}
		} else if (uri.equals(Phone.CONTENT_URI)) {
			cursor = new MatrixCursor(new String[] { Phone.CONTACT_ID, Phone.NUMBER });
			// The first selection argument is taken as the contact id, whatever the selection
			// text; id 2 returns the number of CONTACTS.get(1).
			int id = Integer.parseInt(args[0]);
			cursor.addRow(new Object[] { id, CONTACTS.get(id - 1)[1] });
		} else {
			// Other URIs get no cursor.
			return null;
		}
		// Ties the cursor to the URI, so a change notified on it reaches whoever watches the
		// cursor.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
