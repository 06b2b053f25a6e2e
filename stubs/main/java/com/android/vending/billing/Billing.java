package com.android.vending.billing;

import android.app.Activity;

/**
 * Stand-in for the store's in-app billing service, which can't be had here. Every purchase is
 * answered unpaid, on the UI thread, as the store answers when the payment doesn't go through.
 */
public class Billing {

	public interface Listener {
		void onPurchaseFinished(String sku, boolean paid);
	}

	public void purchase(Activity activity, final String sku, final Listener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onPurchaseFinished(sku, false);
			}
		});
	}
}
