// Stand-in for the ad service's AdSize (ads are not part of this build): the banner size is the
// only one the app asks for.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
