/*
 * Shows one inbox message from the name, number, msg and time extras sent by InboxActivity, using
 * the number in place of the name when the name is the text no name.
 */
package com.ralbebex.callblockpro;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralbebex.callblockpro.uti.TimeConverterUtility;

import java.sql.Date;

public class InboxMsgActivity extends CallblockProActivity{
	private TextView tvNameText,tvInboxTime, tvInboxMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inbox_message);
		this.setTitle("Message  ");
		tvNameText = (TextView) findViewById(R.id.tvInboxNameDialog);
		tvInboxTime = (TextView) findViewById(R.id.tvInboxTimeDialog);
		tvInboxMsg = (TextView) findViewById(R.id.tvInboxMsgDialog);
		Intent intent = getIntent();
		String number = intent.getStringExtra("number");
		String name = intent.getStringExtra("name");
		if (name.equals("no name")) {
			tvNameText.setText(number);
		} else {
			tvNameText.setText(name);
		}
		String time = intent.getStringExtra("time");
		// The time string is parsed to milliseconds with Date.parse and then formatted by
		// TimeConverterUtility.
		time=TimeConverterUtility.getInstance().getConvertedTimeFromMilliSeconds(Date.parse(time));
		tvInboxTime.setText(time);
		tvInboxMsg.setText(intent.getStringExtra("msg"));
	} 

}
