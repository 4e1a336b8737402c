/*
 * Inspects each received SMS while the app mode is not Off and decides from the sender whether to
 * block it. In blacklist mode, a matching entry whose incoming-SMS flag is "not" blocks it. In any
 * other mode the message is blocked unless a matching entry allows it. Before the decision, the
 * stored list from DBAdapter and the GroupManagement members are merged into one list. blockSMS
 * then stops the ordered broadcast, saves the joined message body to the app's own inbox, shows a
 * notification, writes an "IncomingSms" log row and passes the sender to
 * NotificationHandling.sendSMS.
 */
package com.ralbebex.callblockpro.calllistener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.ralbebex.callblockpro.LogActivity;
import com.ralbebex.callblockpro.beans.CallBean;
import com.ralbebex.callblockpro.database_handling.DBAdapter;
import com.ralbebex.callblockpro.database_handling.InboxDBHandling;
import com.ralbebex.callblockpro.database_handling.LogDBHandling;
import com.ralbebex.callblockpro.group_management.GroupManagement;
import com.ralbebex.callblockpro.notification_handling.NotificationHandling;
import com.ralbebex.callblockpro.notification_handling.NotificationSetting;
import com.ralbebex.callblockpro.uti.AppMode;
import com.ralbebex.callblockpro.uti.AppModeSelection;
import com.ralbebex.callblockpro.uti.BlockMode;
import com.ralbebex.callblockpro.uti.ModeSelection;
import com.ralbebex.callblockpro.uti.ShowMsgOnNotificationBar;

import java.util.ArrayList;

public class SmsBlock extends BroadcastReceiver 
{
	private ArrayList<CallBean> callList=new ArrayList<CallBean>();
	private ArrayList<CallBean> whiteList = new ArrayList<CallBean>();
	private String strSmsNumber;
	private String MSG_TYPE;
	private String strStoredNumber;
	private String strSmsBody;
	private String strSmsName;
	private String orignalNumber;
	private Context context;
	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.context = context;
		if(AppModeSelection.getAppMode() == null) {
			AppModeSelection.loadModeFromPreferences(context);
		
			ModeSelection.loadModeFromPreferences(context);
			NotificationSetting objNotification = new NotificationSetting(context);
			objNotification.loadNotificaionFromPreferences();
		}
		if(!(AppModeSelection.getAppMode() == AppMode.Off)) {
		if(ModeSelection.getActiveMode() == BlockMode.BlackListMode) {
		MSG_TYPE=intent.getAction();		
		DBAdapter objDataBase=new DBAdapter(null);		
		objDataBase.getValue();
		objDataBase.close();		
		callList.addAll(objDataBase.getCallList());
		GroupManagement objGroup = new GroupManagement(context);
		callList.addAll(objGroup.getAllUserForCallListners());
		if(MSG_TYPE.equals("android.provider.Telephony.SMS_RECEIVED"))
		{
			SmsMessage[] smsMessage;
			// The "pdus" extra holds one raw PDU per part of the message, and each one is turned
			// into an SmsMessage in the same order.
			Object[] messages=(Object[])intent.getExtras().get("pdus");
			smsMessage=new SmsMessage[messages.length];
			for(int n=0;n<messages.length;n++)
			{
				smsMessage[n]=SmsMessage.createFromPdu((byte[])messages[n]);
			}
			// The sender is read from the first part only.
			strSmsNumber=smsMessage[0].getOriginatingAddress();
			orignalNumber=strSmsNumber;
			// The sender is cut to its last ten characters for matching; for example
			// "+919876543210" becomes "9876543210". orignalNumber keeps the full address for the
			// inbox, the notification and the log.
			strSmsNumber=strSmsNumber.substring(Math.max(0, strSmsNumber.trim().length()-10),strSmsNumber.trim().length());
			intent.getStringExtra("incoming_number");
			for(int i=0;i<callList.size();i++)
			{
				strStoredNumber=callList.get(i).getNumber().trim().substring(Math.max(0, callList.get(i).getNumber().length()-10), callList.get(i).getNumber().length());
				if(strStoredNumber.trim().equalsIgnoreCase(strSmsNumber.trim()))
				{
					// Only an entry flagged "not" for incoming SMS blocks the message; a match
					// with any other flag lets the loop continue with later entries.
					if(callList.get(i).getIncomingSMS().trim().equalsIgnoreCase("not"))
					{
						
						// A long message comes in several parts; the inbox keeps all of them.
						strSmsBody = "";
						for (SmsMessage part : smsMessage) {
							strSmsBody += part.getMessageBody();
						}
						strSmsName=callList.get(i).getName();
						blockSMS();
						// A number in the list and in a group is blocked once.
						break;
					}					
											  
				}							
			}						
		}
		}
		else {
			MSG_TYPE=intent.getAction();		
			DBAdapter objDataBase=new DBAdapter(null);		
			objDataBase.getWhiteList();
			whiteList.addAll(objDataBase.getWhiteArrayList());
			objDataBase.close();  
			GroupManagement objGroup = new GroupManagement(context);
			whiteList.addAll(objGroup.getAllUserForCallListners());
			if(MSG_TYPE.equals("android.provider.Telephony.SMS_RECEIVED"))
			{
				SmsMessage[] smsMessage;
				Object[] messages=(Object[])intent.getExtras().get("pdus");
				smsMessage=new SmsMessage[messages.length];
				for(int n=0;n<messages.length;n++)
				{
					smsMessage[n]=SmsMessage.createFromPdu((byte[])messages[n]);
				}
				strSmsNumber=smsMessage[0].getOriginatingAddress();
				orignalNumber=strSmsNumber;
				strSmsNumber=strSmsNumber.substring(Math.max(0, strSmsNumber.trim().length()-10),strSmsNumber.trim().length());
				intent.getStringExtra("incoming_number");
				boolean isPresentInWhiteList = false;
				for(int i=0;i<whiteList.size();i++)
				{
					strStoredNumber=whiteList.get(i).getNumber().trim().substring(Math.max(0, whiteList.get(i).getNumber().length()-10), whiteList.get(i).getNumber().length());
					if(strStoredNumber.trim().equalsIgnoreCase(strSmsNumber.trim()))
					{
						
							if(whiteList.get(i).getIncomingSMS().equalsIgnoreCase("not"))
							{
								isPresentInWhiteList = false;
							}
							else
							{
								isPresentInWhiteList = true;
							}
							// The first matching entry decides; a sender with no match leaves the
							// flag false, so its message is blocked.
							break;						
					}							
				}		
				if(!isPresentInWhiteList) {
						strSmsBody = "";
						for (SmsMessage part : smsMessage) {
							strSmsBody += part.getMessageBody();
						}
						// This branch uses no entry's name, so the inbox and the log get the fixed
						// name "no name".
						strSmsName= "no name";
						blockSMS();
					}				
			}
		}
		}
		
	}
	private void blockSMS() {
		setResultData(null);
        setResultCode(0);
        setResultExtras(null);               
        this.clearAbortBroadcast();
        // abortBroadcast keeps the ordered SMS broadcast from reaching receivers of lower
        // priority, so the message is kept only in the app's inbox below.
        this.abortBroadcast();
        InboxDBHandling objInboxDB=new InboxDBHandling();
        // The full originating address is stored, not the shortened one used for matching.
        objInboxDB.addToInboxDB(strSmsName, orignalNumber, strSmsBody);
        displayNotificationOnBar(orignalNumber);
        LogDBHandling objAddLog=new LogDBHandling();
		objAddLog.setLog(strSmsName, orignalNumber, "IncomingSms");
		NotificationHandling objSendNotificaion=new NotificationHandling();
		objSendNotificaion.sendSMS(orignalNumber);
	}
	private void displayNotificationOnBar(String number) {
		
		Intent notifyIntent = new Intent(Intent.ACTION_MAIN);
		notifyIntent.setClass(context, LogActivity.class);
		ShowMsgOnNotificationBar showNotification = new ShowMsgOnNotificationBar(context);
		// The notification is given an intent aimed at LogActivity, along with the sender's full
		// address and the title text.
		showNotification.setOneTimeNotification(3, number, notifyIntent, "Blocked SMS");

		
}
	
}
