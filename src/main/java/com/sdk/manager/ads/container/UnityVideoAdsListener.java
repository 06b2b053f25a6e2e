package com.sdk.manager.ads.container;

/**
 * Hears a Unity video end: a normal video, or a rewarded one with the item it rewards.
 */
public interface UnityVideoAdsListener {

	void onVideoCompleted(boolean skipped);

	void onRewardedVideoCompleted(String itemKey, boolean skipped);
}
