package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the StartApp SDK's StartAppAd. A load answers later on the main thread: always
 * received. Showing a loaded ad uses it up and shows nothing.
 */
public class StartAppAd extends Ad {

	public enum AdMode {
		AUTOMATIC
	}

	private boolean loaded;

	public StartAppAd(Context context) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public boolean showAd() {
		boolean shown = loaded;
		loaded = false;
		return shown;
	}

	public void loadAd(AdMode adMode, final AdEventListener adEventListener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			adEventListener.onReceiveAd(StartAppAd.this);
		});
	}
}
