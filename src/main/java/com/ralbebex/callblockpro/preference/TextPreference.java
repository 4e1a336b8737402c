/*
 * A preference row that acts on taps according to its key, read as an integer: key 3 stores a
 * notification message, keys 4, 5 and 6 ask for confirmation and then clear contacts with groups,
 * logs or the inbox, and keys 7, 8 and 9 start an activity or a view intent. onBindView takes the
 * context and builds the two dialog builders that onClick reuses, so a tap relies on the row
 * having been bound first. Each clearing case rewires the shared warning builder's buttons and
 * message just before showing it. A confirmed clear ends in the success dialog with a matching
 * message.
 */
package com.ralbebex.callblockpro.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ralbebex.callblockpro.AboutUsSettingPreferenceActivity;
import com.ralbebex.callblockpro.MoreAppsPreferenceActivity;
import com.ralbebex.callblockpro.R;
import com.ralbebex.callblockpro.database_handling.DBAdapter;
import com.ralbebex.callblockpro.database_handling.GroupDataBaseHandling;
import com.ralbebex.callblockpro.database_handling.InboxDBHandling;
import com.ralbebex.callblockpro.database_handling.LogDBHandling;
import com.ralbebex.callblockpro.notification_handling.NotificationSetting;

public class TextPreference extends Preference {

	/**
	 * Success dialog shown after a clear; its message is set by whichever clear action ran.
	 */
	private AlertDialog.Builder alertbox;
	/**
	 * Shared by keys 4 to 6, which each reset its Clear handler, Cancel button and message just
	 * before showing it.
	 */
	private AlertDialog.Builder warningAlertbox;
	private Context mApp;

	public TextPreference(Context context) {

		this(context, null);

	}

	public TextPreference(Context context, AttributeSet attrs) {

		this(context, attrs, 0);

	}

	public TextPreference(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		setLayoutResource(R.layout.text_preference_item);

	}

	@Override
	protected void onBindView(View view) {

		super.onBindView(view);
		// Taken here rather than in the constructor, so mApp and both builders stay null until the
		// first bind.
		mApp = getContext();

		setupAlerts();
		Log.d("staus preference ", "onBindView");
	}

	private void setupAlerts() {

		alertbox = new AlertDialog.Builder(mApp);
		alertbox.setTitle("Success");
		alertbox.setNeutralButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}

				});
		// /////////////////////////////////////waringAlertbox
		warningAlertbox = new AlertDialog.Builder(mApp);
		warningAlertbox.setTitle("Warning");
	}

	@Override
	protected void onClick() {

		super.onClick();

		// The key must parse as an integer or this throws NumberFormatException; keys outside 3 to
		// 9 match no case and do nothing.
		switch (Integer.valueOf(getKey())) {

		case 3:// ///////////for setting notification message
		{
			NotificationSetting objSetNotificationMsg = new NotificationSetting(mApp);
			objSetNotificationMsg.storeNotificationMsgFromUser();

		}
			break;

		case 4:// /////////////for clearing all contacts
		{

			warningAlertbox.setNeutralButton("Clear",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// Clears groups first, then the black and white lists, and only then
							// reports success.
							clearAllContactsAndGroups();
							alertbox.setMessage("All Contacts Cleared ");
							alertbox.show();
						}

					});
			setNegativeButton(warningAlertbox);
			warningAlertbox.setMessage("Do you really want to clear All Contacts ? ");
			warningAlertbox.show();

		}
			break;
		case 5:// ///////for clearing logs
		{
			warningAlertbox.setNeutralButton("Clear",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							LogDBHandling objLogDB = new LogDBHandling();
							objLogDB.clearAllLogs();
							alertbox.setMessage("Logs Cleared ");
							alertbox.show();
						}

					});
			setNegativeButton(warningAlertbox);
			warningAlertbox.setMessage("Do you really want to clear Logs ? ");
			warningAlertbox.show();

		}
			break;
		case 6:// ///////////for clearing inbox
		{
			warningAlertbox.setNeutralButton("Clear",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							InboxDBHandling objInboxDB = new InboxDBHandling();
							objInboxDB.clearInbox();
							alertbox.setMessage("Inbox Cleared ");
							alertbox.show();
						}

					});
			setNegativeButton(warningAlertbox);
			warningAlertbox.setMessage("Do you really want to clear Inbox ? ");
			warningAlertbox.show();

		}
			break;
		case 7:// //////////for showing aboutus
		{
			showAboutUs();
		}
			break;
		case 8:// //////////for rate app

		{

			// Hands the store page address to whatever app handles a view intent.
			getContext()
					.startActivity(
							new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.ralbebex.callblockpro")));
		}
			break;
		case 9:{
			showMoreApps();
		}
			break;
		}
	}

	private void showAboutUs() {
		Intent intent = new Intent(getContext(),
				AboutUsSettingPreferenceActivity.class);
		getContext().startActivity(intent);
	}

	private void showMoreApps() {
		Intent intent = new Intent(getContext(),
				MoreAppsPreferenceActivity.class);
		getContext().startActivity(intent);
	}
	/**
	 * Adds a Cancel button whose listener does nothing, so choosing it only dismisses the warning
	 * without clearing.
	 */
	private void setNegativeButton(AlertDialog.Builder dialogBuilder) {
		warningAlertbox.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
	}

	private void clearAllContactsAndGroups() {
		DBAdapter objDbAdapter = new DBAdapter(mApp);
		GroupDataBaseHandling objDbGroup = new GroupDataBaseHandling();
		objDbGroup.clearAllGroup();
		objDbAdapter.clearBlackListValue();
		objDbAdapter.clearWhiteListValue();
	}
}
