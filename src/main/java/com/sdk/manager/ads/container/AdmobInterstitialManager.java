/*
 * Wraps one AdMob interstitial. init creates it and gives it priority 2. loadAd requests an ad and
 * forwards load, failure, open and close events to the AdLoadedListener as
 * "admob_interstitial_ad", and showAd displays the ad once one has loaded. init must come first,
 * because every other method uses the ad object it creates.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialManager extends BaseAdsManager {
	private InterstitialAd mInterstitialAd;
	private AdLoadedListener adLoadedListener;
	private int priority;

	private Activity activityContext;

	public AdmobInterstitialManager(AdLoadedListener adLoadedListener) {
		this.adLoadedListener = adLoadedListener;
	}

	public void init(Activity activityContext) {
		this.activityContext = activityContext;
		mInterstitialAd = new InterstitialAd(this.activityContext);
		mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
		// The managers here set priority 2 for this one, 1 for StartApp and 0 for Chartboost.
		setPriority(2);
	}

	@Override
	public void loadAd() {

		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);

		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.i("TAG", "failed to load admob interstitial ad");
				adLoadedListener.onAdLoadFailed("admob_interstitial_ad");
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				adLoadedListener.onAdClosed("admob_interstitial_ad");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				adLoadedListener.onAdOpened("admob_interstitial_ad");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.i("TAG", "admob interstitial ad loaded");
				adLoadedListener.onAdLoaded("admob_interstitial_ad");
			}
		});

	}

	@Override
	public void showAd() {

		// If no ad has finished loading, the call does nothing and reports nothing, so a caller
		// cannot tell a skipped show from a real one.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
