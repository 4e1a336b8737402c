package com.ralbebex.callblockpro.uti;

import android.content.Context;
import android.content.SharedPreferences;

public class ModeSelection {
	// this flag is used to select running mode for Application
	private static BlockMode mMode = null;

	/**
	 * Shares the MY_MEMMORY file with AppModeSelection but uses its own key.
	 */
	private static final String PREF_MODE = "runing_mode";
	private static final String PREFS_NAME = "MY_MEMMORY";

	private static SharedPreferences sp;
	private static Context context;

	/** Load stored mode from preference manager */
	public static void loadModeFromPreferences(Context ctx) {
		context = ctx;
		sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		mMode = BlockMode.valueOf(sp.getString(PREF_MODE,
				BlockMode.BlackListMode.toString()));
	}

	/** Get the active mode */
	public static BlockMode getActiveMode() {

		return mMode;
	}

	/** Set the active mode */
	public static void setActiveMode(BlockMode m) {
		mMode = m;
		sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(PREF_MODE, String.valueOf(m)).commit();

	}
}
