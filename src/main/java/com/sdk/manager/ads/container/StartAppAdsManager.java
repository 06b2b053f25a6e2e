/*
 * Sets up the StartApp SDK and one StartAppAd for an activity, gives it priority 1 and returns the
 * ad from init. loadAd reports its outcome to the AdLoadedListener as "start_app". showAd, onPause
 * and onResume all act on the ad created by init, so init must come first.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class StartAppAdsManager extends BaseAdsManager {
	private StartAppAd startAppAd;
	private int priority;
	private AdLoadedListener adLoadedListener;

	public StartAppAdsManager(AdLoadedListener adLoadedListener) {
		this.adLoadedListener = adLoadedListener;
	}

	public StartAppAd init(Activity activityContext) {
		StartAppSDK.init(activityContext, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", false);

		startAppAd = new StartAppAd(activityContext);
		setPriority(1);
		return startAppAd;
	}

	public void onPause() {
		startAppAd.onPause();
	}

	public void onResume() {
		startAppAd.onResume();
	}

	@Override
	public void showAd() {
		startAppAd.showAd();
		Log.i("TAG", "start app ad shown");
	}

	@Override
	public void loadAd() {
		// AUTOMATIC lets the SDK choose the ad format, and the callback reports either result
		// under the same key.
		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {

			@Override
			public void onReceiveAd(Ad ad) {
				Log.i("TAG", "startapp loaded");
				adLoadedListener.onAdLoaded("start_app");
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {
				Log.e("TAG", "failed to load startapp add");
				adLoadedListener.onAdLoadFailed("start_app");
			}
		});
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

}
