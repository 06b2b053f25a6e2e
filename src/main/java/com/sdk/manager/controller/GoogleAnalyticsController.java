/*
 * Builds one Google Analytics tracker and hands it out through a single shared controller.
 * getInstance keeps the Application from the first call. getDefaultTracker creates the tracker
 * from that Application on first use, with advertising-id collection and automatic activity
 * tracking switched on, and returns the same tracker after that.
 */
package com.sdk.manager.controller;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsController {
	private Tracker mTracker;
	private static GoogleAnalyticsController googleAnalyticsController;
	private Application applicationContext;
	
	
	private GoogleAnalyticsController(Application applicationContext) {
		this.applicationContext = applicationContext;
	}
	public static GoogleAnalyticsController getInstance(Application applicationContext) {
		// The argument is used only when the controller is first created; later calls return the
		// existing controller whatever they pass.
		if (googleAnalyticsController == null) {
			googleAnalyticsController = new GoogleAnalyticsController(applicationContext);
		}
		return googleAnalyticsController;
	}
	
	/**
	 * Gets the default app tracker for Google Analytics.
	 * 
	 * @return Tracker.
	 */

	synchronized public Tracker getDefaultTracker() {
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(applicationContext);

			mTracker = analytics.newTracker("UA-00000000-0");
			mTracker.enableAdvertisingIdCollection(true);
			mTracker.enableAutoActivityTracking(true);

		}
		return mTracker;
	}
}
