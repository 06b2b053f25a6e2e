package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads (AdMob) banner view. It is a View that draws nothing. A load
 * answers as the SDK does, later on the main thread, to the listener set by then: always loaded.
 */
public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adListener != null) {
				adListener.onAdLoaded();
			}
		});
	}
}
