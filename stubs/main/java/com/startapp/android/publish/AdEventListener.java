package com.startapp.android.publish;

/**
 * Stand-in for the StartApp SDK's AdEventListener, which hears how a load ended.
 */
public interface AdEventListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
