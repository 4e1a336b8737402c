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
import android.widget.ListView;
import android.widget.TextView;

import com.ralbebex.callblockpro.Adapters.LogListCustomAdapter;
import com.ralbebex.callblockpro.beans.LogBean;
import com.ralbebex.callblockpro.database_handling.LogDBHandling;
import com.markupartist.android.widget.ActionBar;

import java.util.ArrayList;

public class LogActivity extends CallblockProActivity {
	
	private ArrayList<LogBean>logArrayList = new ArrayList<LogBean>();
	private ListView logList;
	private LogListCustomAdapter logListAdapter;
	private AlertDialog.Builder alertbox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/**************** Remove the title from the activity ******************/
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
		// Android only accepts the no-title request above before any content view is set, so the
		// layout is set here, after it.
		setContentBasedOnLayout();
			    	
		// The action bar and list are looked up by id, so they need the layout to be set first.
		setUpActionBar();
		showGoogleAdds();
		
		logList = (ListView) findViewById(R.id.logList);
		
		// The adapter receives the backing list before any rows are loaded from the log DB.
		logListAdapter = new LogListCustomAdapter(getApplicationContext(),logArrayList);
 
        //Create Log DB handling object and extract the data from the db
		LogDBHandling objLogDb = new LogDBHandling();			
		logArrayList.addAll(objLogDb.getLogs());
        
        for(int i=0;i<logArrayList.size();i++) 
        {                	
        	logListAdapter.add(logArrayList.get(i));
        }
        
        logList.setAdapter(logListAdapter);
        
        // This runs after loading, so the empty message matches the rows actually read.
        checkAndDisplayEmptyMsg();
	} // end OnCreate
	
	@Override
    protected void onResume() {
    	super.onResume();
    	// The logs are reloaded each time the screen returns to the foreground, so entries logged
    	// while it was hidden appear.
    	if(null != logListAdapter)
   		{	
    		logListAdapter = new LogListCustomAdapter(getApplicationContext(),logArrayList);
    	  
    		// The list is cleared before the DB read, so the reloaded rows replace the old ones
    		// instead of being appended.
    		logArrayList.clear();
    	 
    	    //Create Log DB handling object and extract the data from the db
    	    LogDBHandling objLogDb = new LogDBHandling();			
    	    logArrayList.addAll(objLogDb.getLogs());
    	        
    	    for(int i=0;i<logArrayList.size();i++) 
    	    {                	
    	       logListAdapter.add(logArrayList.get(i));
    		}
    	    logList.setAdapter(logListAdapter);
    	}
    	
    	checkAndDisplayEmptyMsg();
    }
	
	
	/*****************************************************************************
	 * Function Name : onCofigurationChanged
	 * Description   : Get the Event if the Screen layout is changed. 
	 * Parameters	 : Configuration
	 * Returns		 : void
	 *****************************************************************************/
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		// The layout is inflated again so the portrait or landscape variant matches the new
		// rotation. Its action bar, ad host and list are then set up as in onCreate.
		setContentBasedOnLayout();
		setUpActionBar();
		showGoogleAdds();
		logList = (ListView) findViewById(R.id.logList);
		logList.setAdapter(logListAdapter);
		checkAndDisplayEmptyMsg();
	}
	
	/**
	 * Rotation 0 or 180 selects the portrait layout, and 90 or 270 selects the landscape one. Any
	 * other value leaves the content unchanged. This returns 0 when no WindowManager is available.
	 */
	private int setContentBasedOnLayout()
	{
		/***************** Set the landscape and potrait layout ************************/		
		WindowManager winMan = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);	
		int orientation = 0;
		
		if(null != winMan)
		{
    		orientation = winMan.getDefaultDisplay().getOrientation();
    				                            
    		// Check for ScreenOrientationChanges
    		if((orientation == Surface.ROTATION_0 ) || 
    			(orientation == Surface.ROTATION_180))		
    		{				
    			setContentView(R.layout.log_listview);				    			    	
    		}
    		else if(orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270)	
    		{
    			setContentView(R.layout.log_listview_landscape);		    		    		        	
    	    }
		}
		
		return orientation;
	}


	private void checkAndDisplayEmptyMsg() {
			
		TextView tvEmptyMsg = (TextView) findViewById(R.id.tvLogsEmptyMsg);
		 
		if(logArrayList.isEmpty())
		{
			tvEmptyMsg.setVisibility(View.VISIBLE);			
		}
		else
		{
			tvEmptyMsg.setVisibility(View.GONE);			
		}
	}
	
	private void setUpActionBar()
    {    		
		ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
		actionBar.setTitle("Logs ");
		
		actionBar.setHomeAction(new ActionBar.Action() 
	   	{
	   		public void performAction(View view) 
	   		{
	   			// Close the Current Activity and go to home screen 
	   			Intent homeIntent = new Intent(LogActivity.this, HomeScreenActivity.class);
		        // With CLEAR_TOP, an existing home screen in the back stack is brought forward and
		        // the activities above it are closed, rather than a second copy being stacked.
		        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(homeIntent);
		        finish();		        
	   		}

	   		public int getDrawable() {
	   			return R.drawable.icon_home_selector;
	   		}
	   	});
		
		actionBar.addAction(new ActionBar.Action() 
	   	{
	   		public void performAction(View view) 
	   		{
	   			clearLogs();
	   		}

	   		public int getDrawable() {
	   			return R.drawable.icon_del_selector;
	   		}
       });
		
		actionBar.addAction(new ActionBar.Action() 
	   	{
	   		public void performAction(View view) 
	   		{
	   			// Close the Current Activity and go to setting screen 
	   			Intent intent = new Intent(LogActivity.this, SettingPreferenceActivity.class);
			   	startActivity(intent);
			   	// This activity finishes, so Back from settings does not return to the log list.
			   	finish();
	   		}

	   		public int getDrawable() {
	   			return R.drawable.icon_setting_selector;
	   		}
       });
    }
	

	/*****************************************************************************
	 * Function Name : clearLogs
	 * Description   : Clear all the Logs from the Logdb and listview.
	 * Parameters    : void
	 * Returns		 : void
	 *****************************************************************************/
	private void clearLogs()
	{
		// When the list is already empty, only a notice is shown and the DB is not touched.
		if(logArrayList.isEmpty())
		{
			alertbox = new AlertDialog.Builder(this);
			alertbox.setTitle("Warning ");
		    alertbox.setMessage("No Logs ");	    
		    alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener()
		    {
		    	// click listener on the alert box
		    	public void onClick(DialogInterface arg0, int arg1) {
		    		//Do nothing to exit from dialog box 	        	       
		    	}
		    }).show();				
		}
		else
		{
			alertbox = new AlertDialog.Builder(this);
    		alertbox.setTitle("Warning ");
    	    alertbox.setMessage("It will Clear all the Logs.");	    
    	    alertbox.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
    	      
    	      // click listener on the alert box
    	      public void onClick(DialogInterface arg0, int arg1) {
    	    	  
    	    	    // Clear all the Logs from the Log DB.
    	    	  	LogDBHandling objLogDB = new LogDBHandling();
    	    	  	// The DB is cleared first, then read again, so the list shows whatever the DB
    	    	  	// holds after clearing.
    	    	  	objLogDB.clearAllLogs();
    	    	  	
    	    	  	/**************** Empty the Array List and the Adapter list ***********/
    	    	  	logArrayList.clear();
    	    	  	logListAdapter.clear();
    	    	  	logArrayList.addAll(objLogDB.getLogs());
    	    	  	
    	    	  	checkAndDisplayEmptyMsg();
    	    	    // The adapter is notified last, after both the list and the empty message are
    	    	    // updated.
    	    	    logListAdapter.notifyDataSetChanged();
    	      }
    	    });
    	      
    	    alertbox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

    	      // click listener on the alert box
    	      public void onClick(DialogInterface arg0, int arg1) 
    	      {
				 //Do nothing to exit from dialog box 	        	       
    	      }        	      
    	    }).show();
		}
	}

}
