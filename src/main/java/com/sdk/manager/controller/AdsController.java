package com.sdk.manager.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.sdk.manager.ads.container.AdLoadedListener;
import com.sdk.manager.ads.container.AdmobBannersManager;
import com.sdk.manager.ads.container.AdmobInterstitialManager;
import com.sdk.manager.ads.container.BaseAdsManager;
import com.sdk.manager.ads.container.ChartBoostAdsManager;
import com.sdk.manager.ads.container.StartAppAdsManager;
import com.sdk.manager.ads.container.UnityVideoAdsListener;
import com.sdk.manager.ads.container.UnityAdsManager;
import com.sdk.manager.utilities.ConstantAdIds;
import com.sdk.manager.utilities.PrefUtils;

import java.util.HashSet;

/**
 * Owns the five ad managers of one activity and hears their events. initAdsEngine must run before
 * any load, show or lifecycle call, and PrefUtils must be set up before a full-screen ad is shown.
 * Of the loaded full-screen ads, the one with the lowest priority value in ConstantAdIds is shown
 * first: ChartBoost, then StartApp, then AdMob, then a Unity video.
 */
public class AdsController implements AdLoadedListener, UnityVideoAdsListener {
	private static final String[] FULL_SCREEN_ADS = { ConstantAdIds.CHARTBOOST_AD, ConstantAdIds.STARTAPP_AD,
			ConstantAdIds.ADMOB_INTERSTITIAL_AD, ConstantAdIds.UNITY_AD };
	private static AdsController adsController;

	private Activity activityContext;
	private Handler handler = new Handler(Looper.getMainLooper());
	private AdmobInterstitialManager admobInterstitialManager;
	private AdmobBannersManager admobBannersManager;
	private ChartBoostAdsManager chartBoostAdsManager;
	private StartAppAdsManager startAppAdsManager;
	private UnityAdsManager unityAdsManager;
	private UnityVideoAdsListener unityVideoAdsListener;

	private boolean enableStartappAds = true;
	private boolean enableAdmobInterstitialAds = true;
	private boolean enableChartBoostAds = true;
	private boolean enableUnityAds = true;
	private boolean enableBannerAds = true;
	/**
	 * Kept only: no StartApp banner manager exists, so banners are AdMob's.
	 */
	private boolean enableStartappBannerAds = true;

	private int initialFrequency = 0;
	private int adsFrequency = 0;
	private boolean fullScreenAdShown = false;
	private long lastFullScreenAdTime = SystemClock.elapsedRealtime();
	private boolean forceLoad = false;
	private boolean bannerLoaded = false;
	private HashSet<String> loadedAds = new HashSet<String>();
	private HashSet<String> loadingAds = new HashSet<String>();

	private AdsController(Activity activityContext) {
		this.activityContext = activityContext;
		admobInterstitialManager = new AdmobInterstitialManager(this);
		admobBannersManager = new AdmobBannersManager(this);
		chartBoostAdsManager = new ChartBoostAdsManager(this);
		startAppAdsManager = new StartAppAdsManager(this);
		unityAdsManager = new UnityAdsManager(this);
	}

	/**
	 * One controller per activity: a call with another activity (a new one after a restart)
	 * replaces it.
	 */
	public static AdsController getInstance(Activity activityContext) {
		if (adsController == null || adsController.activityContext != activityContext) {
			adsController = new AdsController(activityContext);
		}
		return adsController;
	}

	/**
	 * Sets up every SDK, whether enabled or not, so that enabling one later needs nothing more, and
	 * places the banner hidden. Unity fetches its videos by itself once set up.
	 */
	public void initAdsEngine() {
		admobInterstitialManager.init(activityContext);
		chartBoostAdsManager.init(activityContext);
		startAppAdsManager.init(activityContext);
		unityAdsManager.setVideoCompletedListener(this);
		unityAdsManager.init(activityContext);
		initBannerAds(activityContext);
	}

	/**
	 * Places a new banner, hidden until showBannerAd, and loads it. A banner placed before is hidden
	 * for good.
	 */
	public void initBannerAds(Activity activityContext) {
		if (bannerLoaded) {
			admobBannersManager.hideAd();
		}
		bannerLoaded = false;
		admobBannersManager.initBannerAds(activityContext);
		admobBannersManager.hideAd();
		loadBannerAd();
	}

	/**
	 * AdmobBannersManager always pins the banner to the bottom centre, so the position is not used.
	 */
	public void initBannerAds(Activity activityContext, String position) {
		Log.i("TAG", "banner position " + position + " not supported, placing at the bottom");
		initBannerAds(activityContext);
	}

	public void onStart() {
		admobInterstitialManager.onStart();
		admobBannersManager.onStart();
		chartBoostAdsManager.onStart();
		startAppAdsManager.onStart();
		unityAdsManager.onStart();
	}

	public void onStop() {
		admobInterstitialManager.onStop();
		admobBannersManager.onStop();
		chartBoostAdsManager.onStop();
		startAppAdsManager.onStop();
		unityAdsManager.onStop();
	}

	public void onPause() {
		chartBoostAdsManager.onPause();
		startAppAdsManager.onPause();
		unityAdsManager.onPause();
	}

	public void onResume() {
		chartBoostAdsManager.onResume();
		startAppAdsManager.onResume();
		unityAdsManager.onResume();
	}

	public void setEnableStartappAds(boolean enable) {
		enableStartappAds = enable;
	}

	public void setEnableAdmobInterstitialAds(boolean enable) {
		enableAdmobInterstitialAds = enable;
	}

	public void setEnableChartBoostAds(boolean enable) {
		enableChartBoostAds = enable;
	}

	public void setEnableUnityAds(boolean enable) {
		enableUnityAds = enable;
	}

	public void setEnableBannerAds(boolean enable) {
		enableBannerAds = enable;
	}

	public void setEnableStartappBannerAds(boolean enable) {
		enableStartappBannerAds = enable;
	}

	/**
	 * Number of full-screen ad calls that show nothing before the first ad.
	 */
	public void setInitialFrequency(int frequency) {
		initialFrequency = frequency;
	}

	/**
	 * Number of full-screen ad calls that show nothing between two ads.
	 */
	public void setAdsFrequency(int frequency) {
		adsFrequency = frequency;
	}

	/**
	 * A forced load also restarts loads that are still waiting for an answer; it applies to the next
	 * loadFullScreenAd only.
	 */
	public void loadForceFully(boolean force) {
		forceLoad = force;
	}

	/**
	 * After delayMillis, on the UI thread, loads every enabled full-screen ad that is neither loaded
	 * nor loading.
	 */
	public void loadFullScreenAd(int delayMillis) {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				for (String adType : FULL_SCREEN_ADS) {
					if (isEnabled(adType) && !loadedAds.contains(adType)
							&& (forceLoad || !loadingAds.contains(adType))) {
						loadingAds.add(adType);
						getManager(adType).loadAd();
					}
				}
				forceLoad = false;
			}
		}, delayMillis);
	}

	public boolean isAdLoaded() {
		return getAdType() != null;
	}

	/**
	 * The loaded, enabled full-screen ad with the lowest priority value, or null when there is none.
	 */
	public String getAdType() {
		String adType = null;
		for (String loaded : loadedAds) {
			if (isEnabled(loaded) && (adType == null || getPriority(loaded) < getPriority(adType))) {
				adType = loaded;
			}
		}
		return adType;
	}

	/**
	 * Counts the call, and shows the ad only when the frequency has let enough calls pass: with
	 * initial frequency 2 and ads frequency 1, calls 3, 5, 7 and so on show one.
	 */
	public void showFullScreenAd(String adType) {
		int counter = PrefUtils.getInitialFrequencyCounter() + 1;
		if (counter <= (fullScreenAdShown ? adsFrequency : initialFrequency)) {
			PrefUtils.setInitialFrequencyCounter(counter);
			return;
		}
		PrefUtils.setInitialFrequencyCounter(0);
		fullScreenAdShown = true;
		showAd(adType);
	}

	/**
	 * Shows the ad only when delayMillis have passed since the last full-screen ad, or since this
	 * controller was made; the frequencies do not apply.
	 */
	public void showTimedFullscreenAd(long delayMillis, String adType) {
		if (SystemClock.elapsedRealtime() - lastFullScreenAdTime >= delayMillis) {
			showAd(adType);
		}
	}

	/**
	 * A shown interstitial is used up. Unity keeps its own videos ready, so it stays loaded.
	 */
	private void showAd(String adType) {
		Log.i("TAG", "showing full screen ad " + adType);
		lastFullScreenAdTime = SystemClock.elapsedRealtime();
		if (adType.equals(ConstantAdIds.UNITY_AD)) {
			showVideoAd();
		} else {
			loadedAds.remove(adType);
			getManager(adType).showAd();
		}
	}

	public ChartBoostAdsManager getChartBoostAdsManager() {
		return chartBoostAdsManager;
	}

	public void loadBannerAd() {
		if (enableBannerAds) {
			admobBannersManager.loadAd();
		}
	}

	public boolean isBannerLoaded() {
		return enableBannerAds && bannerLoaded;
	}

	public void showBannerAd() {
		admobBannersManager.showAd();
	}

	public void hideBannerAd() {
		admobBannersManager.hideAd();
	}

	/**
	 * Returns true when Chartboost used the back press.
	 */
	public boolean onBackPressed() {
		return chartBoostAdsManager.onBackPressed();
	}

	public void enableUnityDebugMode(boolean isEnableDebug) {
		unityAdsManager.enableDebugMode(isEnableDebug);
	}

	public boolean isUnityAdLoaded() {
		return enableUnityAds && loadedAds.contains(ConstantAdIds.UNITY_AD);
	}

	public void showVideoAd() {
		unityAdsManager.setVideoAdType(ConstantAdIds.UNITY_VIDEO_AD_CODE);
		unityAdsManager.showAd();
	}

	public void showRewardedVideoAd() {
		unityAdsManager.setVideoAdType(ConstantAdIds.UNITY_REWARDEDVIDEO_AD_CODE);
		unityAdsManager.showAd();
	}

	/**
	 * The game's listener, which hears every Unity video end.
	 */
	public void setUnityVideoAdsListener(UnityVideoAdsListener unityVideoAdsListener) {
		this.unityVideoAdsListener = unityVideoAdsListener;
	}

	@Override
	public void onVideoCompleted(boolean skipped) {
		if (unityVideoAdsListener != null) {
			unityVideoAdsListener.onVideoCompleted(skipped);
		}
	}

	@Override
	public void onRewardedVideoCompleted(String itemKey, boolean skipped) {
		if (unityVideoAdsListener != null) {
			unityVideoAdsListener.onRewardedVideoCompleted(itemKey, skipped);
		}
	}

	@Override
	public void onAdLoaded(String adType) {
		if (adType.equals(ConstantAdIds.BANNER_AD)) {
			bannerLoaded = true;
		} else {
			loadingAds.remove(adType);
			loadedAds.add(adType);
		}
	}

	@Override
	public void onAdLoadFailed(String adType) {
		if (adType.equals(ConstantAdIds.BANNER_AD)) {
			bannerLoaded = false;
		} else {
			loadingAds.remove(adType);
			loadedAds.remove(adType);
		}
	}

	/**
	 * Loads the next ad of that type as soon as one closes (only AdMob reports it).
	 */
	@Override
	public void onAdClosed(String adType) {
		if (isEnabled(adType)) {
			loadingAds.add(adType);
			getManager(adType).loadAd();
		}
	}

	@Override
	public void onAdOpened(String adType) {
		Log.i("TAG", "ad opened " + adType);
	}

	private boolean isEnabled(String adType) {
		if (adType.equals(ConstantAdIds.CHARTBOOST_AD)) {
			return enableChartBoostAds;
		} else if (adType.equals(ConstantAdIds.STARTAPP_AD)) {
			return enableStartappAds;
		} else if (adType.equals(ConstantAdIds.ADMOB_INTERSTITIAL_AD)) {
			return enableAdmobInterstitialAds;
		}
		return enableUnityAds;
	}

	private int getPriority(String adType) {
		if (adType.equals(ConstantAdIds.CHARTBOOST_AD)) {
			return ConstantAdIds.PRIORITY_CHARTBOOST;
		} else if (adType.equals(ConstantAdIds.STARTAPP_AD)) {
			return ConstantAdIds.PRIORITY_STARTAPP;
		} else if (adType.equals(ConstantAdIds.ADMOB_INTERSTITIAL_AD)) {
			return ConstantAdIds.PRIORITY_ADMOB_INTERSTITIAL;
		}
		return ConstantAdIds.PRIORITY_UNITYADS;
	}

	private BaseAdsManager getManager(String adType) {
		if (adType.equals(ConstantAdIds.CHARTBOOST_AD)) {
			return chartBoostAdsManager;
		} else if (adType.equals(ConstantAdIds.STARTAPP_AD)) {
			return startAppAdsManager;
		} else if (adType.equals(ConstantAdIds.ADMOB_INTERSTITIAL_AD)) {
			return admobInterstitialManager;
		}
		return unityAdsManager;
	}
}
