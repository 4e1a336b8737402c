/*
 * Builds the settings screen by adding ten preference XML resources, one after another, once the
 * base activity's own creation step has run.
 */
package com.ralbebex.callblockpro;

import android.os.Bundle;

public class SettingPreferenceActivity extends BaseSettingPreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each call appends that resource's preferences to the screen, so the order of these calls
        // is the order the user sees, from status first to more apps last.
        addPreferencesFromResource(R.xml.status_preferences);
        addPreferencesFromResource(R.xml.application_mode_preference);
        addPreferencesFromResource(R.xml.notification_mode_preference);
        addPreferencesFromResource(R.xml.change_notification_message_preference);
        addPreferencesFromResource(R.xml.clear_logs_preference);
        addPreferencesFromResource(R.xml.clear_contacts_preference);
        addPreferencesFromResource(R.xml.clear_inbox_preference);
        addPreferencesFromResource(R.xml.about_us_preference);
        addPreferencesFromResource(R.xml.rate_us_preference);
        addPreferencesFromResource(R.xml.more_apps_preference);
    }
}
