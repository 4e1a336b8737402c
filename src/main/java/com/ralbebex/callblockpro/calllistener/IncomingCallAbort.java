/*
 * An activity that ends the ringing call as soon as it starts. onCreate looks up the telephony
 * binder. onStart then registers a phone-state receiver and calls reject, which ends the call,
 * silences the ringer, sends the task to the back and finishes. The receiver and reject share the
 * isSuccess flag so that only one of them asks for the screen to finish.
 */
package com.ralbebex.callblockpro.calllistener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public class IncomingCallAbort extends Activity{
	
	private ITelephony telephonyService;
	private AlertDialog.Builder alertbox;
	private static final String TAG=IncomingCallAbort.class.getSimpleName();
	/**
	 * Set to true by reject and by the receiver before either of them finishes the activity.
	 */
	private boolean isSuccess=false;
	private TelephonyManager telephonyManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alertbox=new AlertDialog.Builder(this);
		alertbox.setNeutralButton("Ok", new  DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		getIntent().getExtras().getString("number");
		Log.v(TAG+" onCreate","onCreate of callabort");
		telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);		
		
		connectToTelephonyService();
	}
	// Obtains the hidden ITelephony interface through reflection
	private void connectToTelephonyService() 
	{
		try 
		{
			Log.v(TAG+" connectToTelephony","telephony service");
			Class<?> c = Class.forName(telephonyManager.getClass().getName());
			Method m = c.getDeclaredMethod("getITelephony");
			m.setAccessible(true);
			telephonyService = (ITelephony)m.invoke(telephonyManager); 
			
		} catch (Exception e)
		{
			// If the lookup fails, telephonyService stays null and the screen closes without
			// trying to end the call.
			finish();
		}
	}
	private void ignoreCallAidl() 
	{
		try
		{
			Log.v(TAG+" ignorecallAidl","aidl call ignore");
			// An exception here, including one from a null telephonyService, skips the rest of
			// this try block and is only logged, so reject still goes on to move the task back and
			// finish.
			telephonyService.endCall();
			telephonyService.silenceRinger();
			Log.v(TAG+" ignorecallAidl","end call");
		} 
		catch (Exception e) 
		{
			Log.e(TAG, "can't end the call", e);
		}
	}
	BroadcastReceiver PhoneState=new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) 
		{
			if(intent.getAction().equals("android.intent.action.PHONE_STATE"))
			{
				String state=intent.getStringExtra(TelephonyManager.EXTRA_STATE);
				// Off-hook or idle means the phone is no longer ringing, so this screen has
				// nothing left to do and is finished unless isSuccess shows that this was already
				// requested.
				if(state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || state.equals(TelephonyManager.EXTRA_STATE_IDLE))
				{
				if(!isSuccess)
					if(!isFinishing())
					{isSuccess=true;
					finish();}
				}
			}
			
		}
		
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen finished in onCreate never reached onStart, which registers the receiver.
		try {
			unregisterReceiver(PhoneState);
		} catch (IllegalArgumentException e) {
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter ph=new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		registerReceiver(PhoneState, ph);
		
		reject();
	}
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	void reject()
	{
		isSuccess=true;
		ignoreCallAidl();
		moveTaskToBack(true);
		finish();
	}
}
