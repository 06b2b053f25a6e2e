package com.sdk.manager.utilities;

/**
 * One promoted app of the promo JSON: its package, the referral added to the store link and the URL
 * of its landscape image. Gson fills the fields by their names.
 */
public class AdsData {
	private String packageName;
	private String referral;
	private String imageUrlLandscape;

	public String getPackageName() {
		return packageName;
	}

	public String getReferral() {
		return referral;
	}

	public String getImageUrlLandscape() {
		return imageUrlLandscape;
	}
}
