// Stand-in for the phone's hidden telephony interface (a device part): SDK 35 no longer has the
// two calls IncomingCallAbort makes, so this declares just them. Tests load this class in place of
// the framework's, so the call-reject code runs to its end.
package com.android.internal.telephony;

public interface ITelephony {
	boolean endCall();

	void silenceRinger();
}
