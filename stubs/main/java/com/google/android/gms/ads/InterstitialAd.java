package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads (AdMob) interstitial. A load answers later on the main thread,
 * to the listener set by then: always loaded. Showing a loaded ad uses it up and shows nothing; the
 * listener hears it open and close at once.
 */
public final class InterstitialAd {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		handler.post(() -> {
			loaded = true;
			if (adListener != null) {
				adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		handler.post(() -> {
			if (adListener != null) {
				adListener.onAdOpened();
				adListener.onAdClosed();
			}
		});
	}
}
