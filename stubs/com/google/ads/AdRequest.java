// Stand-in for the ad service's AdRequest (ads are not part of this build): it carries the
// test flag the app sets and goes nowhere.
package com.google.ads;

public class AdRequest {
	private boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
