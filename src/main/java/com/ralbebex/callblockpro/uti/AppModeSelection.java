/*
 * Holds the app's On/Off mode in a static field and mirrors it to the private preferences file
 * under one key, so it survives restarts.
 */
package com.ralbebex.callblockpro.uti;

import android.content.Context;
import android.content.SharedPreferences;

public class AppModeSelection {

	private static AppMode mMode = null;

	private static final String PREF_MODE = "app_mode";
	private static final String PREFS_NAME = "MY_MEMMORY";

	private static SharedPreferences sp;
	private static Context context;

	/** Load stored mode from preference manager */
	public static void loadModeFromPreferences(Context ctx) {
		// Must run before setAppMode, which reuses this context; a missing value loads as Off.
		context = ctx;
		sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		mMode = AppMode.valueOf(sp.getString(PREF_MODE,
				AppMode.Off.toString()));
	}

	/** Get the active mode */
	public static AppMode getAppMode() {

		return mMode;
	}

	/** Set the active mode */
	public static void setAppMode(AppMode m) {
		mMode = m;
		sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(PREF_MODE, String.valueOf(m)).commit();

	}
}
