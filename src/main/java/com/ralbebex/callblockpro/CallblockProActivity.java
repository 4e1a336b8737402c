package com.ralbebex.callblockpro;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Base of the app's plain screens; showGoogleAdds puts the banner into the screen's ad host view.
 */
public class CallblockProActivity extends Activity {

	protected void showGoogleAdds() {
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.google_adds_layout);
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adLayout.addView(adView);
		AdRequest request = new AdRequest();
		request.setTesting(true);
		adView.loadAd(request);
	}
}
