/*
 * Gives preference screens a shared layout with an action bar and a banner ad. onCreate sets the
 * layout first, because both setup steps look up views inside it. Subclasses can change the bar
 * title, and can drop the list dividers after onCreate has run.
 */
package com.ralbebex.callblockpro;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.markupartist.android.widget.ActionBar;

public class BaseSettingPreferenceActivity extends PreferenceActivity
{
	private ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_preference_layout);
		setUpActionBar();
		setUpGoogleAdds();
	}

	private void setUpActionBar()
	{
		actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setTitle("Settings  ");
		// The home action goes back to HomeScreenActivity, clearing the activities above it, and
		// then closes this screen.
		actionBar.setHomeAction(new ActionBar.Action()
		{
			public void performAction(View view)
			{
				Intent homeIntent = new Intent(BaseSettingPreferenceActivity.this, HomeScreenActivity.class);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				finish();
			}

			public int getDrawable()
			{
				return R.drawable.icon_home_selector;
			}
		});
	}

	protected void setTittle(String title)
	{
		// actionBar is only assigned in onCreate, so a title set before then is ignored.
		if (actionBar != null)
		{
			actionBar.setTitle(title);
		}
	}

	private void setUpGoogleAdds()
	{
		LinearLayout logAd_Layout = (LinearLayout) findViewById(R.id.setting_screen_layout);
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		logAd_Layout.addView(adView);
		AdRequest request = new AdRequest();
		request.setTesting(true);
		adView.loadAd(request);
	}

	protected void removeHeader()
	{
		// Finds the preference list by the platform id, so it only works once the content view is
		// set.
		ListView list_view = (ListView) findViewById(android.R.id.list);
		list_view.setDivider(null);
	}
}
