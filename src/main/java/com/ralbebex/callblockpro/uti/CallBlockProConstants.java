/*
 * Static app-wide values: screen size slots, a network-online flag, two fixed addresses, and
 * shared display options for the image loader library.
 */
package com.ralbebex.callblockpro.uti;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbebex.callblockpro.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class CallBlockProConstants {
	/**
	 * Both start at 0 and nothing in this class assigns them.
	 */
	public static double SCREEN_HEIGHT=0;
	public static double SCREEN_WIDTH=0;
	public static boolean isNetworkOnline = false;
	public static final String MORE_APPS_URL = "http://www.appvendor.example/apps/moreapps.json";
	public static final String MARKET_URL = "https://play.google.com/store/apps/details?id="+"com.ralbebex.callblockpro"; 
	
	/**
	 * Shared display options: images are cached in memory and on disk, an empty address shows the
	 * default app icon, and decoding downsamples by a power of two.
	 */
	public static DisplayImageOptions sOptions = new DisplayImageOptions.Builder()
	.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.icon_default_app)
	.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

	/**
	 * Mobile is checked first, then Wi-Fi. This method only ever sets the flag to true. When
	 * neither network is connected, or an exception occurs, the previous value is kept.
	 */
	public static void checkNetworkStatus(Activity activity){
		try{
			// getNetworkInfo by type may return null when the device has no such network, hence
			// the null checks.
			ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
				isNetworkOnline =  true;
			}else{
				netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if(netInfo!=null && netInfo.getState()== NetworkInfo.State.CONNECTED){
					isNetworkOnline =  true;
				}
			}

		}
		catch (Exception e){
			e.printStackTrace();
		}

	}

}
