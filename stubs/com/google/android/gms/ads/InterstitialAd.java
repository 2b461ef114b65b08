// Stand-in for the ad SDK's InterstitialAd: an ad service that can't be had here. It never loads
// an ad, so isLoaded() stays false, the listener is never called and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Always false, unlike the SDK after a load.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
