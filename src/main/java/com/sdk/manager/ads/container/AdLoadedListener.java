package com.sdk.manager.ads.container;

/**
 * Hears the ad managers' events. Each one names its ad type, one of the ad type strings of
 * ConstantAdIds.
 */
public interface AdLoadedListener {

	void onAdLoaded(String adType);

	void onAdLoadFailed(String adType);

	void onAdClosed(String adType);

	void onAdOpened(String adType);
}
