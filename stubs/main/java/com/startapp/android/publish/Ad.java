package com.startapp.android.publish;

/**
 * Stand-in for the StartApp SDK's Ad, the ad handed to an AdEventListener.
 */
public class Ad {
}
