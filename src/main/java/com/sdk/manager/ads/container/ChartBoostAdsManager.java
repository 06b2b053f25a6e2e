/*
 * Drives the Chartboost interstitial SDK through static calls. init starts the SDK with the
 * activity, sets priority 0 and installs a delegate. After that, loadAd caches an interstitial and
 * showAd shows one, both at the "Default" location. Only cache success and cache failure reach the
 * AdLoadedListener, tagged "chartboost"; the other delegate callbacks only call super. The
 * lifecycle methods hand the stored activity to the SDK, so they need init to have run.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartBoostAdsManager extends BaseAdsManager {
	private Activity actContext;
	private int priority;
	private AdLoadedListener adLoadedListener;

	public ChartBoostAdsManager(AdLoadedListener adLoadedListener) {

		// A null listener is simply left unset, and every forwarding callback checks for null, so
		// load events are then dropped.
		if (adLoadedListener != null) {
			this.adLoadedListener = adLoadedListener;
		}
	}

	public void init(Activity activityContext) {

		Log.i("TAG", "init chartboost");
		actContext = activityContext;
		
		Chartboost.startWithAppId(activityContext, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.onCreate(activityContext);
		setPriority(0);
		setChartboostDelegate();
	}

	private void setChartboostDelegate() {
		Chartboost.setDelegate(new ChartboostDelegate() {
			@Override
			public void didCacheInterstitial(String location) {
				super.didCacheInterstitial(location);
				Log.i("TAG", "Chartboost ad loaded");
				if (adLoadedListener != null) {
					adLoadedListener.onAdLoaded("chartboost");
				}
			}

			@Override
			public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
				super.didFailToLoadInterstitial(location, error);
				Log.i("TAG", "failed to load Chartboost ad");
				if (adLoadedListener != null) {
					adLoadedListener.onAdLoadFailed("chartboost");
				}
			}

			@Override
			public void didDismissInterstitial(String location) {
				super.didDismissInterstitial(location);
				 
			}

			@Override
			public void didCloseInterstitial(String location) {
				super.didCloseInterstitial(location);
			}

			@Override
			public void didClickInterstitial(String location) {
				super.didClickInterstitial(location);
			 
			}

			@Override
			public void didDisplayInterstitial(String location) {
				super.didDisplayInterstitial(location);
			}
		});
	}

	public boolean onBackPressed() {
		// Returns the SDK's answer on whether it consumed the back press, so the activity should
		// run its own back handling only when this is false.
		return Chartboost.onBackPressed();
	}

	@Override
	public void onStart() {
		Chartboost.onStart(actContext);
	}

	@Override
	public void onStop() {
		Chartboost.onStop(actContext);
	}

	public void onPause() {
		Chartboost.onPause(actContext);
	}

	public void onResume() {
		Chartboost.onResume(actContext);
	}

	@Override
	public void loadAd() {
		Log.i("TAG", "chartboost load ad called");
		// Caching and showing use the same "Default" location, so showAd displays what this call
		// cached.
		Chartboost.cacheInterstitial("Default");
	}

	@Override
	public void showAd() {
		Log.i("TAG", "chartboost show ad called");
		Chartboost.showInterstitial("Default");
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
