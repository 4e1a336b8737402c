package com.ralbebex.callblockpro.notification_handling;

import android.telephony.SmsManager;

public class NotificationHandling {
	
	public NotificationHandling() {
		
	}
	
	public void sendSMS(String  number)
	{
		
		// Sends only in SendNotificationtSms mode. A null mode, before preferences are loaded,
		// sends nothing.
		if (NotificationSetting.getNotificaionMode()  == Notification.SendNotificationtSms)
		{
			String strNotificaionMsg = NotificationSetting.getNotificationMsg();
			 SmsManager sms = SmsManager.getDefault();
			 sms.sendTextMessage(number, null, strNotificaionMsg, null, null);
			 
		}
		
		
	}
	
	
	

}
