/*
 * Shows a splash screen with version and company texts, starts loading saved settings and copying
 * the bundled database in background tasks, then opens HomeScreenActivity. A background thread
 * waits up to three seconds in one-second steps, ending early once a touch on the splash image
 * clears the shared active flag, and starts the home screen and finishes in its finally block.
 * Back is ignored, and a configuration change reloads the layout for the new rotation.
 */
package com.ralbebex.callblockpro;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbebex.callblockpro.notification_handling.NotificationSetting;
import com.ralbebex.callblockpro.uti.AppModeSelection;
import com.ralbebex.callblockpro.uti.ModeSelection;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SplashScreenActivity extends CallblockProActivity {
	private static final String TAG=SplashScreenActivity.class.getSimpleName();
	private Thread splashTread; 
	/**
	 * Set to false by a touch on the splash image, which ends the wait.
	 */
	private boolean active = true;
	/**
	 * Wait limit in milliseconds, counted in 1000 ms steps by the splash thread.
	 */
	private int splashTime = 3000;
	private ImageView imgSplash;
	/**
	 * Kept so onConfigurationChanged can attach the same listener to the newly loaded image.
	 */
	private View.OnTouchListener endWaitOnTouch;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentBasedOnLayout();
		initImageLoader();
		
		//Display version and company name
		TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
		// If getVersionName returns null, this reads "Version null".
		tvVersion.setText("Version "+getVersionName());
		TextView tvCompanyName = (TextView) findViewById(R.id.tvCompanyName);
		tvCompanyName.setText("@ Example Corp.");
		
		// load the mode saved in preferences
		new AsyncTask<Void, Void, Void>(){

			@Override
			protected Void doInBackground(Void... params) {
				ModeSelection.loadModeFromPreferences(getApplicationContext());
				return null;
			}
			
		}.execute();
		
		// Load APP mode in boolean static variable
		new AsyncTask<Void, Void, Void>(){
			@Override
			protected Void doInBackground(Void... params) {
				AppModeSelection.loadModeFromPreferences(getApplicationContext());
				return null;
			}
		}.execute();
		
		//Initialize Notification Variable
		new AsyncTask<Void, Void, Void>(){
			@Override
			protected Void doInBackground(Void... params) {
				NotificationSetting objNotificationsetting=new NotificationSetting(getApplicationContext());
				objNotificationsetting.loadNotificaionFromPreferences();
				return null;
			}
		}.execute();
		
		
		// Copies CallJamer.sqlite from the assets to the app's data folder only when no file
		// exists there, so a database already in place is kept.
		new AsyncTask<Void, Void, Void>(){
			@Override
			protected Void doInBackground(Void... params) {
			File DbFile = new File("/data/data/com.ralbebex.callblockpro/CallJamer.sqlite");

			boolean exists = DbFile.exists();
			   try {
				   if (!exists) 
				   		{
				   			DbFile.createNewFile();
				   			android.util.Log.d(TAG,"File Created successfully");
		
				   			//Reading the files from the application assets folder.
							  InputStream is = getAssets().open("CallJamer.sqlite");
							  FileOutputStream fos = new FileOutputStream(DbFile);
							  // The buffer size is whatever available() reports for the asset
							  // stream, and the loop writes until read returns 0 or -1.
							  byte[] buffer = new byte[is.available()];
		
				   			int length;
				   			while ((length = is.read(buffer))>0)
				   				{
				   					fos.write(buffer,0,length);
				   				}
						  
				   			fos.flush();
				   			fos.close();
				   			is.close();
				   		}
				   } 
			   	// A copy that fails partway leaves no file, so the next launch copies again.
			   	catch (IOException e) { e.printStackTrace(); DbFile.delete(); }
			return null;
			}
		}.execute();
		
		
		imgSplash = (ImageView) findViewById(R.id.splashBg);
		imgSplash.setOnTouchListener(endWaitOnTouch = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				active=false;
				return true;
			}
		});
		
		/** Thread for displaying the SplashScreen */
			splashTread = new Thread()
				{
					@Override
					public void run() 
						{
							try 
								{
									// waited only grows while active is true: untouched, it goes
									// 0, 1000, 2000, 3000 and the loop ends after about three
									// seconds; after a touch the loop ends once the current sleep
									// is over, so up to one second later.
									int waited = 0;
									try 
										{
											
											while(active && (waited < splashTime)) 
												{
													sleep(1000);
													if(active) 
														{
															waited += 1000;
														}
												}
										}
									catch(InterruptedException e) 
									{
										Log.v("catch", "I m in catch");
									}
								} 
							finally
								{
									// The finally block runs after a normal end, an early end by
									// touch or an interrupt, so the home screen is started each
									// way; the transition is removed and this activity finished so
									// Back cannot return to it.
									Intent intent = new Intent();
									intent.setClass(SplashScreenActivity.this,HomeScreenActivity.class);
									startActivity(intent);
									overridePendingTransition(0, 0);
									finish();
								}
						}
				};
		
			
			splashTread.start();
		}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Loads the splash layout that matches the new rotation, with the same texts, and a touch
		// on its image still ends the wait.
		setContentBasedOnLayout();
		((TextView) findViewById(R.id.tvVersion)).setText("Version "+getVersionName());
		((TextView) findViewById(R.id.tvCompanyName)).setText("@ Example Corp.");
		imgSplash = (ImageView) findViewById(R.id.splashBg);
		imgSplash.setOnTouchListener(endWaitOnTouch);
	}

	
	/** Prevent user to press Back Button */
	@Override
	public void onBackPressed() {
	}
	
	/** Set appropriate layout  such as Landscape or Portrait */
	private int setContentBasedOnLayout() {
		// Rotations 0 and 180 get the portrait layout, 90 and 270 the landscape one. The method
		// returns 0 if no window manager is available.
		int orientation = 0;
	    WindowManager winMan = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	    if (winMan != null) {
	        orientation = winMan.getDefaultDisplay().getOrientation();
	        switch (orientation) {
	        case Surface.ROTATION_0:
	        case Surface.ROTATION_180:
	            setContentView(R.layout.splash);
	            break;
	        case Surface.ROTATION_90:
	        case Surface.ROTATION_270:
	            setContentView(R.layout.splash_landscape);
	            break;
	        }
	    }
	    return orientation;
	}
	
	public String getVersionName() {
		// It stays null if the package is not found.
		String versionName = null;
		 try {
			 versionName = getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName;
			 }
		 catch (PackageManager.NameNotFoundException e) {}
		 return versionName;
		}
	
	  /**
	   * Sets the global ImageLoader with 3 download threads at priority NORM_PRIORITY - 2 (5 - 2 =
	   * 3), a memory cache of 1,500,000 bytes, a disc cache of 50,000,000 bytes and a 10000 ms
	   * read timeout with the default connect timeout; only one size of each image is kept in
	   * memory.
	   */
	  private void initImageLoader(){  
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
	        .threadPoolSize(3)
	        .threadPriority(Thread.NORM_PRIORITY - 2)
	        .memoryCacheSize(1500000)
	        .discCacheSize(50000000)
	        .imageDownloader(new BaseImageDownloader(getApplicationContext(), BaseImageDownloader.DEFAULT_HTTP_CONNECT_TIMEOUT, 10000))
	        .denyCacheImageMultipleSizesInMemory()
	        .build();
			ImageLoader.getInstance().init(config);
		}
}
