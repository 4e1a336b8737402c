/*
 * Sends the stored notification text by SMS to a given number, but only when the shared
 * notification mode asks for it. The mode and text are the static values held in
 * NotificationSetting.
 */
package com.ralbebex.callblockpro.notification_handling;

import android.telephony.SmsManager;

import java.util.ArrayList;

public class NotificationHandling {
	
	public NotificationHandling() {
		
	}
	
	public void sendSMS(String  number)
	{
		
		// The mode is null until NotificationSetting loads or sets it, and in that case nothing is
		// sent.
		if (NotificationSetting.getNotificaionMode()  == Notification.SendNotificationtSms)
		{
			String strNotificaionMsg = NotificationSetting.getNotificationMsg();
			 SmsManager sms = SmsManager.getDefault();
			 // A message longer than one SMS is divided and sent in parts.
			 ArrayList<String> parts = sms.divideMessage(strNotificaionMsg);
			 if (parts.size() > 1) {
				 sms.sendMultipartTextMessage(number, null, parts, null, null);
			 } else {
				 sms.sendTextMessage(number, null, strNotificaionMsg, null, null);
			 }
			 
		}
		
		
	}
	
	
	

}
