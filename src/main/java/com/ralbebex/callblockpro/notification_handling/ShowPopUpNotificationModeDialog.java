/*
 * Shows a list dialog built from labels the caller supplies and maps the tapped row to a
 * notification mode, which is saved through a new NotificationSetting.
 */
package com.ralbebex.callblockpro.notification_handling;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ShowPopUpNotificationModeDialog {

	private CharSequence[] items ;
	
	public ShowPopUpNotificationModeDialog(String[] allItems) {
		items = allItems;
		
	}

	public void showDialog(final Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Select a Mode ");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				NotificationSetting objNotificationsetting = new NotificationSetting(
						context);

				// Row 0 means send SMS and row 1 means don't, so the labels must be passed in that
				// order. Any other row changes nothing.
				if (item == 0) {
					objNotificationsetting
							.setNotificationMode(Notification.SendNotificationtSms);

				} else if (item == 1) {

					objNotificationsetting
							.setNotificationMode(Notification.BlockNotificationSms);

				} 
				

			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}
}
