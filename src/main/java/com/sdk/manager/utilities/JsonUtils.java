package com.sdk.manager.utilities;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {

	/**
	 * Parses json into an object of the given class, or returns null when the text is not JSON of
	 * that shape.
	 */
	public static <T> T objectify(String json, Class<T> type) {
		try {
			return new Gson().fromJson(json, type);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
