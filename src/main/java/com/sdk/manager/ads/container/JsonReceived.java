package com.sdk.manager.ads.container;

/**
 * Hears the body of a fetched JSON document.
 */
public interface JsonReceived {

	void onJsonRecieved(String jsondata);
}
