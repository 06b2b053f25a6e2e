package com.sdk.manager.utilities;

import java.util.List;

/**
 * The promo JSON, filled by Gson from the field names, for example
 * {"active":true,"version":2,"promoList":[{"packageName":"...","referral":"...",
 * "imageUrlLandscape":"..."}]}.
 */
public class AdsJson {
	private boolean active;
	private int version;
	private List<AdsData> promoList;

	public boolean isActive() {
		return active;
	}

	public int getVersion() {
		return version;
	}

	public List<AdsData> getPromoList() {
		return promoList;
	}
}
