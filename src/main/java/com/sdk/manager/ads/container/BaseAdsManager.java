package com.sdk.manager.ads.container;

/**
 * What every ad manager does: load an ad and show it. The activity's start and stop are passed to
 * each manager, and only the ones whose SDK needs them override these empty defaults.
 */
public abstract class BaseAdsManager {

	public abstract void loadAd();

	public abstract void showAd();

	public void onStart() {
	}

	public void onStop() {
	}
}
