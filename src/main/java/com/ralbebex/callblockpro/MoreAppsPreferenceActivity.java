/*
 * Builds the "More Apps" preference screen from an XML resource and sets its title after the base
 * setup.
 */
package com.ralbebex.callblockpro;

import android.os.Bundle;

public class MoreAppsPreferenceActivity extends BaseSettingPreferenceActivity
{
	@Override   
	protected void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.more_apps_detail_preference);
		setTittle("More Apps");
	}	
}
