package com.ralbebex.callblockpro.calllistener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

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

/**
 * Handles the outgoing-call broadcast while the app mode is not Off, and decides whether the
 * dialled number may be placed. In blacklist mode, a matching entry whose outgoing flag is "not"
 * blocks the call. In any other mode the call is blocked unless a matching entry allows it.
 * Blocking clears the broadcast's result data, aborts the broadcast, shows a notification, writes
 * a log row and passes the number to NotificationHandling.sendSMS.
 */
public class OutgoingCallReceiver extends BroadcastReceiver {

	private final String TAG="Outgoing";
	private ArrayList<CallBean> callList=new ArrayList<CallBean>();
	private ArrayList<CallBean> whiteList=new ArrayList<CallBean>();
	private String strOutgoingNumber;
	private String strGetNumber;
	private Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String strAction=intent.getAction();
		if(AppModeSelection.getAppMode() == null) {
			AppModeSelection.loadModeFromPreferences(context);
		
			ModeSelection.loadModeFromPreferences(context);
			NotificationSetting objNotification = new NotificationSetting(context);
			objNotification.loadNotificaionFromPreferences();
		}
		
		// With the mode Off no check is made, and the broadcast passes through unchanged.
		if(!(AppModeSelection.getAppMode() == AppMode.Off)) {
		if(strAction.equalsIgnoreCase("android.intent.action.NEW_OUTGOING_CALL"))
		{
			if(ModeSelection.getActiveMode() == BlockMode.BlackListMode) {
				doOutgoing(intent.getStringExtra("android.intent.extra.PHONE_NUMBER"));
			}
			else {
				doOutgoingWhiteList(intent.getStringExtra("android.intent.extra.PHONE_NUMBER"));
			}
			
		}
		}
		
	}
	
	
	/*
	 * The dialled number is cut down to its trailing digits and compared with 
	 * the stored and group entries. If a matching entry blocks outgoing calls, 
	 * the result data is set to null so that the call is not placed.
	 */
	
	private void doOutgoing(String number)
	{
		Log.d(TAG, number);
		Log.d(TAG, "this is an number"+number);
		
		// The last ten characters are compared; for example "+919876543210" becomes "9876543210",
		// and shorter numbers are kept whole.
		strOutgoingNumber=number.substring(Math.max(0, number.length()-10),number.length());
		DBAdapter objDBAdapter=new DBAdapter(null);
		objDBAdapter.getValue();
		callList=objDBAdapter.getCallList();
		objDBAdapter.close();
		GroupManagement objGroup = new GroupManagement(context);
		// Stored entries come first and group members follow, so a number in both can match more
		// than once.
		callList.addAll(objGroup.getAllUserForCallListners());
		Log.d(TAG, "outgoing numberlist"+callList);
		for(int i=0;i<callList.size();i++)
		{
			strGetNumber=callList.get(i).getNumber().trim().substring(Math.max(0, callList.get(i).getNumber().length()-10), callList.get(i).getNumber().length());
			if(strGetNumber.equalsIgnoreCase(strOutgoingNumber))
			{
				if(callList.get(i).getOutgoing().trim().equalsIgnoreCase("not"))
				{
					// Null result data means the call is already cancelled, either by an earlier
					// receiver or by an earlier match in this loop, so each further match skips
					// the blocking steps.
					if(getResultData()!=null)
							{
						// Setting the result data of the ordered outgoing-call broadcast to null
						// is what stops the call from being placed.
						setResultData(null);
						this.abortBroadcast();
						
						displayNotificationOnBar(number);
						LogDBHandling objAddLog=new LogDBHandling();
						objAddLog.setLog(callList.get(i).getName(), number, "OutgoingCall");
						NotificationHandling objSendNotificaion=new NotificationHandling();
						objSendNotificaion.sendSMS(number);
							}
				}
			}
		}
	}
	
	private void doOutgoingWhiteList(String number) 
	{	
		
		strOutgoingNumber=number.substring(Math.max(0, number.length()-10),number.length());
		DBAdapter objDBAdapter=new DBAdapter(null);
		objDBAdapter.getWhiteList();
		whiteList.addAll(objDBAdapter.getWhiteArrayList());
		objDBAdapter.close();
		GroupManagement objGroup = new GroupManagement(context);
		whiteList.addAll(objGroup.getAllUserForCallListners());
		boolean isPresentInList = false;
		for(int i=0;i<whiteList.size();i++)
		{
			strGetNumber=whiteList.get(i).getNumber().trim().substring(Math.max(0, whiteList.get(i).getNumber().length()-10), whiteList.get(i).getNumber().length());
			if(strGetNumber.equalsIgnoreCase(strOutgoingNumber))
			{
				// A match flagged "not" ends the search and leaves the call blocked.
				if(whiteList.get(i).getOutgoing().trim().equalsIgnoreCase("not"))
				{
					isPresentInList = false;
					break;
				}
				else
				{
					// An allowed match counts only while the result data is non-null; if the call
					// is already cancelled the loop keeps looking, and with no allowing match the
					// call is blocked below.
					if(getResultData()!=null)
					{
							isPresentInList = true;
							break;
					}
							
				}
							}
		}
		if(!isPresentInList) {
							setResultData(null);
							this.abortBroadcast();
							displayNotificationOnBar(number);
							LogDBHandling objAddLog=new LogDBHandling();
							objAddLog.setLog("no name", number, "OutgoingCall");
							objAddLog.getLogs();
							NotificationHandling objSendNotificaion=new NotificationHandling();
							objSendNotificaion.sendSMS(number);							
								}
		}
	
private void displayNotificationOnBar(String number) {
	
	Intent notifyIntent = new Intent(Intent.ACTION_MAIN);
	notifyIntent.setClass(context, LogActivity.class);
	ShowMsgOnNotificationBar showNotification = new ShowMsgOnNotificationBar(context);
	// The notification is given an intent aimed at LogActivity, along with the full dialled number
	// and the title text.
	showNotification.setOneTimeNotification(3, number, notifyIntent, "Blocked Outgoing Call");

	
}
	
}
