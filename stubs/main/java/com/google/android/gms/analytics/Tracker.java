package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Stand-in for the Google Analytics SDK's Tracker: settings are accepted and sent hits go nowhere.
 */
public class Tracker {

	Tracker() {
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void enableAutoActivityTracking(boolean enabled) {
	}

	public void send(Map<String, String> params) {
	}
}
