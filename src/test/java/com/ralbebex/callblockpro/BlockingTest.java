/*
 * Sends the phone's broadcasts for ringing, dialling and incoming SMS through Robolectric and
 * checks what the app's receivers do: the reject screen started, outgoing calls stopped, messages
 * aborted and kept in the app inbox, plus log rows, notifications and auto-reply texts. Ordered
 * broadcasts end with a low-priority receiver that records which actions got through, and dial()
 * adds a final receiver that captures the result data the call would be placed with. SMS tests
 * build real 3GPP PDUs so the platform parses the sender and text. Each test first stores numbers
 * in a list or group, then sends broadcasts and reads the database and shadows.
 */
package com.ralbebex.callblockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ISms;
import com.android.internal.telephony.ITelephony;
import com.ralbebex.callblockpro.beans.InboxBean;
import com.ralbebex.callblockpro.beans.LogBean;
import com.ralbebex.callblockpro.calllistener.IncomingCallAbort;
import com.ralbebex.callblockpro.database_handling.DBAdapter;
import com.ralbebex.callblockpro.database_handling.GroupDataBaseHandling;
import com.ralbebex.callblockpro.database_handling.InboxDBHandling;
import com.ralbebex.callblockpro.database_handling.LogDBHandling;
import com.ralbebex.callblockpro.notification_handling.Notification;
import com.ralbebex.callblockpro.notification_handling.NotificationHandling;
import com.ralbebex.callblockpro.notification_handling.NotificationSetting;
import com.ralbebex.callblockpro.uti.AppMode;
import com.ralbebex.callblockpro.uti.AppModeSelection;
import com.ralbebex.callblockpro.uti.BlockMode;
import com.ralbebex.callblockpro.uti.ModeSelection;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 9 to 12 and 18: the receivers the manifest registers, driven by the phone's broadcasts. */
public class BlockingTest extends AppTestBase {

	/**
	 * Actions the priority -1 receiver saw; an action missing here means an earlier receiver
	 * aborted it.
	 */
	private final List<String> laterReceivers = new ArrayList<String>();
	/**
	 * Set by dial(); holds the sentinel "not placed" unless the final receiver ran.
	 */
	private String resultData;

	@Before
	public void switchOn() {
		// The phone's SMS service, which SmsManager asks for the subscription when it divides a
		// message; every call answers with its default (subscription 0). TelephonyManager looks
		// its services up on each call, so the ones a test registers are found.
		ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createNullProxy(ISms.class));
		ReflectionHelpers.setStaticField(TelephonyManager.class, "sServiceHandleCacheEnabled", false);
		// The app must be on and set to send auto replies, or most tests would see nothing happen.
		AppModeSelection.setAppMode(AppMode.On);
		new NotificationSetting(app).setNotificationMode(Notification.SendNotificationtSms);
		// A later receiver of the same broadcasts shows whether the app aborted them.
		IntentFilter filter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Below the default priority 0, so this receiver runs after receivers at that priority and
		// sees only what they let through.
		filter.setPriority(-1);
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				laterReceivers.add(intent.getAction());
			}
		}, filter);
	}

	private void ring(String number) {
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
		// Sent as a plain broadcast, so rejecting a ringing call cannot abort it; the tests look
		// for the started activity instead.
		intent.putExtra("incoming_number", number);
		app.sendBroadcast(intent);
		idle();
	}

	/** resultData: the number the phone would place the call with; Robolectric skips this last receiver once a receiver aborts. */
	private void dial(String number) {
		resultData = "not placed";
		Intent intent = new Intent(Intent.ACTION_NEW_OUTGOING_CALL);
		intent.putExtra(Intent.EXTRA_PHONE_NUMBER, number);
		app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				resultData = getResultData();
			}
		}, null, Activity.RESULT_OK, number, null);
		idle();
	}

	/** A message from this number, one PDU per part. */
	private void receiveSms(String from, String... parts) {
		Object[] pdus = new Object[parts.length];
		for (int i = 0; i < parts.length; i++) {
			// Each part becomes its own PDU, and the app joins them: "Hello " and "there" arrive
			// as "Hello there".
			pdus[i] = deliverPdu(from, parts[i]);
		}
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", pdus);
		intent.putExtra("format", "3gpp");
		// Ordered so a receiver can abort it, which the later receiver then detects.
		app.sendOrderedBroadcast(intent, null);
		idle();
	}

	/** A 3GPP SMS-DELIVER PDU from an international number, GSM 7-bit text (letters and spaces). */
	private static byte[] deliverPdu(String from, String body) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		String digits = from.replace("+", "");
		// The address length counts digits, not bytes: "+15557654321" gives 11.
		pdu.write(digits.length());
		// Address type for an international number.
		pdu.write(0x91);
		// Digits go two per byte, so an odd count gets a filler nibble: "15557654321" becomes
		// "15557654321F".
		String padded = digits.length() % 2 == 0 ? digits : digits + "F";
		for (int i = 0; i < padded.length(); i += 2) {
			// Each pair is stored with its first digit in the low nibble: "15" becomes 0x51 and
			// the last pair "1F" becomes 0xF1.
			pdu.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
		}
		pdu.write(0); // PID
		pdu.write(0); // DCS: GSM 7-bit
		// Fills the seven-byte time stamp field that follows the DCS.
		pdu.write(new byte[] { 0x62, 0x21, 0x61, 0x71, 0x00, 0x00, 0x00 }, 0, 7);
		// The user data length counts characters, not bytes: "Hello " gives 6.
		pdu.write(body.length());
		int bits = 0, acc = 0;
		for (char c : body.toCharArray()) {
			// Each character adds seven bits at the current offset, and the low-seven-bit ASCII
			// code matches the GSM 7-bit code only for letters and space. For "Hi", 0x48 then 0x69
			// shifted by 7 give 0x34C8, so 0xC8 is written with 6 bits left over.
			acc |= (c & 0x7f) << bits;
			bits += 7;
			while (bits >= 8) {
				pdu.write(acc & 0xff);
				acc >>= 8;
				bits -= 8;
			}
		}
		// The leftover bits go out as a last byte; "Hi" ends with 0x34.
		if (bits > 0) {
			pdu.write(acc & 0xff);
		}
		return pdu.toByteArray();
	}

	private static ShadowSmsManager sms() {
		// The shadow keeps the last plain and multipart texts sent through the default SmsManager.
		return shadowOf(SmsManager.getDefault());
	}

	private int notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
	}

	private static LogBean onlyLog() {
		// Asserts exactly one log row, so any extra or missing block fails here.
		ArrayList<LogBean> logs = new LogDBHandling().getLogs();
		assertEquals(1, logs.size());
		return logs.get(0);
	}

	@Test
	public void blackListedIncomingCallIsRejectedLoggedNotifiedAndAnswered() {
		// Incoming calls are blocked and outgoing calls and SMS allowed for this number.
		new DBAdapter(null).setValue("Ann", "5551234567", "not", "allowed", "allowed");

		// The extra digits in front still match, because stored and incoming numbers are compared
		// by their last ten digits.
		ring("+915551234567");

		Intent abort = shadowOf(app).getNextStartedActivity();
		assertEquals(IncomingCallAbort.class.getName(), abort.getComponent().getClassName());
		// The reject screen and the auto reply get the number as it arrived, while the log keeps
		// the stored name and number.
		assertEquals("+915551234567", abort.getStringExtra("number"));
		assertEquals(1, notifications());
		LogBean log = onlyLog();
		assertEquals("Ann", log.getName());
		assertEquals("5551234567", log.getNumber());
		assertEquals("IncomingCall", log.getType());
		assertEquals("+915551234567", sms().getLastSentTextMessageParams().getDestinationAddress());
		// The default reply text, read from the empty preferences.
		assertEquals("I am busy. catch you later. ", sms().getLastSentTextMessageParams().getText());
	}

	@Test
	public void blackListedOutgoingCallIsClearedLoggedAndNotified() {
		GroupDataBaseHandling groups = new GroupDataBaseHandling();
		groups.addGroup(BlockMode.BlackListMode, "Work", "allowed", "not", "allowed");
		// A member of a black-list group whose outgoing setting is "not" is stopped like a listed
		// number.
		groups.addUsersToGroup(BlockMode.BlackListMode, "Work", "Bob", "5550001111");

		dial("5550001111");

		// The sentinel survives because the app aborted the broadcast, so neither the final
		// receiver nor the later receiver ran.
		assertEquals("not placed", resultData);
		assertFalse(laterReceivers.contains(Intent.ACTION_NEW_OUTGOING_CALL));
		assertEquals(1, notifications());
		assertEquals("OutgoingCall", onlyLog().getType());
		assertEquals("5550001111", sms().getLastSentTextMessageParams().getDestinationAddress());
	}

	@Test
	public void blackListedSmsIsAbortedKeptInInboxLoggedAndNotified() {
		new DBAdapter(null).setValue("Cy", "5557654321", "allowed", "allowed", "not");

		// Only SMS is blocked for this number; the inbox keeps the sender as it arrived, with its
		// "+1".
		receiveSms("+15557654321", "Hello ", "there");

		assertFalse(laterReceivers.contains("android.provider.Telephony.SMS_RECEIVED"));
		ArrayList<InboxBean> inbox = new InboxDBHandling().getFromInboxDB();
		assertEquals(1, inbox.size());
		assertEquals("Cy", inbox.get(0).getName());
		assertEquals("+15557654321", inbox.get(0).getNumber());
		assertEquals("Hello there", inbox.get(0).getMsg());
		assertEquals("IncomingSms", onlyLog().getType());
		assertEquals(1, notifications());
		assertEquals("+15557654321", sms().getLastSentTextMessageParams().getDestinationAddress());
	}

	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void rejectScreenEndsTheCallAndFinishes() {
		FakeTelephony phone = new FakeTelephony();
		// Stands in for the phone service the reject screen talks to; the fake records each method
		// it receives.
		ShadowServiceManager.addBinderService("phone", (Class) ITelephony.class, phone);
		Intent intent = new Intent(app, IncomingCallAbort.class).putExtra("number", "5551234567");
		IncomingCallAbort abort = Robolectric.buildActivity(IncomingCallAbort.class, intent).setup().get();
		// The screen must end the call before it silences the ringer, and then finish on its own.
		assertEquals(Arrays.asList("endCall", "silenceRinger"), phone.calls);
		assertTrue(abort.isFinishing());
	}

	@Test
	public void autoReplyGoesOutOnlyInSendModeWithTheStoredMessage() {
		NotificationSetting setting = new NotificationSetting(app);
		setting.setNotificationMsg("Driving");
		new NotificationHandling().sendSMS("5551234567");
		assertEquals("Driving", sms().getLastSentTextMessageParams().getText());

		// Eleven characters repeated 20 times make 220, more than one SMS holds, so it goes out as
		// a multipart text whose parts join back to the whole.
		String longMessage = "Driving now".repeat(20);
		setting.setNotificationMsg(longMessage);
		new NotificationHandling().sendSMS("5551234567");
		assertEquals(longMessage, String.join("", sms().getLastSentMultipartTextMessageParams().getParts()));

		// Clearing first lets a null afterwards prove that block mode sent nothing.
		sms().clearLastSentTextMessageParams();
		setting.setNotificationMode(Notification.BlockNotificationSms);
		new NotificationHandling().sendSMS("5551234567");
		assertNull(sms().getLastSentTextMessageParams());
	}

	@Test
	public void numbersMatchByTheirLastTenDigitsOnly() {
		DBAdapter db = new DBAdapter(null);
		db.setValue("Ann", "+15551234567", "not", "not", "not");
		db.setValue("Short", "12345", "not", "not", "not");

		// Only this one matches "+15551234567" by its last ten digits; "5551234568" differs in the
		// last digit.
		ring("5551234567");
		ring("5551234568");
		// "911" and "12345" are both under ten digits, so they are compared whole and differ; a
		// null number must be ignored without a failure.
		ring("911");
		ring(null);

		ArrayList<LogBean> logs = new LogDBHandling().getLogs();
		assertEquals(1, logs.size());
		assertEquals("5551234567", logs.get(0).getNumber());
	}

	@Test
	public void beforeTheDatabaseExistsNothingIsBlockedOrStoredAndReadsAreEmpty() {
		// The database file is gone, so writes must not create it, no call may be blocked and
		// reads must come back empty or null.
		removeDatabase();
		new DBAdapter(null).setValue("Ann", "5551234567", "not", "not", "not");
		GroupDataBaseHandling groups = new GroupDataBaseHandling();
		groups.addUsersToGroup(BlockMode.BlackListMode, "Work", "Ann", "5551234567");

		ring("5551234567");

		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(DB.exists());
		assertNull(groups.getGroupStatus(BlockMode.BlackListMode, "Work"));
		assertEquals(0, groups.getGroupUsers(BlockMode.BlackListMode, "Work").size());
		assertEquals(0, groups.getAllNumbers(BlockMode.BlackListMode).size());
	}

	@Test
	public void whiteListModeBlocksAllButAllowedNumbers() {
		// In white-list mode a number passes only if it is listed with its service "allowed";
		// unlisted numbers are blocked too.
		ModeSelection.setActiveMode(BlockMode.WhiteListMode);
		new DBAdapter(null).setWhiteList("Ann", "5551234567", "allowed", "allowed", "allowed");
		new DBAdapter(null).setWhiteList("Dee", "5552223333", "not", "not", "not");

		ring("+15551234567");
		dial("5551234567");
		receiveSms("+15551234567", "Hi");
		// Ann's call, dial and message all pass, so nothing is logged and the dial keeps its
		// number.
		assertEquals(0, new LogDBHandling().getLogs().size());
		assertEquals("5551234567", resultData);

		ring("5552223333");
		ring("5559990000");
		dial("5559990000");
		receiveSms("+15559990000", "Hi");
		ArrayList<LogBean> logs = new LogDBHandling().getLogs();
		// Dee's call, the unknown call, the unknown dial and the unknown message give four rows;
		// only the message reaches the app inbox.
		assertEquals(4, logs.size());
		assertEquals("not placed", resultData);
		assertEquals(1, new InboxDBHandling().getFromInboxDB().size());
	}

	@Test
	public void nothingIsBlockedWhileTheAppIsOff() {
		// With the app off, calls pass, the dial keeps its number, the message reaches the later
		// receiver and no reject screen starts.
		AppModeSelection.setAppMode(AppMode.Off);
		new DBAdapter(null).setValue("Ann", "5551234567", "not", "not", "not");

		ring("5551234567");
		dial("5551234567");
		receiveSms("+15551234567", "Hi");

		assertEquals(0, new LogDBHandling().getLogs().size());
		assertEquals("5551234567", resultData);
		assertTrue(laterReceivers.contains("android.provider.Telephony.SMS_RECEIVED"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
