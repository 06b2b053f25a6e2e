package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads (AdMob) SDK's AdRequest; a request carries nothing here.
 */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
