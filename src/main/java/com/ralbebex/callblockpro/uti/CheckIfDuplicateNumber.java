/*
 * Checks numbers about to be added against everything already stored for one mode, both the group
 * numbers and the list numbers, and shows a warning dialog naming the black or white list on the
 * first match. One overload tests a batch of contacts by exact string match; the other tests a
 * single typed number by its last ten characters. Each call builds a fresh dialog builder and
 * reloads the stored numbers.
 */
package com.ralbebex.callblockpro.uti;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ralbebex.callblockpro.beans.ContactBean;
import com.ralbebex.callblockpro.database_handling.DBAdapter;
import com.ralbebex.callblockpro.database_handling.GroupDataBaseHandling;

import java.util.ArrayList;

public class CheckIfDuplicateNumber {
	private AlertDialog.Builder alertbox;
	private Context context;


	public CheckIfDuplicateNumber(Context context) {
		this.context = context;
	}

	public boolean isDuplicateNumber(BlockMode strStoreMode ,
			ArrayList<ContactBean> arrayListNumber) {
		boolean isDuplicate = false;
		alertbox = new AlertDialog.Builder(context);
		alertbox.setNeutralButton("Ok",  new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}});

		GroupDataBaseHandling objGroupDB = new GroupDataBaseHandling();
		ArrayList<String> arrayListStr = new ArrayList<String>();
		// Group numbers and list numbers for the same mode are merged, so a clash with either
		// counts.
		arrayListStr.addAll(objGroupDB.getAllNumbers(strStoreMode));
		DBAdapter objDB = new DBAdapter(context);
		arrayListStr.addAll(objDB.getAllListNumbers(strStoreMode));

		// Stops at the first batch entry already stored; an empty batch returns false without any
		// dialog.
		for (int i = 0; i < arrayListNumber.size(); i++) {

			// Exact, case-sensitive match: "+911234567890" does not match a stored "1234567890".
			if (arrayListStr.contains(arrayListNumber.get(i).getContactNumber())) {
				alertbox.setTitle("Warning");
				alertbox.setMessage("Duplicate number found in "+getName(strStoreMode));
				alertbox.show();

				isDuplicate = true;
				return isDuplicate;
			}
		}
		isDuplicate = false;
		return isDuplicate;
	}
	/**
	 * Compares by the tail of each number rather than the whole string: its last 10 characters, so
	 * "+91" plus ten digits (13 characters) matches the bare ten-digit form, and a number of 10 or
	 * fewer characters is compared whole. Stored numbers are trimmed first; the entered one is not.
	 */
	public boolean isDuplicateNumber(BlockMode strStoreMode ,
			String strNumber) {
		boolean isDuplicate = false;
		alertbox = new AlertDialog.Builder(context);
		alertbox.setNeutralButton("Ok",  new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}});

		GroupDataBaseHandling objGroupDB = new GroupDataBaseHandling();
		ArrayList<String> arrayListStr = new ArrayList<String>();
		arrayListStr.addAll(objGroupDB.getAllNumbers(strStoreMode));
		DBAdapter objDB = new DBAdapter(context);
		arrayListStr.addAll(objDB.getAllListNumbers(strStoreMode));
		// Example: "09876543210" (11 characters) keeps "9876543210"; "12345" stays whole.
		String enteredNumber=strNumber.substring(Math.max(0, strNumber.length()-10),strNumber.length());

		for (int i = 0; i < arrayListStr.size(); i++) {
			String tempNumberStr=arrayListStr.get(i);
			tempNumberStr= tempNumberStr.trim();
			String tempNumber=tempNumberStr.substring(Math.max(0, tempNumberStr.length()-10),tempNumberStr.length());
			if (tempNumber.equalsIgnoreCase(enteredNumber)) {
				alertbox.setTitle("Warning");
				alertbox.setMessage("Duplicate number found in "+getName(strStoreMode));
				alertbox.show();
				isDuplicate = true;
				return isDuplicate;
			}
		}
		isDuplicate = false;
		return isDuplicate;
	}
	/**
	 * Any mode other than BlackListMode, null included, is reported as the white list.
	 */
	private String getName(BlockMode strStoreMode) {
		String returnString="White List";
		if (strStoreMode==BlockMode.BlackListMode) {
			returnString="Black List";
		}
		return returnString;
	}

}
