package com.sdk.manager.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values, in the "sdk_manager" preferences. initPrefUtils must run first. Writes
 * are committed at once, because exitGame kills the process right after counting an exit.
 */
public class PrefUtils {
	private static SharedPreferences prefs;

	public static void initPrefUtils(Activity activityContext) {
		prefs = activityContext.getSharedPreferences("sdk_manager", Context.MODE_PRIVATE);
	}

	/**
	 * Full-screen ad calls skipped since the run started or the last ad was shown.
	 */
	public static void setInitialFrequencyCounter(int counter) {
		prefs.edit().putInt("initialFrequencyCounter", counter).commit();
	}

	public static int getInitialFrequencyCounter() {
		return prefs.getInt("initialFrequencyCounter", 0);
	}

	public static void setOurAdsActive(boolean active) {
		prefs.edit().putBoolean("ourAdsActive", active).commit();
	}

	public static boolean isOurAdsActive() {
		return prefs.getBoolean("ourAdsActive", false);
	}

	public static void setOurAdVersion(int version) {
		prefs.edit().putInt("ourAdVersion", version).commit();
	}

	public static int getOurAdVersion() {
		return prefs.getInt("ourAdVersion", 0);
	}

	public static void setAdsPackageName(String packageName) {
		prefs.edit().putString("adsPackageName", packageName).commit();
	}

	public static String getAdsPackageName() {
		return prefs.getString("adsPackageName", "");
	}

	public static void setAdsReferralName(String referral) {
		prefs.edit().putString("adsReferralName", referral).commit();
	}

	public static String getAdsReferralName() {
		return prefs.getString("adsReferralName", "");
	}

	/**
	 * null until a promo has been picked.
	 */
	public static void setOurAdImageUrl(String url) {
		prefs.edit().putString("ourAdImageUrl", url).commit();
	}

	public static String getOurAdImageUrl() {
		return prefs.getString("ourAdImageUrl", null);
	}

	public static void setOurImageRecived(boolean received) {
		prefs.edit().putBoolean("ourImageRecived", received).commit();
	}

	public static boolean isOurImageRecived() {
		return prefs.getBoolean("ourImageRecived", false);
	}

	public static void setGameRated(boolean rated) {
		prefs.edit().putBoolean("gameRated", rated).commit();
	}

	public static boolean isGameRated() {
		return prefs.getBoolean("gameRated", false);
	}

	/**
	 * Exits counted since the rate dialog was last shown.
	 */
	public static void setRateDialogFrequency(int count) {
		prefs.edit().putInt("rateDialogFrequency", count).commit();
	}

	public static int getRateDialogFrequency() {
		return prefs.getInt("rateDialogFrequency", 0);
	}
}
