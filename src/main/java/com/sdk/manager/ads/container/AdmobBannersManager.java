/*
 * Places an AdMob banner over the bottom of an activity's content and reports its load results to
 * the AdLoadedListener as "banner_ad". initBannerAds must run before loadAd, showAd or hideAd,
 * because it creates the view they all use.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannersManager extends BaseAdsManager {

	private AdView banner;
	private Activity activityContext;
	private AdLoadedListener adLoadedListener;

	public AdmobBannersManager(AdLoadedListener adLoadedListener) {
		this.adLoadedListener = adLoadedListener;
	}

	public void initBannerAds(Activity actContext) {
		Log.i("TAG", "inside initbannerads");
		activityContext = actContext;
		// The AdView is built on the activity, sized as a standard banner and laid over the
		// existing window content.
		banner = new AdView(activityContext);
		
		banner.setAdSize(AdSize.BANNER);
		banner.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Full width and wrapped height, pinned to the bottom centre of the window.
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		activityContext.getWindow().addContentView(banner, layoutParams);
	}

	@Override
	public void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		banner.loadAd(adRequest);
		// Both load outcomes carry the same "banner_ad" key, which is how the listener tells
		// banner events apart from other ad types.
		banner.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				adLoadedListener.onAdLoadFailed("banner_ad");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.i("TAG", "banner loaded");
				adLoadedListener.onAdLoaded("banner_ad");
			}
		});
	}

	@Override
	public void showAd() {
		banner.setVisibility(View.VISIBLE);
	}

	public void hideAd() {
		// GONE rather than INVISIBLE, so the hidden banner takes no layout space until showAd
		// makes it visible again.
		banner.setVisibility(View.GONE);
	}
}
