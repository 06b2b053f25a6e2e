package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Unity Ads SDK's static UnityAds. Initialising fetches at once: the listener
 * hears the fetch complete later on the main thread, and from then on a video can be shown. A show
 * plays nothing visible; the listener hears the video of the current zone start and complete,
 * not skipped (the zone serves as the item key), and the ad hide.
 */
public final class UnityAds {

	private static IUnityAdsListener listener;
	private static boolean fetched;
	private static String zone;

	private UnityAds() {
	}

	public static void init(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
		listener = unityAdsListener;
		fetched = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			fetched = true;
			listener.onFetchCompleted();
		});
	}

	public static void setZone(String zoneId) {
		zone = zoneId;
	}

	public static boolean canShow() {
		return fetched;
	}

	public static boolean show() {
		if (!fetched) {
			return false;
		}
		final String itemKey = zone;
		new Handler(Looper.getMainLooper()).post(() -> {
			listener.onShow();
			listener.onVideoStarted();
			listener.onVideoCompleted(itemKey, false);
			listener.onHide();
		});
		return true;
	}

	public static void setDebugMode(boolean debugMode) {
	}

	public static void setTestMode(boolean testMode) {
	}
}
