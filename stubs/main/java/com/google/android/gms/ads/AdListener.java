package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads (AdMob) SDK's AdListener: the ad events, each doing nothing
 * unless overridden.
 */
public abstract class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdOpened() {
	}
}
