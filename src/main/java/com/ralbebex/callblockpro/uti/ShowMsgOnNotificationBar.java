/*
 * Posts a single notification about a blocked number or message, which opens the given intent when
 * tapped.
 */
package com.ralbebex.callblockpro.uti;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralbebex.callblockpro.R;

/**
 * Shows message in notification bar
 * on block of contact
 */
public class ShowMsgOnNotificationBar {
	private Context context;
	private NotificationManager notificationManager;

	
	public ShowMsgOnNotificationBar(Context context) {
		this.context = context;
	}

	public  void setOneTimeNotification(int id, String strMessage, Intent notifyIntent, String text) {

		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

		// The ticker reads the message followed by " is Blocked", time-stamped now.
		Notification notif = new Notification(R.drawable.app_icon_72, strMessage+" is Blocked", System.currentTimeMillis());

		// id serves as both request code and notification id, so a later call with the same id
		// replaces this one.
		PendingIntent i = PendingIntent.getActivity(context, id, notifyIntent, 0);
		notif.setLatestEventInfo(context, strMessage, text, i);
		notif.defaults = Notification.DEFAULT_ALL;
		notif.flags |= Notification.FLAG_SHOW_LIGHTS;
		// Default sound, vibration and lights apply, and tapping dismisses it.
		notif.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(id, notif);
	}


};
