// Stand-in for the analytics library's EasyTracker (analytics is not part of this build): the
// screen start and stop calls are accepted and nothing is reported.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
