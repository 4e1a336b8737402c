package com.ralbebex.callblockpro.notification_handling;

/**
 * Constant names are saved as preference strings and read back with valueOf, so renaming a
 * constant breaks stored settings.
 */
public enum Notification {
	
		
		SendNotificationtSms,
		//dont send sms.
		BlockNotificationSms

}
