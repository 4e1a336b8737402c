/*
 * Runs the home screen. It loads the saved app, blocking and notification modes once per process
 * and shows a switch that picks black list or white list mode. Its action bar has an on/off button
 * that flips the app mode. Each mode lives in static selectors shared with other screens, so
 * onResume reads them back into the switch and action bar after another screen may have changed
 * them. The layout is chosen by display rotation and rebuilt on configuration change, and onClick
 * opens the list, group, add-user, log and inbox screens.
 */
package com.ralbebex.callblockpro;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ralbebex.callblockpro.notification_handling.NotificationSetting;
import com.ralbebex.callblockpro.uti.AppMode;
import com.ralbebex.callblockpro.uti.AppModeSelection;
import com.ralbebex.callblockpro.uti.BlockMode;
import com.ralbebex.callblockpro.uti.LoadContactsFromDevice;
import com.ralbebex.callblockpro.uti.ModeSelection;
import com.markupartist.android.widget.ActionBar;

import org.jraf.android.backport.switchwidget.Switch;

public class HomeScreenActivity extends CallblockProActivity implements CompoundButton.OnCheckedChangeListener{

	
	/**
	 * Checked means white list mode and unchecked means black list mode; the view is replaced on
	 * each rotation, so this field is reassigned there.
	 */
	private Switch toggle;


	/****************************************************************************************
	 *This is overridden onCreate() method to set up home screen and 
	 *   			initialize variables and value.
	 ***************************************************************************************
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentBasedOnLayout();
		setUpAllModes();
		setUpActionBar();
		showGoogleAdds();
		toggle = (Switch) findViewById(R.id.toggleLinearLayout);
		// The switch is set from the stored mode before the listener is attached, so this first
		// setChecked does not reach onCheckedChanged.
		setupIntialMode();
		toggle.setOnCheckedChangeListener(this);
		toggle.setTextOff("Black List");  
		toggle.setTextOn("White List");
		toggle.setTextSize(20);
	}

	private void setUpAllModes() {
		// A null app mode means the preferences are not yet loaded in this process, so all three
		// settings load once; later home screens reuse the modes already in memory.
		if(AppModeSelection.getAppMode()==null){
		AppModeSelection.loadModeFromPreferences(this);
		ModeSelection.loadModeFromPreferences(this);
		final NotificationSetting objNotification=new NotificationSetting(this);			
		objNotification.loadNotificaionFromPreferences();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Settings may have changed the modes while this screen was hidden; with the listener now
		// attached, setChecked writes the same mode back through onCheckedChanged.
		setupIntialMode();
		setUpActionBar();

	}


	/**
	 * In set Action Bar () function set title for our action bar
	 * 		 and create two action bar button 
	 * 		  1) On_Off 
	 * 		  2) Setting.
	 */

	private void setUpActionBar() {

		final ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
		// This runs from onCreate, onResume and onConfigurationChanged, so old actions are removed
		// first; otherwise each call would add another on/off and setting button.
		actionBar.removeAllActions();
		actionBar.setTitle(R.drawable.header_name);
		// Off gives false and On gives true; any other value, such as a mode not yet set, leaves
		// it false.
		boolean onOffFlag = false;
		if (AppModeSelection.getAppMode() == AppMode.Off) {
			onOffFlag = false;
		} else if (AppModeSelection.getAppMode() == AppMode.On) {
			onOffFlag = true;
		}
		actionBar.addAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				getDrawable();
				// Each press flips between On and Off and marks the button selected only while the
				// app is on; a mode that is neither leaves both unchanged.
				if (AppModeSelection.getAppMode()==AppMode.Off) {
				
					AppModeSelection.setAppMode(AppMode.On);
					view.setSelected(true);
					Toast.makeText(HomeScreenActivity.this,"Switched ON", Toast.LENGTH_SHORT).show();

				} else if (AppModeSelection.getAppMode() == AppMode.On) {
					AppModeSelection.setAppMode(AppMode.Off);
					view.setSelected(false);
					Toast.makeText(HomeScreenActivity.this,"Switched OFF", Toast.LENGTH_SHORT).show();

				}
				
			}

			public int getDrawable() {
				return R.drawable.on_off_selector;
			}
		}, onOffFlag);

		actionBar.addAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				Intent intent = new Intent(HomeScreenActivity.this, SettingPreferenceActivity.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
			}

			public int getDrawable() {
				return R.drawable.icon_setting_selector;
			}
		});

	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setContentBasedOnLayout();
		// The new layout's action bar, ad host and switch are set up as in onCreate.
		setUpActionBar();
		showGoogleAdds();
		toggle = (Switch) findViewById(R.id.toggleLinearLayout);
		setupIntialMode();
		toggle.setOnCheckedChangeListener(this);
		toggle.setTextOff("Black List");
		toggle.setTextOn("White List");
		toggle.setTextSize(20);
	}
	
	private int setContentBasedOnLayout() {
		int orientation = 0;
		WindowManager winMan = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		if (null != winMan)
		{
			// Rotations 0 and 180 use the portrait layout and 90 and 270 the landscape one; the
			// rotation is returned, or 0 when no window manager is found and no layout is set.
			orientation = winMan.getDefaultDisplay().getOrientation();
			if(orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180)
			{
				 setContentView(R.layout.home_screen);
			}
			else if(orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270)
			{
				setContentView(R.layout.home_screen_landscape);
			}
		}

		return orientation;
	}


	/***************************************************************************************************
	 *  onClick() is called when any button of home screen is clicked,in onClick() is used to identify
	 *  which button is clicked from home screen and perform corresponding task.	  
	 *  1) to go to next Screen of Blocklist	
	 *  2) to go to next screen of Group Block.  
	 *  3) To go to Next screen of Block users.
	 *  4) To go to next screen of Logs
	 *  5) To go next screen Inbox.
	 ***************************************************************************************************
	 */
	

	public void onClick(View view) {
		// Each button id opens its screen with the transition animation turned off; unknown ids do
		// nothing.
		switch (view.getId()) {
		case R.id.btList:
			Intent intent = new Intent(this, BlockListActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case R.id.btGroups:
			intent = new Intent(this, GroupBlockExpandableList.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case R.id.btBlockUsers:
			intent = new Intent(this, AddContactActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case R.id.btLogs:
			intent = new Intent(this, LogActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case R.id.btInbox:
			intent = new Intent(this, InboxActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		default:
			break;
		}
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The choice goes to the shared ModeSelection, which setupIntialMode reads back into the
		// switch on each resume.
		if(isChecked==true){
			ModeSelection.setActiveMode(BlockMode.WhiteListMode);
		}
		else{
			ModeSelection.setActiveMode(BlockMode.BlackListMode);
		}
	}



	private void setupIntialMode() {
		if(ModeSelection.getActiveMode()==BlockMode.BlackListMode){
			toggle.setChecked(false);
		}
		else if(ModeSelection.getActiveMode()==BlockMode.WhiteListMode){
			toggle.setChecked(true);
		}
	}

	@Override
	public void onBackPressed() {
		// The cached device contacts are dropped both on back press and on destroy, whichever
		// comes first.
		LoadContactsFromDevice.clearCachedContacts();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		LoadContactsFromDevice.clearCachedContacts();
		super.onDestroy();
	}


}
