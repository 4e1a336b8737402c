/*
 * Lists stored inbox messages from the inbox database and opens one in InboxMsgActivity when its
 * row is tapped. The field inboxArrayList holds the rows read from the database; it is reloaded in
 * onResume, used for click lookups and drives the empty message shown when it has no items. The
 * action bar offers home, clearing the inbox after a confirm dialog, and settings. On
 * configuration change the layout is picked again by display rotation, and the new list view keeps
 * the old adapter and click listener.
 */
package com.ralbebex.callblockpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbebex.callblockpro.Adapters.InboxListCustomAdapter;
import com.ralbebex.callblockpro.beans.InboxBean;
import com.ralbebex.callblockpro.database_handling.InboxDBHandling;
import com.markupartist.android.widget.ActionBar;

import java.util.ArrayList;

public class InboxActivity extends CallblockProActivity {


	private ListView inboxList;
	private AlertDialog.Builder alertbox;
	private InboxListCustomAdapter inboxListAdapter;
	/**
	 * Shared by the adapter, the row click handler and the empty check; rows are looked up in it
	 * by list position.
	 */
	private ArrayList<InboxBean> inboxArrayList =new ArrayList<InboxBean>();
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentBasedOnLayout();
		setUpActionBar();
		showGoogleAdds();
		inboxList = (ListView) findViewById(R.id.inboxList);		
		inboxListAdapter = new InboxListCustomAdapter(getApplicationContext(), inboxArrayList);	
		// The database rows are copied into the list and added to the adapter one by one before
		// the adapter is attached to the view.
		InboxDBHandling objInboxDb = new InboxDBHandling();
		inboxArrayList.addAll(objInboxDb.getFromInboxDB());		
		for (int i = 0; i < inboxArrayList.size(); i++) {
			inboxListAdapter.add(inboxArrayList.get(i));
		}

		inboxList.setAdapter(inboxListAdapter);
		inboxList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The extra keys name, number, msg and time are the ones InboxMsgActivity reads
				// back.
				Intent intent = new Intent(InboxActivity.this,InboxMsgActivity.class);				
				intent.putExtra("name", inboxArrayList.get(position).getName());
				intent.putExtra("number", inboxArrayList.get(position).getNumber());
				intent.putExtra("msg", inboxArrayList.get(position).getMsg());
				intent.putExtra("time", inboxArrayList.get(position).getTime());
				startActivity(intent);		
			}			
		});
		checkAndDisplayEmptyMsg();
	}
	@Override
	protected void onResume() {	
		super.onResume();
		// The adapter is set in onCreate, so this runs on every resume, including the first; a new
		// adapter is built over freshly read database rows so messages stored while the screen was
		// hidden appear.
		if (inboxListAdapter != null) {
			inboxListAdapter = new InboxListCustomAdapter(getApplicationContext() , inboxArrayList);
			inboxArrayList.clear();
			InboxDBHandling objInboxDb = new InboxDBHandling();
			inboxArrayList.addAll(objInboxDb.getFromInboxDB());
			for (int i = 0; i < inboxArrayList.size(); i++) {
				inboxListAdapter.add(inboxArrayList.get(i));
			}
			inboxList.setAdapter(inboxListAdapter);
		}
		// Runs after the reload so the empty message matches the new row count.
		checkAndDisplayEmptyMsg();
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setContentBasedOnLayout();
		// The new layout's action bar, ad host and list are set up again; the list keeps the
		// adapter and the row click listener of the one it replaces.
		setUpActionBar();
		showGoogleAdds();
		// The listener is read from the old list view before it is replaced, since the new view
		// from setContentView has none.
		AdapterView.OnItemClickListener onItemClick = inboxList.getOnItemClickListener();
		inboxList = (ListView) findViewById(R.id.inboxList);
		inboxList.setAdapter(inboxListAdapter);
		inboxList.setOnItemClickListener(onItemClick);
		checkAndDisplayEmptyMsg();
	}
	
	private int setContentBasedOnLayout() {
		int orientation = 0;
		WindowManager winMan = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		if (null != winMan)
		{
			// Rotations 0 and 180 pick the portrait inbox layout, 90 and 270 the landscape one; 0
			// is returned when no window manager is found.
			orientation = winMan.getDefaultDisplay().getOrientation();
			if(orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180)
			{
				 setContentView(R.layout.inbox_listview);
			}
			else if(orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270)
			{
			    setContentView(R.layout.inbox_listview_landscape);
			}
		}

		return orientation;
	}
	
	private void checkAndDisplayEmptyMsg() {
		final TextView tvEmptyMsg = (TextView) findViewById(R.id.inboxEmptyMsg);
		// An empty list shows the empty message and a non-empty one hides it; the text view is
		// looked up each time because the layout can be replaced on rotation.
		if (inboxArrayList.isEmpty()) {
			tvEmptyMsg.setVisibility(View.VISIBLE);
		} else {
			tvEmptyMsg.setVisibility(View.GONE);
		}
		
	}

	/*************************************************************************
	 * In set Action Bar () we set title for our action bar
	 * 		 and create three action bar button 
	 * 		  1)home
	 * 		  2) delete Inbox.
	 *		 3) setting screen
	 *************************************************************************
	 */
	
	private void setUpActionBar() {
		final ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
		actionBar.setTitle("Inbox ");
		actionBar.setHomeAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				Intent homeIntent=new Intent(InboxActivity.this, HomeScreenActivity.class);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				finish();
			}
			
			public int getDrawable() {
				return R.drawable.icon_home_selector;
			}
		});
		
		// The delete button calls clearInbox, which asks for confirmation before anything is
		// removed.
		actionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				clearInbox();
			}

			public int getDrawable() {
				return R.drawable.icon_del_selector;
			}
		});
		
		actionBar.addAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				Intent intent = new Intent(InboxActivity.this, SettingPreferenceActivity.class);
				startActivity(intent);
				finish();
			}

			public int getDrawable() {
				return R.drawable.icon_setting_selector;
			}
		});
	}
	
	/** 
	 * This method Clear Inbox of Application and clear all 
	 * 		the data stored in database properly 
	 */
	private void clearInbox() {
		// With nothing to clear only a notice is shown; otherwise the Clear button of a confirm
		// dialog does the work and Cancel does nothing.
		if (inboxArrayList.isEmpty()) {
			alertbox = new AlertDialog.Builder(InboxActivity.this);
			alertbox.setTitle("Warning ");
			alertbox.setMessage("Inbox is Empty");
			alertbox.setNeutralButton("Ok",new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		} else {
			alertbox = new AlertDialog.Builder(InboxActivity.this);
			alertbox.setTitle("Warning ");
			alertbox.setMessage("It will Clear entire Inbox.");
			alertbox.setNeutralButton("Clear",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// After the database is cleared the list is reloaded from it rather than just
					// emptied, then the adapter is cleared and the empty message updated before
					// the list redraws.
					InboxDBHandling objInboxDB = new InboxDBHandling();
					objInboxDB.clearInbox();
					inboxArrayList.clear();
					inboxArrayList.addAll(objInboxDB.getFromInboxDB());
					inboxListAdapter.clear();
					checkAndDisplayEmptyMsg();
					inboxListAdapter.notifyDataSetChanged();
				}
			});
			alertbox.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		}
	}
}
