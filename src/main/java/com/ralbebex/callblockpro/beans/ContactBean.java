/*
 * Carries one device contact to the list screens: its numeric id, display name, a single phone
 * number and an optional photo as a Bitmap, with no checks on any value.
 */
package com.ralbebex.callblockpro.beans;

import android.graphics.Bitmap;

public class ContactBean {

	private long contactId;
	private String contactName;
	private String contactNumber;
	private Bitmap contactImage;

	public long getContactId() {
		return contactId;
	}
	public void setContactId(long contactId) {
		this.contactId = contactId;
	}
	public String getContactName() {
		return contactName;
	}
	/**
	 * The setter for contactName is named setContact_Name, unlike the other setters, so callers
	 * must use that name.
	 */
	public void setContact_Name(String contactName) {
		this.contactName = contactName;
	}
	public String getContactNumber() {
		return contactNumber;
	}
	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}
	public Bitmap getContactImage() {
		return contactImage;
	}
	public void setContactImage(Bitmap contactImage) {
		this.contactImage = contactImage;
	}
}
