/*
 * A preference row holding a switch whose meaning comes from the preference key, parsed as an
 * integer. Key 0 turns the app on or off, key 1 chooses white list (checked) or black list
 * (unchecked), and key 2 chooses whether to send SMS. On each binding the switch gets its labels
 * and its checked state from the current static selections. Toggling it writes the new choice
 * through AppModeSelection, ModeSelection or the NotificationSetting created at bind time.
 */
package com.ralbebex.callblockpro.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.ralbebex.callblockpro.R;
import com.ralbebex.callblockpro.notification_handling.Notification;
import com.ralbebex.callblockpro.notification_handling.NotificationSetting;
import com.ralbebex.callblockpro.uti.AppMode;
import com.ralbebex.callblockpro.uti.AppModeSelection;
import com.ralbebex.callblockpro.uti.BlockMode;
import com.ralbebex.callblockpro.uti.ModeSelection;

import org.jraf.android.backport.switchwidget.Switch;

public class SwitchPreference extends Preference implements
		CompoundButton.OnCheckedChangeListener {

	private NotificationSetting objNotificationsetting;

	public SwitchPreference(Context context) {

		this(context, null);

	}

	public SwitchPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public SwitchPreference(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		setLayoutResource(R.layout.switch_preference_item);

	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

		Log.d("staus preference ", "onBindView");
		// The application context is enough here because this object is only used for
		// setNotificationMode, which touches preferences and not dialogs.
		objNotificationsetting = new NotificationSetting(getContext()
				.getApplicationContext());

		Switch toggle = (Switch) view.findViewById(R.id.preference_switch);

		setupSwitch(toggle);

	}

	// the preference key selects which setting this switch controls
	private void setupSwitch(Switch toggle) {

		// Integer.valueOf throws NumberFormatException for a null or non-numeric key. Keys other
		// than 0, 1 or 2 leave the switch with its default labels and state.
		switch (Integer.valueOf(getKey())) {

		case 0:

			toggle.setTextSize(16);
			setupIntialAppStatus(toggle);

			break;
		case 1:

			toggle.setTextOff("Black List");
			toggle.setTextOn("White List");
			toggle.setTextSize(14);
			setupIntialAppMode(toggle);

			break;

		case 2:
			toggle.setTextSize(14);
			toggle.setTextOff("Don't SMS");
			toggle.setTextOn("Send SMS");
			setupIntialNotificatinMode(toggle);

			break;

		default:
			break;

		}

		// Attached after the initial setChecked calls, so restoring the saved state is not handled
		// as a user change.
		toggle.setOnCheckedChangeListener(this);
	}

	private void setupIntialAppStatus(Switch toggle) {
		// When the mode is neither On nor Off, neither branch runs and the switch keeps its
		// current state.
		if (AppModeSelection.getAppMode() == AppMode.On)
			toggle.setChecked(true);
		else if (AppModeSelection.getAppMode() == AppMode.Off)
			toggle.setChecked(false);

	}

	private void setupIntialAppMode(Switch toggle) {
		if (ModeSelection.getActiveMode() == BlockMode.BlackListMode)
			toggle.setChecked(false);
		else if (ModeSelection.getActiveMode() == BlockMode.WhiteListMode)
			toggle.setChecked(true);

	}

	private void setupIntialNotificatinMode(Switch toggle) {

		// The mode is null before NotificationSetting loads or sets it, and then the switch keeps
		// its current state.
		if (NotificationSetting.getNotificaionMode() == Notification.SendNotificationtSms)
			toggle.setChecked(true);
		else if (NotificationSetting.getNotificaionMode() == Notification.BlockNotificationSms)
			toggle.setChecked(false);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Must use the same key-to-setting mapping as setupSwitch, so each switch writes back the
		// setting it displays.
		switch (Integer.valueOf(getKey())) {

		case 0:
			if (isChecked)
				AppModeSelection.setAppMode(AppMode.On);
			else
				AppModeSelection.setAppMode(AppMode.Off);

			break;
		case 1:
			if (isChecked)
				ModeSelection.setActiveMode(BlockMode.WhiteListMode);
			else
				ModeSelection.setActiveMode(BlockMode.BlackListMode);

			break;

		case 2:
			if (isChecked)
				objNotificationsetting
						.setNotificationMode(Notification.SendNotificationtSms);
			else
				objNotificationsetting
						.setNotificationMode(Notification.BlockNotificationSms);

			break;

		default:
			break;

		}

	}

	@Override
	protected void onClick() {
		super.onClick();

	}

}
