/*
 * Reads the device's contacts into one static list shared by all instances, keeping each contact's
 * id, display name, photo and a phone number with hyphens removed. loadContact empties the list
 * and refills it, one phone query per contact; addNewContact appends while skipping numbers
 * already present, and the static accessors expose or reset the same list.
 */
package com.ralbebex.callblockpro.uti;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;

import com.ralbebex.callblockpro.R;
import com.ralbebex.callblockpro.beans.ContactBean;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Class to load Contacts.
 *
 */
public class LoadContactsFromDevice {

	/**
	 * Static, so every instance and the static getters see and change the same list.
	 */
	private static  ArrayList<ContactBean> contactArrayList=new ArrayList<ContactBean>();

	private ContentResolver contentResolver;
	private Cursor cursor, cur;
	private ContactBean objContactBean;
	private String strNumber, strID;
	private long mLongID;


	public void loadContact(Context context) {
		// Cleared first, so the list reflects only this load; an exception midway leaves it partly
		// filled.
		contactArrayList.clear();
		contentResolver = context.getContentResolver();
		cursor=null;
try{
	cursor= contentResolver.query(
			ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

	cursor.moveToPosition(-1);
	while (cursor.moveToNext()) {
		objContactBean = new ContactBean();
		strNumber=null;
		strID = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID))+"";
		mLongID =cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
		objContactBean.setContactId(mLongID);
		objContactBean.setContact_Name(cursor
				.getString(cursor
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));

		// query for phone numbers for the selected contact
		cur = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] {strID}, null);

		// Each phone row overwrites strNumber, so a contact with several numbers keeps the last
		// one returned.
		while (cur.moveToNext()) {
			strNumber= cur
					.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			// Hyphens are removed by splitting and re-joining, e.g. "555-123-4567" becomes
			// "5551234567".
			String arr[]= strNumber.split("-");
			String number="";
			number=arr[0];
			for(int i=1;i<arr.length;i++){

				number=number.concat(arr[i]);
			}	
			strNumber=number;
		}
		cur.close();
		objContactBean.setContactNumber(strNumber);
		// The photo is decoded even for contacts that are then skipped for having no number.
		objContactBean.setContactImage(getImage(objContactBean.getContactId(),  context));
		// Contacts without any phone number are left out.
		if(strNumber!=null){
			contactArrayList.add(objContactBean);
		}

	}

}catch(Exception e){
	e.printStackTrace();
}finally{
	// The query returns null when the contacts provider is unavailable.
	if(cursor!=null){
		cursor.close();
	}
}

}

	// Load contact image method
	private Bitmap bitMap;
	/**
	 * Falls back to the bundled profile icon when the contact has no photo stream.
	 */
	public  Bitmap getImage(long lid, Context context) {
		Uri my_contacts_Uri = Uri.parse("content://com.android.contacts/contacts");
		Uri contactUri = ContentUris.withAppendedId(my_contacts_Uri,lid );

		InputStream input = ContactsContract.Contacts
				.openContactPhotoInputStream(context.getContentResolver(),
						contactUri);

		if (input == null) {
			bitMap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.profile_icon);

		} else {
			bitMap = BitmapFactory.decodeStream(input);
		}

		return bitMap;
	}

	/**
	 * getter setter contact array list method
	 */
	public static ArrayList<ContactBean> getFullContactArrayList() {
		// Returns the live static list, not a copy, so callers' changes affect it directly.
		return contactArrayList;
	}
	public void setFullContactArrayList(ArrayList<ContactBean> contactArrayList) {			
		LoadContactsFromDevice.contactArrayList.clear();
		LoadContactsFromDevice.contactArrayList.addAll(contactArrayList);


	}

	public void addNewContact( ContactBean contactBean,Long originalContactId,Context context) {
		for (int index = 0; index < contactArrayList.size(); index++) {
			// Compares trimmed numbers exactly; a match ends the method without adding or loading
			// a photo.
			if(contactBean.getContactNumber().trim().equals(contactArrayList.get(index).getContactNumber().trim())){
				return;
			}        
		}
		contactBean.setContactImage(getImage(originalContactId,context));
		contactArrayList.add(contactBean);
	}


	public static void clearCachedContacts() {
		contactArrayList.clear();
	}

}
