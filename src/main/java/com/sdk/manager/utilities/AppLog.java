package com.sdk.manager.utilities;

import android.util.Log;

/**
 * Info logging; messages without a tag of their own go under "AppLog".
 */
public class AppLog {
	private static final String TAG = "AppLog";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
