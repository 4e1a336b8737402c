/*
 * Asks which services (incoming calls, outgoing calls, incoming SMS) apply to the numbers being
 * added, then stores the choice as three "allowed"/"not" strings. The meaning of a tick flips with
 * the mode from StoreMode.getStoreMode(): in black-list mode a ticked box yields "not", in
 * white-list mode it yields "allowed". The strings go to the contact list or to a new group
 * depending on strUserType, and stay readable afterwards through the getters.
 */
package com.ralbebex.callblockpro.uti;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.ralbebex.callblockpro.AddContactActivity;
import com.ralbebex.callblockpro.R;
import com.ralbebex.callblockpro.group_management.GroupManagement;

public class BlockParametersDialog {
	private AlertDialog.Builder alertbox;
	AlertDialog.Builder builder ;
	private CheckBox cbIncomingCall;
	private CheckBox cbOutgoingCall;
	private CheckBox cbIncomingSMS;
	private String strIncomingCall;
	private String strOutgoingCall;
	private String strIncomingSMS;

	public  void getBlockParameters(final Context context, final String strUserType) {

		View dialogView = View.inflate(context, R.layout.block_parameters, null);

		cbIncomingCall=(CheckBox)dialogView.findViewById(R.id.incomingcheckBoxNew);
		cbOutgoingCall=(CheckBox)dialogView.findViewById(R.id.outgoingcheckBoxNew);
		cbIncomingSMS=(CheckBox)dialogView.findViewById(R.id.smsCheckBoxNew);
		// Warning dialog whose OK rebuilds and reopens this whole dialog, since the choice dialog
		// has already closed when the warning appears.
		alertbox = new AlertDialog.Builder(context);
		alertbox.setNeutralButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						getBlockParameters(context, strUserType);
					}

				});

		builder = new AlertDialog.Builder(context);
		builder.setTitle(" Select the options  ");

		// Non-cancelable, so back cannot close it; the user must pick the action button or Cancel.
		builder.setMessage(" Select the services you want to " + getButtonMessage() + " for this number(s) ")
		.setView(dialogView)
		.setCancelable(false)
		.setPositiveButton(getButtonMessage(), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (StoreMode.getStoreMode() == BlockMode.BlackListMode) {
					setPermissionForBlackListMode();
				} else {
					setPermissionForWhiteListMode();
				}
				// Only in black-list mode with no box ticked are all three "allowed"; storing that
				// would block nothing, so the user is sent back to choose.
				if(strIncomingCall=="allowed"&&strOutgoingCall=="allowed"&&strIncomingSMS=="allowed"&& StoreMode.getStoreMode() == BlockMode.BlackListMode){

					alertbox.setTitle("Warning");
					alertbox.setMessage("Select atleast one CheckBox");
					alertbox.show();
				}	else {
					// Any strUserType other than "list" or "group" stores nothing.
					if(strUserType.equals("list")){

						AddContactActivity.storeContactsInDatabase(strIncomingCall,strOutgoingCall,strIncomingSMS);

					}else if (strUserType.equals("group")){
						GroupManagement objNewGroup = new GroupManagement(context);
						objNewGroup.storeGroupInDatabase(StoreMode.getStoreMode(),strIncomingCall,strOutgoingCall,strIncomingSMS);

					}

				}
			}


			private void setPermissionForWhiteListMode() {
				if (cbIncomingCall.isChecked()) {
					strIncomingCall = "allowed";
				} else {
					strIncomingCall = "not";
				}
				if (cbOutgoingCall.isChecked()) {
					strOutgoingCall = "allowed";
				} else {
					strOutgoingCall = "not";
				}

				if (cbIncomingSMS.isChecked()) {
					strIncomingSMS = "allowed";
				} else {
					strIncomingSMS = "not";
				}
			}

			// Example: only SMS ticked gives incoming "allowed", outgoing "allowed", SMS "not".
			private void setPermissionForBlackListMode() {
				if (cbIncomingCall.isChecked()) {
					strIncomingCall = "not";
				} else {
					strIncomingCall = "allowed";

				}
				if (cbOutgoingCall.isChecked()) {
					strOutgoingCall = "not";

				} else {
					strOutgoingCall = "allowed";

				}
				if (cbIncomingSMS.isChecked()) {
					strIncomingSMS = "not";
				} else {
					strIncomingSMS = "allowed";
				}
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).show();




	}

	/**
	 * Returns "Block" for black-list mode and "Allow" for any other mode, including null.
	 */
	private String getButtonMessage() {
		String buttonMsg=null;
		if (StoreMode.getStoreMode() == BlockMode.BlackListMode) {
			buttonMsg= "Block";
		} else {
			buttonMsg= "Allow";
		}
		return buttonMsg;

	}

	/**
	 * Null until the positive button or a setter assigns it.
	 */
	public String getStrIncoming() {
		return strIncomingCall;
	}

	public void setStrIncoming(String strIncoming) {
		this.strIncomingCall = strIncoming;
	}

	public String getStrOutgoing() {
		return strOutgoingCall;
	}

	public void setStrOutgoing(String strOutgoing) {
		this.strOutgoingCall = strOutgoing;
	}

	public String getStrIncomingSMS() {
		return strIncomingSMS;
	}

	public void setStrIncomingSMS(String strIncomingSMS) {
		this.strIncomingSMS = strIncomingSMS;
	}



}
