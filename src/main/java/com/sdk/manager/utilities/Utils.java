/*
 * Opens store pages with a VIEW intent started from the Activity saved by initUtils; every call
 * dereferences that Activity, so initUtils must run first.
 */
package com.sdk.manager.utilities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages. initUtils must run first.
 */
public class Utils {
	private static final String MORE_APPS_URL = "https://play.google.com/store/apps/developer?id=YOUR_DEVELOPER_NAME";
	private static Activity activityContext;

	public static void initUtils(Activity actContext) {
		activityContext = actContext;
	}

	/**
	 * Opens this app's store page.
	 */
	public static void rateMyApp() {
		// The link is built from the running app's own package name.
		openUrl("https://play.google.com/store/apps/details?id=" + activityContext.getPackageName());
	}

	public static void showMoreApps() {
		openUrl(MORE_APPS_URL);
	}

	private static void openUrl(String url) {
		activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
