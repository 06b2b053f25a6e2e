package com.sdk.manager.ads.container;

/**
 * Hears whether the promo image download succeeded.
 */
public interface ImageRecievedListener {

	void imageRecieved(boolean isSuccess);
}
