/*
 * Holds the notification mode and message in static fields that every instance and static reader,
 * such as the SMS sender, shares, and saves both to a private SharedPreferences file.
 * loadNotificaionFromPreferences fills the static fields from storage, falling back to no-SMS mode
 * and a default text. Each setter updates the static field first and then commits to storage, so
 * readers see the new value even before the write finishes. storeNotificationMsgFromUser shows an
 * input dialog whose save button goes through setNotificationMsg, with a second dialog shown for
 * blank input. Instances need a Context for preference access and for dialogs.
 */
package com.ralbebex.callblockpro.notification_handling;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

public class NotificationSetting {

	private Context context;

	public NotificationSetting(Context context) {
		this.context = context;
	}// end constructor

	/**
	 * Null until loadNotificaionFromPreferences or setNotificationMode runs. Because it is static,
	 * a change made through any instance is seen everywhere.
	 */
	private static Notification mNotificaionMode = null;

	// this setting is for the SMS sending.
	private static String strNotificaionMsg;
	private static final String PREFS_NAME = "MY_MEMMORY1";

	// default message sent when no message has been stored.
	private static final String strDefaultMsg = "I am busy. catch you later. ";

	private EditText editMessage;

	private SharedPreferences sharedPref;

	private AlertDialog.Builder builder;

	private AlertDialog.Builder warningDialog;
	
	private static final String PREF_NOTIFICATION_MODE = "notification_mode";
	private static final String PREF_NOTIFICATION_MSG = "notification_msg";

	// ==================================================================================

	public void loadNotificaionFromPreferences() {

		sharedPref = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// The stored string is the constant name that setNotificationMode writes through
		// String.valueOf, so valueOf maps it back. When the key is missing, the mode becomes
		// BlockNotificationSms.
		mNotificaionMode = Notification.valueOf(sharedPref.getString(
				PREF_NOTIFICATION_MODE,
				Notification.BlockNotificationSms.toString()));
		strNotificaionMsg = sharedPref.getString(PREF_NOTIFICATION_MSG,
				strDefaultMsg);

	}

	// /// ========================================================================

	// the notification mode currently in use.
	public static Notification getNotificaionMode() {
		return mNotificaionMode;
	}

	public void setNotificationMode(Notification notificaionMode) {
		mNotificaionMode = notificaionMode;

		sharedPref = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// commit writes synchronously, so the mode is on disk when this method returns.
		sharedPref.edit()
				.putString(PREF_NOTIFICATION_MODE, String.valueOf(notificaionMode)).commit();
		
	

	}

	// ====================================================

	public void setNotificationMsg(String msg) {
		// Prints the previous message before it is replaced.
		System.out.println(getNotificationMsg());
		this.strNotificaionMsg = msg;
		
		sharedPref = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		sharedPref.edit().putString(PREF_NOTIFICATION_MSG, msg)
				.commit();
	}

	public static String getNotificationMsg() {

		return strNotificaionMsg;
	}

	// ========================================================================
	// this will only save the notification message.
	public void storeNotificationMsgFromUser() {
		// The warning dialog is only built here. The save handler below shows it when the entered
		// text is empty.
		warningDialog = new AlertDialog.Builder(context);

		warningDialog.setTitle(" Warning  ");
		warningDialog.setMessage("Please enter a Message. ")
				.setCancelable(true)
				.setPositiveButton("OK ",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});

		// Kept in a field so the save listener can read the text when the button is pressed.
		editMessage = new EditText(context);

		builder = new AlertDialog.Builder(context);

		builder.setTitle(" Add New Notification Message  ");
		builder.setMessage(
				" Enter the new Message you want to send during blocking. ")
				.setView(editMessage)
				.setCancelable(true)
				.setPositiveButton("Save Msg ",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								// Trimming means whitespace-only input such as "   " counts as
								// empty and brings up the warning instead of being saved.
								String msg = editMessage.getText().toString()
										.trim();

								if (!msg.equals("") ) {

									setNotificationMsg(msg);
								
								} else {
									warningDialog.show();

								}

							}
						}).setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							// Cancel, like OK on the warning, does nothing beyond the dialog's
							// default dismissal.
							public void onClick(DialogInterface dialog, int id) {

							}
						}).show();

	}

}
