package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics SDK's HitBuilders: an event hit is the map of its fields.
 */
public class HitBuilders {

	public static class EventBuilder {

		private final Map<String, String> params = new HashMap<String, String>();

		public EventBuilder setCategory(String category) {
			params.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			params.put("&ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			params.put("&el", label);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(params);
		}
	}
}
