/*
 * Connects the activity to Unity Ads. init registers this object as the SDK listener; its fetch
 * callbacks report "unity_ads" load results, and its completion callback passes finished videos to
 * a UnityVideoAdsListener. setVideoAdType must be given "normal" or "rewarded" before showAd, and
 * the completion listener must be set before a video finishes.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class UnityAdsManager extends BaseAdsManager implements IUnityAdsListener{
	private Activity activityContext;
	private AdLoadedListener adLoadedListener;
	private String videoAdType;
	private UnityVideoAdsListener unityVideoAdsListener;

	public UnityAdsManager(AdLoadedListener adLoadedListener) {
		this.adLoadedListener = adLoadedListener;
	}

	public void init(Activity actContext) {
		this.activityContext = actContext;
		UnityAds.init(this.activityContext, "YOUR_UNITY_GAME_ID", this);
	}

	public void setVideoCompletedListener(UnityVideoAdsListener unityVideoAdsListener) {
		this.unityVideoAdsListener = unityVideoAdsListener;
	}

	public void setVideoAdType(String type) {
		videoAdType=type;
	}

	public String getVideoAdType() {
		return videoAdType;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	/**
	 * There is no explicit load step; fetch results arrive through onFetchCompleted and
	 * onFetchFailed.
	 */
	@Override
	public void loadAd() {
		
	}

	@Override
	public void showAd() {
		Log.i("TAG", "inside show video ad");
		// "rewarded" selects the rewardedVideo zone and any other type selects the video zone. The
		// ad plays only if the SDK says it can show one; otherwise nothing happens.
		if(videoAdType.equals("rewarded")){
			UnityAds.setZone("rewardedVideo");
		}else{
			UnityAds.setZone("video");
		}
		if (UnityAds.canShow()) {
			Log.i("TAG", "showing video ad");
			UnityAds.show();
			
		}
	}

	public void enableDebugMode(boolean isEnableDebug) {
		UnityAds.setDebugMode(isEnableDebug);
		UnityAds.setTestMode(isEnableDebug);
	}

	@Override
	public void onHide() {
		
		
	}

	@Override
	public void onShow() {
		Log.i("TAG", "video ad shown to user");
		
	}

	@Override
	public void onVideoStarted() {
		Log.i("TAG", "video started");
		
	}

	@Override
	public void onVideoCompleted(String itemKey, boolean skipped) {
		// Only the rewarded callback receives itemKey, and types other than "normal" and
		// "rewarded" get no callback at all.
		if(videoAdType.equals("normal")){
		unityVideoAdsListener.onVideoCompleted(skipped);
		}else if(videoAdType.equals("rewarded")){
			unityVideoAdsListener.onRewardedVideoCompleted(itemKey, skipped);
		}
	}

	@Override
	public void onFetchCompleted() {
		adLoadedListener.onAdLoaded("unity_ads");
	}

	@Override
	public void onFetchFailed() {
		adLoadedListener.onAdLoadFailed("unity_ads");
	}

	
}
