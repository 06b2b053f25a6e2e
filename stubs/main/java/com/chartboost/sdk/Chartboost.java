package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Chartboost SDK's static Chartboost class. Caching an interstitial answers later
 * on the main thread, to the delegate set by then: always cached. Showing a cached one uses it up
 * and shows nothing; the delegate hears it display and close at once, so no ad is ever left on
 * screen for the back key.
 */
public final class Chartboost {

	private static ChartboostDelegate delegate;
	private static boolean cached;

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void onCreate(Activity activity) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static boolean onBackPressed() {
		return false;
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void cacheInterstitial(final String location) {
		new Handler(Looper.getMainLooper()).post(() -> {
			cached = true;
			if (delegate != null) {
				delegate.didCacheInterstitial(location);
			}
		});
	}

	public static void showInterstitial(final String location) {
		if (!cached) {
			return;
		}
		cached = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (delegate != null) {
				delegate.didDisplayInterstitial(location);
				delegate.didDismissInterstitial(location);
				delegate.didCloseInterstitial(location);
			}
		});
	}
}
