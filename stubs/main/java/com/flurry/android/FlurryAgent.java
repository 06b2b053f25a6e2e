package com.flurry.android;

import java.util.Map;

/**
 * Stand-in for the Flurry Analytics SDK's FlurryAgent: logged events go nowhere.
 */
public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void logEvent(String eventId) {
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
	}
}
