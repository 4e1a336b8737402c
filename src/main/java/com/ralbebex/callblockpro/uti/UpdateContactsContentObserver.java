/*
 * Watches the device contacts provider and, on each change, takes the last row of the contacts
 * table as the changed contact. It then looks up that contact's phone number and passes name,
 * number and id to LoadContactsFromDevice.addNewContact. register must run first: it stores the
 * context in a static field that every instance shares, and it attaches a new observer to a
 * contacts cursor.
 */
package com.ralbebex.callblockpro.uti;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import com.ralbebex.callblockpro.beans.ContactBean;

public class UpdateContactsContentObserver extends ContentObserver {

	private Cursor people;
	/**
	 * Static so that the observer created inside register, which is never given a context, can
	 * still query the provider.
	 */
	private static Context context;
	private Cursor curval;
	private final String[] projection = new String[] { Contacts._ID };
	private String ContactId, strDisplayName;
	private LoadContactsFromDevice objLoadContacts = new LoadContactsFromDevice();

	public UpdateContactsContentObserver(Handler handler) {
		super(handler);
	}

	@Override
	public boolean deliverSelfNotifications() {
		return true;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);

		people = context.getContentResolver().query(Contacts.CONTENT_URI, null,
				null, null, null);
		// No contacts left, e.g. after the last one was deleted
		if (!people.moveToLast()) {
			people.close();
			return;
		}
		ContactId = people.getString(people.getColumnIndex(Contacts._ID));
		strDisplayName = people.getString(people
				.getColumnIndex(Contacts.DISPLAY_NAME));
		people.close();

		Cursor cur = context.getContentResolver().query(Phone.CONTENT_URI,
				null, Phone.CONTACT_ID + " = ?", new String[] { ContactId },
				null);
		// A contact with no phone rows gives a count of 0, and the number then stays null.
		cur.moveToLast();
		String strContactNumber = null;
		if (cur.getCount() > 0) {
			strContactNumber = cur.getString(cur
					.getColumnIndex(Phone.NUMBER));
		}
		cur.close();
		ContactBean call = new ContactBean();

		call.setContact_Name(strDisplayName);
		call.setContactNumber(strContactNumber);
		// The same id string is parsed to a long for both the bean and the addNewContact call.
		call.setContactId(Long.parseLong(ContactId));

		objLoadContacts.addNewContact(call, Long.parseLong(ContactId), context);
	}

	public void register(Context context) {
		UpdateContactsContentObserver.context = context;
		curval = context.getContentResolver().query(Contacts.CONTENT_URI,
				projection, null, null, null);
		// No contacts provider gives no cursor, and then nothing to watch.
		if (curval != null) {
			// A separate instance is registered, and it relies on the static context set just
			// above.
			curval.registerContentObserver(new UpdateContactsContentObserver(
					new Handler()));
		}
	}
}
