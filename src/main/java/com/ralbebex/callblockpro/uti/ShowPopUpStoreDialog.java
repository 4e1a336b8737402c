/*
 * Shows a "Save In." list dialog whose first two choices set the shared StoreMode to black list or
 * white list. Unless CheckIfDuplicateNumber reports a duplicate, it then goes on to the step that
 * the user type selects. The one-argument showDialog checks the blocked-contact list held by
 * AddContactActivity, then opens BlockParametersDialog or calls GroupManagement.createGroup. The
 * Bundle overload checks the single number under key "strNumber", then writes the contact to the
 * database or calls createSingleGroup. The mode is set before the duplicate check, so the check
 * and the later write both use the chosen list.
 */
package com.ralbebex.callblockpro.uti;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralbebex.callblockpro.AddContactActivity;
import com.ralbebex.callblockpro.database_handling.DBAdapter;
import com.ralbebex.callblockpro.group_management.GroupManagement;

public class ShowPopUpStoreDialog {

	/**
	 * Labels shown in order; index 0 selects the black list and index 1 the white list, and any
	 * further index leaves the current store mode unchanged.
	 */
	private CharSequence[] items;
	private Bundle data = new Bundle();
	private Context context;
	private AlertDialog.Builder alertbox;

	public ShowPopUpStoreDialog(String[] allItems) {

		items = allItems;
	}

	public Bundle getData() {
		return data;
	}

	public void setData(Bundle data) {
		this.data = data;
	}

	/**
	 * strUserType "list" or "group" picks the follow-up step; any other value only changes the
	 * store mode.
	 */
	public void showDialog(Context context, final String strUserType) {

		// Kept in the field so that addContactToDatabase can build its alert later.
		this.context = context;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Save In. ");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Do something with the selection
				CheckIfDuplicateNumber objCheckForDuplicate = new CheckIfDuplicateNumber(
						context);

				// The tapped row index decides the mode, and the mode is set here so that the
				// duplicate check below already uses the chosen list.
				if (item == 0) {
					StoreMode.setStoreMode(BlockMode.BlackListMode);

				} else if (item == 1) {

					StoreMode.setStoreMode(BlockMode.WhiteListMode);
				}

				// Only "list" and "group" (any case) lead to a follow-up step; for any other type
				// the tap only changes the mode.
				if (strUserType.equalsIgnoreCase("list")) {
					if (!objCheckForDuplicate.isDuplicateNumber(
							StoreMode.getStoreMode(),
							AddContactActivity.getBlockedContactArrayList())) {

						BlockParametersDialog objParametersDialog = new BlockParametersDialog();
						objParametersDialog
								.getBlockParameters(context, strUserType);
					}
				} else if(strUserType.equalsIgnoreCase("group")){
					if (!objCheckForDuplicate.isDuplicateNumber(
							StoreMode.getStoreMode(),
							AddContactActivity.getBlockedContactArrayList())){
						
						GroupManagement objAddNewGroup = new GroupManagement(context);
						objAddNewGroup.createGroup();
					}
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Same dialog, but it works on one contact carried in the Bundle instead of the list held by
	 * AddContactActivity.
	 */
	public void showDialog(Context context,final Bundle data, final String strUserType) {

		this.context = context;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Save In. ");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Do something with the selection
				CheckIfDuplicateNumber objCheckForDuplicate = new CheckIfDuplicateNumber(
						context);

				if (item == 0) {

					StoreMode.setStoreMode(BlockMode.BlackListMode);

				} else if (item == 1) {

					StoreMode.setStoreMode(BlockMode.WhiteListMode);

				}
				
				
				if (strUserType.equalsIgnoreCase("list")) {
					if (!objCheckForDuplicate.isDuplicateNumber(
							StoreMode.getStoreMode(),
							data.getString("strNumber"))) {
						addContactToDatabase(data);
					}
				} else if(strUserType.equalsIgnoreCase("group")){
					if (!objCheckForDuplicate.isDuplicateNumber(
											StoreMode.getStoreMode(),
											data.getString("strNumber"))){
						GroupManagement objAddNewGroup = new GroupManagement(context);
						objAddNewGroup.createSingleGroup(data);
					}
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Reads five strings from the Bundle and stores them in the list that StoreMode currently
	 * names, then shows a success alert that names that list.
	 */
	private void addContactToDatabase(Bundle data) {

		alertbox = new AlertDialog.Builder(context);
		alertbox.setNeutralButton("Ok",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {

					}
				});

		String strName = data.getString("strName");
		String strNumber = data.getString("strNumber");
		String strIncomingCall = data.getString("strIncomingCall");

		String strOutgoingCall = data.getString("strOutgoingCall");

		String strIncomingSMS = data.getString("strIncomingSMS");

		DBAdapter dbAdapter = new DBAdapter(null);

		// Any mode other than BlackListMode is stored in the white list.
		if (StoreMode.getStoreMode() == BlockMode.BlackListMode) {
			
			dbAdapter.setValue(strName, strNumber,
					strIncomingCall, strOutgoingCall,
					strIncomingSMS);
			alertbox.setMessage("Number added successfully in Black list");
		} else {
			
			dbAdapter.setWhiteList(strName, strNumber,
					strIncomingCall, strOutgoingCall,
					strIncomingSMS);
			alertbox.setMessage("Number added successfully in White List");
		}

		alertbox.setTitle("Success");

		alertbox.show();

		// The adapter is closed only after the write and the alert call have run.
		dbAdapter.close();

	}
}
