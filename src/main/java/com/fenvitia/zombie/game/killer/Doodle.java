/*
 * Hands every static call to the ad, billing and analytics SDKs through one shared activity
 * reference, so onCreate has to run before any of them. Outcomes come back by polling, not
 * callbacks: a rewarded video's end waits in videoResult for videoPlayResult, and each paid
 * purchase waits in BillingResult until a scene takes it. Once setAdFree has run, the banner,
 * small full-screen and exit ads are skipped, while rewarded videos still play.
 */
package com.fenvitia.zombie.game.killer;

import java.util.HashMap;
import java.util.LinkedList;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.vending.billing.Billing;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;
import com.flurry.android.FlurryAgent;
import com.sdk.manager.ads.container.UnityVideoAdsListener;
import com.sdk.manager.controller.AdsController;
import com.sdk.manager.controller.SdkInitializer;

/**
 * The Activity: hands the Director to libGDX and serves the scenes' calls to ads, billing, video,
 * analytics and toasts. The scenes call in on the GL thread; ads and toasts run on the UI thread.
 */
public class Doodle extends AndroidApplication {

	private static Doodle instance;
	static Billing billing = new Billing();
	private static BillingResult billingResult = new BillingResult();
	private static boolean fullScreenSmallShowing;
	private static Runnable fullScreenSmallListener;
	/**
	 * 0 while a video is pending or none was asked for, 2 for a completed video, 1 for a skipped
	 * one; read once by videoPlayResult.
	 */
	private static int videoResult;
	private static boolean adFree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so that the static methods below, which reach the activity through instance,
		// have one to use.
		instance = this;
		SdkInitializer.init(this);
		AdsController.getInstance(this).setUnityVideoAdsListener(new UnityVideoAdsListener() {
			@Override
			public void onVideoCompleted(boolean skipped) {
			}

			@Override
			public void onRewardedVideoCompleted(String itemKey, boolean skipped) {
				// Uses the same lock as videoPlayResult, so this write cannot fall between that
				// method's read and its reset, where it would be cleared unread.
				synchronized (Doodle.class) {
					videoResult = skipped ? 1 : 2;
				}
			}
		});
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		initialize(Director.getInstance(), config);
		// After initialize, whose setContentView would drop the banner placed over the game.
		SdkInitializer.initAdsEngine();
	}

	@Override
	protected void onStart() {
		super.onStart();
		SdkInitializer.onStart();
	}

	@Override
	protected void onStop() {
		SdkInitializer.onStop();
		super.onStop();
	}

	@Override
	protected void onPause() {
		// The game stops before the SDKs pause, and onResume undoes this in reverse order: the
		// SDKs resume, then the game runs again and is told it came back.
		Director.getInstance().setRealRunning(false);
		SdkInitializer.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkInitializer.onResume();
		Director.getInstance().setRealRunning(true);
		Director.getInstance().setRealResume(true);
	}

	/**
	 * The back key goes to a showing Chartboost ad first, then to the game.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& SdkInitializer.onBackPressed()) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private static void onUi(Runnable runnable) {
		// runOnUiThread runs the task at once on the UI thread and queues it from any other
		// thread, such as the GL thread.
		instance.runOnUiThread(runnable);
	}

	public static void showFeatureView(final int left, final int top, final int right, final int bottom) {
		if (adFree) {
			return;
		}
		onUi(new Runnable() {
			@Override
			public void run() {
				SdkInitializer.showBannerAd();
			}
		});
	}

	public static void closeFeatureView() {
		onUi(new Runnable() {
			@Override
			public void run() {
				SdkInitializer.hideBannerAd();
			}
		});
	}

	public static void showFullScreenSmall() {
		if (adFree) {
			return;
		}
		onUi(new Runnable() {
			@Override
			public void run() {
				SdkInitializer.showFullScreenAd();
			}
		});
	}

	public static boolean isFullScreenSmallReady() {
		return !adFree && AdsController.getInstance(instance).isAdLoaded();
	}

	/**
	 * Shows the ad beside the exit dialog; the listener runs on the GL thread once it is up.
	 */
	public static boolean showFullScreenSmallExit() {
		if (!isFullScreenSmallReady()) {
			return false;
		}
		// Set on the calling thread before the ad is posted, so isFullScreenSmallShowing is true
		// at once and stays true until closeFullScreenSmall.
		fullScreenSmallShowing = true;
		onUi(new Runnable() {
			@Override
			public void run() {
				AdsController controller = AdsController.getInstance(instance);
				// AdsController may show nothing on this call because of its frequency count; the
				// listener is posted either way.
				controller.showFullScreenAd(controller.getAdType());
				if (fullScreenSmallListener != null) {
					Gdx.app.postRunnable(fullScreenSmallListener);
				}
			}
		});
		return true;
	}

	public static void setFullScreenSmallListener(Runnable listener) {
		fullScreenSmallListener = listener;
	}

	public static boolean isFullScreenSmallShowing() {
		return fullScreenSmallShowing;
	}

	public static void closeFullScreenSmall() {
		fullScreenSmallShowing = false;
	}

	public static void showMoreGame() {
		onUi(new Runnable() {
			@Override
			public void run() {
				SdkInitializer.moreApps();
			}
		});
	}

	public static void showRate() {
		onUi(new Runnable() {
			@Override
			public void run() {
				SdkInitializer.rateApp();
			}
		});
	}

	/**
	 * Index 0..5 are the money packs and 6..11 the gem packs of DataUI.SKU_NUM.
	 */
	public static void doBilling(final int index) {
		onUi(new Runnable() {
			@Override
			public void run() {
				// The SKU is "pack" plus the index, so index 7 buys "pack7".
				billing.purchase(instance, "pack" + index, new Billing.Listener() {
					@Override
					public void onPurchaseFinished(String sku, boolean paid) {
						if (paid) {
							// This runs on whatever thread the billing callback uses, which is why
							// BillingResult locks. Index 3 queues DataUI.SKU_NUM[3] with adFree
							// true; only indexes 0 and 6 queue adFree false.
							billingResult.add(new BillingResult.Result(DataUI.SKU_NUM[index], index != 0 && index != 6));
						}
					}
				});
			}
		});
	}

	public static BillingResult getBillingResult() {
		return billingResult;
	}

	public static void setAdFree() {
		// The flag is set before the banner is hidden, so a showFeatureView call that comes after
		// this returns early.
		adFree = true;
		closeFeatureView();
	}

	public static void showToast(final String text) {
		onUi(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(instance, text, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	public static boolean getBad() {
		return false;
	}

	public static boolean isVideoPlayable() {
		return AdsController.getInstance(instance).isUnityAdLoaded();
	}

	public static void playVideo() {
		// Cleared before the video starts, so a result left over from an earlier video is not read
		// as this one's.
		videoResult = 0;
		onUi(new Runnable() {
			@Override
			public void run() {
				SdkInitializer.showRewardedVideoAd();
			}
		});
	}

	/**
	 * Each result is handed out once and then reset, so a scene that polls every frame sees a
	 * completed video as 2 a single time and then 0.
	 */
	public static int videoPlayResult() {
		synchronized (Doodle.class) {
			int result = videoResult;
			videoResult = 0;
			return result;
		}
	}

	public static void flurry(String event, HashMap<String, String> params) {
		FlurryAgent.logEvent(event, params);
	}

	/**
	 * Paid purchases wait here until a scene takes them, each one once.
	 */
	public static class BillingResult {

		public static class Result {
			public int increment;
			public boolean adFree;

			Result(int increment, boolean adFree) {
				this.increment = increment;
				this.adFree = adFree;
			}
		}

		/**
		 * Filled from the billing callback and drained by scenes; both go through this object's
		 * lock.
		 */
		private LinkedList<Result> results = new LinkedList<Result>();

		synchronized void add(Result result) {
			results.add(result);
		}

		public synchronized Result getResult() {
			// Purchases come out in the order they were paid; null means the queue is empty, so a
			// scene drains it by calling until null.
			return results.poll();
		}
	}
}
