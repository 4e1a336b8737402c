package com.ralbebex.callblockpro;

import android.os.IBinder;
import android.os.IInterface;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;
import java.util.List;

/** The phone's telephony service as the test plays it: records the calls made to it. */
public class FakeTelephony implements ITelephony, IInterface {
	final List<String> calls = new ArrayList<String>();

	@Override
	public boolean endCall() {
		calls.add("endCall");
		return true;
	}

	@Override
	public void silenceRinger() {
		calls.add("silenceRinger");
	}

	@Override
	public IBinder asBinder() {
		return null;
	}
}
