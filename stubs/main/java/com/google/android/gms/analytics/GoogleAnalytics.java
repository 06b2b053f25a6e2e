package com.google.android.gms.analytics;

import android.app.Application;

/**
 * Stand-in for the Google Analytics SDK's entry point: hands out trackers whose hits go nowhere.
 */
public final class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static GoogleAnalytics getInstance(Application application) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}
}
