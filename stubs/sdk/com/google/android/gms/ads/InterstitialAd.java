// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry here serves: the
// stand-in ad service serves no ad, so none is ever loaded or shown; requests counts loadAd calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public static int requests;

	public InterstitialAd(Context context) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void loadAd(AdRequest request) {
		requests++;
	}

	public void show() {
	}
}
