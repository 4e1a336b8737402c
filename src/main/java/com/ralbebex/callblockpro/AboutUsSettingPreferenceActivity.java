/*
 * Shows the About Us preference screen from its XML resource, with the title set to "About Us" and
 * the header removed.
 */
package com.ralbebex.callblockpro;

import android.os.Bundle;

public class AboutUsSettingPreferenceActivity extends BaseSettingPreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.about_us_detail_preference);

		setTittle("About Us");
		removeHeader();
	}
}
