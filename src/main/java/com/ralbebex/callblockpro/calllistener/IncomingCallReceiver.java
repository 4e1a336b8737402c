/*
 * Reacts to phone-state broadcasts while the app mode is not Off, and checks each ringing call
 * that carries a number. In blacklist mode, a matching entry whose incoming flag is "not" gets the
 * call blocked. In any other mode the call is blocked unless a matching entry allows it. Blocking
 * shows a notification, writes a log row, starts IncomingCallAbort to end the call and passes the
 * number to NotificationHandling.sendSMS. Stored numbers come from DBAdapter and from
 * GroupManagement members, merged into one list.
 */
package com.ralbebex.callblockpro.calllistener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.ralbebex.callblockpro.LogActivity;
import com.ralbebex.callblockpro.beans.CallBean;
import com.ralbebex.callblockpro.database_handling.DBAdapter;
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

public class IncomingCallReceiver extends BroadcastReceiver 
{
	private ArrayList<CallBean> callList=new ArrayList<CallBean>();
	private ArrayList<CallBean> whiteList=new ArrayList<CallBean>();
	private String strIncomingNumber;
	private String strGetNumber;
	private String orignalNumber;
	private Context context;
	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.context = context;
			// The app mode, block mode and notification settings are loaded only while no app mode
			// is set yet, so later broadcasts reuse the values already held in memory.
			if(AppModeSelection.getAppMode() == null) {
			AppModeSelection.loadModeFromPreferences(context);
		
			ModeSelection.loadModeFromPreferences(context);
			NotificationSetting objNotification = new NotificationSetting(context);
			objNotification.loadNotificaionFromPreferences();
		}
		if(!(AppModeSelection.getAppMode() == AppMode.Off)) {
				 if(intent.getAction().equalsIgnoreCase("android.intent.action.PHONE_STATE")) {
			String state=intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		  
			// A withheld caller sends no number, so there is nothing to match, log or answer.
			if(state.equals(TelephonyManager.EXTRA_STATE_RINGING) && intent.getStringExtra("incoming_number") != null)	{
				if(ModeSelection.getActiveMode() == BlockMode.BlackListMode) {
					doIncoming(intent.getStringExtra("incoming_number"), context);
				}
				else {
					doIncomingWhiteList(intent.getStringExtra("incoming_number"), context);
				}
				}	
			}
			}		
	}
	
	
	
	/*
	 * The incoming number is cut down to its trailing digits and compared 
	 * with the stored and group entries. If an entry matches and its incoming 
	 * call is blocked, IncomingCallAbort is started with the number in the 
	 * intent so the call gets rejected.
	 */
	private void doIncoming(String number,Context c)
	{
		// Keeps at most the last ten characters so that numbers with and without a country prefix
		// match; for example "+919876543210" (13 characters) gives substring(3, 13) =
		// "9876543210", and a number of ten characters or fewer is kept whole.
		strIncomingNumber=number.substring(Math.max(0, number.length()-10),number.length());
		// orignalNumber holds the shortened number, and that is what the notification and the log
		// receive; the abort intent and sendSMS get the full number.
		orignalNumber=strIncomingNumber;
		DBAdapter objDBAdapter=new DBAdapter(null);
		objDBAdapter.getValue();
		callList=objDBAdapter.getCallList();
		objDBAdapter.close();
		GroupManagement objGroup = new GroupManagement(context);
		callList.addAll(objGroup.getAllUserForCallListners());
		
		for(int i=0;i<callList.size();i++)
		{
			strGetNumber=callList.get(i).getNumber().trim().substring(Math.max(0, callList.get(i).getNumber().length()-10), callList.get(i).getNumber().length());
			if(strGetNumber.equalsIgnoreCase(strIncomingNumber))
			{
				
				// The stored incoming flag "not" marks the number as blocked for incoming calls; a
				// match with any other flag lets the loop go on to later entries.
				if(callList.get(i).getIncoming().trim().equalsIgnoreCase("not"))
				{
					displayNotificationOnBar(orignalNumber);
					Intent intent=new Intent(context,IncomingCallAbort.class);
					// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
					// activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle=new Bundle();
					bundle.putString("number", number);
					intent.putExtras(bundle);
					LogDBHandling objAddLog=new LogDBHandling();
					objAddLog.setLog(callList.get(i).getName(), orignalNumber, "IncomingCall");
					context.startActivity(intent);
					NotificationHandling objSendNotificaion=new NotificationHandling();
					objSendNotificaion.sendSMS(number);
					// A number in the list and in a group is blocked once.
					break;
				}
							}
		}
	}
	private void doIncomingWhiteList(String number,Context c)
	{
		strIncomingNumber=number.substring(Math.max(0, number.length()-10),number.length());
		orignalNumber=strIncomingNumber;
		DBAdapter objDBAdapter=new DBAdapter(null);
		objDBAdapter.getWhiteList();
		whiteList.addAll(objDBAdapter.getWhiteArrayList());
		objDBAdapter.close();
		GroupManagement objGroup = new GroupManagement(context);
		// Group members are added after the stored white list, so for a number in both, the stored
		// entry is met first and decides.
		whiteList.addAll(objGroup.getAllUserForCallListners());
		boolean isPresentInWhiteList = false;
		for(int i=0;i<whiteList.size();i++)
		{
			strGetNumber=whiteList.get(i).getNumber().trim().substring(Math.max(0, whiteList.get(i).getNumber().length()-10), whiteList.get(i).getNumber().length());
			if(strGetNumber.equalsIgnoreCase(strIncomingNumber))
			{
				
				if(whiteList.get(i).getIncoming().equalsIgnoreCase("not"))
				{
					isPresentInWhiteList = false;
				}
				else
				{
				 isPresentInWhiteList = true;	
				}
				// Only the first entry with the same trailing digits is considered; no match at
				// all leaves the flag false, so an unknown number is blocked.
				break;
							}
		}
		if(!isPresentInWhiteList) {
					displayNotificationOnBar(orignalNumber);
					Intent intent=new Intent(context,IncomingCallAbort.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle=new Bundle();
					bundle.putString("number", number);
					intent.putExtras(bundle);
					LogDBHandling objAddLog=new LogDBHandling();
					// The log row uses the fixed name "no name" rather than the name of a stored
					// entry.
					objAddLog.setLog("no name", orignalNumber, "IncomingCall");
					context.startActivity(intent);
					NotificationHandling objSendNotificaion=new NotificationHandling();
					objSendNotificaion.sendSMS(number);
				}
	}
private void displayNotificationOnBar(String number) {
		
		Intent notifyIntent = new Intent(Intent.ACTION_MAIN);
		notifyIntent.setClass(context, LogActivity.class);
		ShowMsgOnNotificationBar showNotification = new ShowMsgOnNotificationBar(context);
		// The notification is given an intent aimed at LogActivity, along with the shortened
		// number and the title text.
		showNotification.setOneTimeNotification(3, number, notifyIntent, "Blocked Incoming call");
		
}
	
}
