// Stand-in for the ad service's banner view (ads are not part of this build): an empty view that
// takes the app's ad unit and request, shows nothing of an ad network and takes no room.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setVisibility(GONE);
	}

	public void loadAd(AdRequest request) {
	}
}
