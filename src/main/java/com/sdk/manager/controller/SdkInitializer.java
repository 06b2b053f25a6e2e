/*
 * Static entry point that a host activity drives through its lifecycle. init stores the activity,
 * prepares Utils and PrefUtils, shows the in-house promo if an earlier run left one ready, and
 * then fetches promo JSON to pick and download the next promo image. Most other methods forward to
 * the AdsController instance obtained with the stored activity, so init must run before them.
 * Events are logged to both the Google Analytics tracker and Flurry. exitGame either shows the
 * rate dialog or counts the exit toward the dialog frequency and then ends the process.
 */
package com.sdk.manager.controller;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sdk.manager.ads.container.ChartBoostAdsManager;
import com.sdk.manager.ads.container.ImageRecievedListener;
import com.sdk.manager.ads.container.JsonReceived;
import com.sdk.manager.ads.container.TridroidAdsManager;
import com.sdk.manager.utilities.AdsJson;
import com.sdk.manager.utilities.AppLog;
import com.sdk.manager.utilities.DownloadAdImage;
import com.sdk.manager.utilities.JsonUtils;
import com.sdk.manager.utilities.PrefUtils;
import com.sdk.manager.utilities.RateDialog;
import com.sdk.manager.utilities.ServiceHandler;
import com.sdk.manager.utilities.Utils;

import java.io.File;

public class SdkInitializer {
	/**
	 * Host app package, set in init and compared against promo entries so that a promo for this
	 * same app is skipped.
	 */
	private static String PAKAGE_NAME;
	/**
	 * Activity given to init and used by nearly every static method here; it stays null until init
	 * runs.
	 */
	private static Activity activityContext;
	private static boolean enableRateDialog = true;
	/**
	 * Exit count at which exitGame shows the rate dialog. The check is exact equality with the
	 * stored counter, so with the default 0 the dialog shows whenever the stored counter is 0.
	 */
	private static int rateDialogFrequency = 0;

	/**
	 * The order matters: Utils and PrefUtils must be ready before ShowTridroidAds and getJsonData
	 * read preferences. ShowTridroidAds runs before the fetch, so it shows the image saved by an
	 * earlier launch, not the one this launch may download.
	 */
	public static void init(Activity actContext) {
		activityContext = actContext;
		PAKAGE_NAME = activityContext.getApplicationContext().getPackageName();
		Utils.initUtils(activityContext);
		PrefUtils.initPrefUtils(activityContext);
		PrefUtils.setInitialFrequencyCounter(0);
		ShowTridroidAds();
		getJsonData();

	}

	/**
	 * 
	 * Json parsing
	 */
	private static void getJsonData() {
		// The URL comes from the system property sdk.promoUrl, with a fixed fallback string when
		// that property is unset. If the JSON can't be turned into AdsJson, no preference is
		// touched.
		ServiceHandler jsonParser = new ServiceHandler(System.getProperty("sdk.promoUrl", "jfgfgh"), new JsonReceived() {

			@Override
			public void onJsonRecieved(String jsondata) {
				AdsJson ads = JsonUtils.objectify(jsondata, AdsJson.class);
				if (ads != null) {
					// This stored flag is what ShowTridroidAds checks on the next launch, so an
					// inactive response turns the promo off from then on.
					PrefUtils.setOurAdsActive(ads.isActive());
					if (ads.isActive()) {

						// A newer version triggers a fresh promo choice and download. For example,
						// with stored version 3, receiving 4 picks a promo and downloads it, while
						// receiving 3 downloads again only if the cached image file is missing.
						if (PrefUtils.getOurAdVersion() < ads.getVersion()) {
							PrefUtils.setOurAdVersion(ads.getVersion());
							// Takes the first promo whose package differs from this app. If every
							// entry points at this app, the earlier promo preferences stay as they
							// were and DownloadFirstAd reuses the old image URL.
							for (int i = 0; i < ads.getPromoList().size(); i++) {
								AppLog.i("DATA", "json recived" + jsondata);
								if (!PAKAGE_NAME.equals(ads.getPromoList().get(i).getPackageName())) {

									PrefUtils.setAdsPackageName(ads.getPromoList().get(i).getPackageName());

									PrefUtils.setAdsReferralName(ads.getPromoList().get(i).getReferral());
									PrefUtils.setOurAdImageUrl(ads.getPromoList().get(i).getImageUrlLandscape());
									break;
								}
							}

							DownloadFirstAd();
						} else if (!checkIfFileExist()) {
							DownloadFirstAd();
						}

					}
				}
			}
		});

	}

	/**
	 * Does nothing when no image URL has been stored. Otherwise DownloadAdImage fetches the URL
	 * using the stored activity. The listener saves the success flag that ShowTridroidAds reads on
	 * the next launch and reports the outcome to both analytics services.
	 */
	public static void DownloadFirstAd() {
		if (PrefUtils.getOurAdImageUrl() != null) {
			DownloadAdImage dwt = new DownloadAdImage(new ImageRecievedListener() {

				@Override
				public void imageRecieved(boolean isSuccess) {
					PrefUtils.setOurImageRecived(isSuccess);

					Log.i("DATA", "ImageRecieved");

					// The label is the text "true" or "false", from concatenating the boolean with
					// an empty string.
					googleAnalyticsTracking(activityContext, "crossPromoTracking", "crossImageDownload", isSuccess + "");
					FlurryAgent.logEvent((isSuccess ? "ad_Image_Download_Successfully" : "ad_Image_Download_Failed"));

				}
			}, activityContext);

			dwt.execute(PrefUtils.getOurAdImageUrl());
		}
	}

	/**
	 * Each event goes through initGoogleAnalytics, so the shared tracker is built on the first
	 * event and reused after that. act must not be null, and its Application matters only for the
	 * first call.
	 */
	public static void googleAnalyticsTracking(Activity act, String categoryId, String actionId, String labelId) {
		initGoogleAnalytics(act.getApplication())
				.send(new HitBuilders.EventBuilder()
						.setCategory(categoryId)
						.setAction(actionId)
						.setLabel(labelId)
						.build());
	}

	/**
	 * On API 23 and above this checks the runtime storage grant. If the grant is missing, it
	 * requests it with code 1001 and returns false at once; the answer reaches the activity later
	 * through its permission callback. Below API 23 the grant is assumed to come with
	 * installation.
	 */
	public static boolean isStoragePermissionGranted() {
		if (Build.VERSION.SDK_INT >= 23) {
			if (activityContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {

				Log.v("TAG", "Permission is granted");
				return true;
			}
			else {

				Log.v("TAG", "Permission is revoked");
				ActivityCompat.requestPermissions(activityContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
				return false;
			}
		}
		else { //permission is automatically granted on sdk<23 upon installation

			Log.v("TAG", "Permission is granted");
			return true;
		}
	}

	/**
	 * Looks for the cached promo image at a fixed path under the external storage root.
	 * getJsonData uses this when the ad version hasn't changed, to decide whether to download
	 * again.
	 */
	private static boolean checkIfFileExist() {

		File extStore = Environment.getExternalStorageDirectory();
		File myFile = new File(extStore.getAbsolutePath() + "/zombie_promo/adImage.jpg");
		if (myFile.exists()) {
			Log.i("DATA", "image is there");
			return true;

		} else {
			return false;
		}

	}

	/**
	 * Initializes ads engine
	 */
	public static void initAdsEngine() {
		Log.i("TAG", "init ads engine from sdk initializer");
		AdsController.getInstance(activityContext).initAdsEngine();

	}

	/**
	 * Reloads banner ads
	 * 
	 * @param activityContext
	 *            activity for banner ad.
	 */
	public static void reloadBannerAds(Activity activityContext) {
		AdsController.getInstance(activityContext).initBannerAds(activityContext);
	}

	/**
	 * Reloads banner ads
	 * 
	 * @param activityContext
	 *            activity for banner ad.
	 * @param position
	 *            position of the banner ad.
	 */
	public static void reloadBannerAds(Activity activityContext, String position) {
		AdsController.getInstance(activityContext).initBannerAds(activityContext, position);
	}

	/**
	 * Starts ads engine
	 */
	public static void onStart() {
		// Besides starting AdsController, this queues a full-screen load and a banner load so both
		// can be shown later.
		AdsController.getInstance(activityContext).onStart();
		loadFullScreenAd();
		loadBannerAd();
	}

	/**
	 * Stops ads Engine
	 */
	public static void onStop() {
		AdsController.getInstance(activityContext).onStop();
	}

	public static void onPause() {
		AdsController.getInstance(activityContext).onPause();
	}

	public static void onResume() {
		AdsController.getInstance(activityContext).onResume();
	}

	/**
	 * Inits Google Analytics Tracker
	 * 
	 * @param applicationContext
	 * @return GA tracker
	 */

	public static Tracker initGoogleAnalytics(Application applicationContext) {
		return GoogleAnalyticsController.getInstance(applicationContext).getDefaultTracker();
	}

	/**
	 * Enables/disables startapps ads
	 * 
	 * @param shouldEnable
	 */
	public static void enableStartAppAds(boolean shouldEnable) {
		AdsController.getInstance(activityContext).setEnableStartappAds(shouldEnable);
	}

	/**
	 * Enables/disables adMobInterstitialAds
	 * 
	 * @param shouldEnable
	 */
	public static void enableAdmobInterstitialAds(boolean shouldEnable) {
		AdsController.getInstance(activityContext).setEnableAdmobInterstitialAds(shouldEnable);
	}

	/**
	 * enable/disables ChartBoost ads
	 * 
	 * @param shouldEnable
	 */
	public static void enableChartBoostAds(boolean shouldEnable) {
		AdsController.getInstance(activityContext).setEnableChartBoostAds(shouldEnable);
	}

	/**
	 * enable/disables UnityAds
	 * 
	 * @param shouldEnable
	 */
	public static void enableUnityAds(boolean shouldEnable) {
		AdsController.getInstance(activityContext).setEnableUnityAds(shouldEnable);
	}

	/**
	 * enable/disables Admob Banner ads
	 * 
	 * @param shouldEnable
	 */

	public static void enableBannerAds(boolean shouldEnable) {
		AdsController.getInstance(activityContext).setEnableBannerAds(shouldEnable);
	}
	/**
	 * enable/disables startapp Banner ads
	 * 
	 * @param shouldEnable
	 */

	public static void enableStartAppBannerAds(boolean shouldEnable) {
		AdsController.getInstance(activityContext).setEnableStartappBannerAds(shouldEnable);
	}
	/**
	 * Sets initial ads frequency
	 * 
	 * @param frequency
	 */
	public static void setInitialAdsFrequency(int frequency) {
		AdsController.getInstance(activityContext).setInitialFrequency(frequency);
	}

	/**
	 * Sets ads frequency
	 * 
	 * @param frequency
	 */
	public static void setAdsFrequency(int frequency) {
		AdsController.getInstance(activityContext).setAdsFrequency(frequency);
	}

	/**
	 * Sets rate dialog frequency
	 * 
	 * @param frequency
	 */
	public static void setRateDialogFrequency(int frequency) {
		SdkInitializer.rateDialogFrequency = frequency;
	}

	/**
	 * Loads full screen ad
	 */
	public static void loadFullScreenAd() {
		AdsController.getInstance(activityContext).loadFullScreenAd(0);
	}

	/**
	 * Shows full screen ad
	 */
	public static void showFullScreenAd() {
		// If nothing is loaded, no ad is shown on this call. Instead a forced load starts so that
		// a later call can show an ad.
		if (AdsController.getInstance(activityContext).isAdLoaded()) {
			AdsController.getInstance(activityContext)
					.showFullScreenAd(AdsController.getInstance(activityContext).getAdType());
		} else {
			Log.i("TAG", "ad not loaded, loading automatically");
			AdsController.getInstance(activityContext).loadForceFully(true);
			AdsController.getInstance(activityContext).loadFullScreenAd(0);
		}
	}

	/**
	 * Shows full screen chartboost ad only
	 */
	public static void showFullScreenChartboost() {
		// Goes straight to the Chartboost manager and skips AdsController's choice of ad type.
		// init, load and show run one after another on every call.
		ChartBoostAdsManager chartBoostAdsManager = AdsController.getInstance(activityContext).getChartBoostAdsManager();
		chartBoostAdsManager.init(activityContext);
		chartBoostAdsManager.loadAd();
		chartBoostAdsManager.showAd();
	}

	/**
	 * Shows timed full screen ad.
	 */
	public static void showTimedAd() {
		// Passes a fixed 90000L value along with the loaded ad type. When nothing is loaded it
		// starts a plain load, without the forced flag that showFullScreenAd sets.
		if (AdsController.getInstance(activityContext).isAdLoaded()) {
			AdsController.getInstance(activityContext)
					.showTimedFullscreenAd(90000L, AdsController.getInstance(activityContext).getAdType());
		} else {
			AppLog.i("fullscreen not loaded for timed ad");
			AdsController.getInstance(activityContext).loadFullScreenAd(0);
		}
	}

	/**
	 * Loads banner Ad
	 */
	public static void loadBannerAd() {
		AdsController.getInstance(activityContext).loadBannerAd();
	}

	/**
	 * Shows banner ad if it is loaded
	 */
	public static void showBannerAd() {
		// If the banner hasn't loaded, nothing happens and no load is started here.
		if (AdsController.getInstance(activityContext).isBannerLoaded()) {
			AdsController.getInstance(activityContext).showBannerAd();
		}
	}

	/**
	 * Hides banner ad
	 */
	public static void hideBannerAd() {
		AdsController.getInstance(activityContext).hideBannerAd();
	}

	/**
	 * Opens rate my app page
	 */
	public static void rateApp() {
		Utils.rateMyApp();
	}

	/**
	 * Shows more apps page
	 */
	public static void moreApps() {
		Utils.showMoreApps();
	}

	/**
	 * Shows rate dialog
	 */
	public static void showRateDialog() {
		RateDialog.showRateDialog(activityContext);
	}

	/**
	 * Exits game if condition match.
	 */
	public static void exitGame() {
		// The dialog shows only when it is enabled, the game is not yet rated, and the stored
		// counter equals the configured frequency. The counter is then reset to 0 and the process
		// keeps running so the user can see the dialog. For example, with frequency 2 and counter
		// 0: the first exit raises the counter to 1, the second to 2, and the third shows the
		// dialog.
		if (SdkInitializer.isEnableRateDialog() && !PrefUtils.isGameRated()
				&& SdkInitializer.rateDialogFrequency == PrefUtils.getRateDialogFrequency()) {
			PrefUtils.setRateDialogFrequency(0);
			RateDialog.showRateDialog(activityContext);
		} else {
			Log.i("TAG", "exit game called");
			// Exits are counted only while the dialog is enabled and the game is unrated, so the
			// counter stays where it is otherwise.
			if (!PrefUtils.isGameRated() && SdkInitializer.isEnableRateDialog()) {
				AppLog.i("rate dialog frequency:" + PrefUtils.getRateDialogFrequency());
				PrefUtils.setRateDialogFrequency(PrefUtils.getRateDialogFrequency() + 1);
			}

			if (activityContext != null) {
				activityContext.finish();
			}
			// After the activity finishes, this ends the whole app process, not just the activity.
			android.os.Process.killProcess(android.os.Process.myPid());

		}

	}

	/**
	 * Callback for back pressed event from activity.
	 * 
	 * @return true/false
	 */
	public static boolean onBackPressed() {
		// The result comes straight from AdsController, so whether the back press counts as
		// handled is decided there.
		return AdsController.getInstance(activityContext).onBackPressed();

	}

	public static void enableUnityDebug(boolean isEnableDebug) {
		AdsController.getInstance(activityContext).enableUnityDebugMode(isEnableDebug);
	}

	/**
	 * Shows video ad
	 */
	public static void showVideoAd() {
		// If no Unity ad is loaded, a short toast is shown and no load is started.
		if (AdsController.getInstance(activityContext).isUnityAdLoaded()) {
			AdsController.getInstance(activityContext).showVideoAd();
		} else {
			Toast.makeText(activityContext, "Video ads not available", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows rewarded video ad
	 */
	public static void showRewardedVideoAd() {
		if (AdsController.getInstance(activityContext).isUnityAdLoaded()) {
			AdsController.getInstance(activityContext).showRewardedVideoAd();
		} else {
			Toast.makeText(activityContext, "Video ads not available", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * enables/disables exit rate dialog
	 * 
	 * @param enableRateDialog
	 */
	public static void enableExitRateDialog(boolean enableRateDialog) {
		// This flag controls both showing the dialog and counting exits in exitGame.
		SdkInitializer.enableRateDialog = enableRateDialog;
	}

	/**
	 * Returns true if exit rate dialog is enabled.
	 * 
	 * @return
	 */
	public static boolean isEnableRateDialog() {
		return enableRateDialog;
	}

	/**
	 * The promo shows only if an earlier image download succeeded and the last JSON marked ads
	 * active; both flags come from preferences written by earlier runs. Either way, the outcome is
	 * logged as adShown or adNotShown to Google Analytics and Flurry.
	 */
	public static void ShowTridroidAds() {

		if (PrefUtils.isOurImageRecived() && PrefUtils.isOurAdsActive()) {
			TridroidAdsManager tridroidAdsManager = new TridroidAdsManager(activityContext);
			tridroidAdsManager.show();
			googleAnalyticsTracking(activityContext, "crossPromoTracking", "crossAdBehavior", "adShown");
			FlurryAgent.logEvent("adShown");
		} else {
			googleAnalyticsTracking(activityContext, "crossPromoTracking", "crossAdBehavior", "adNotShown");
			FlurryAgent.logEvent("adNotShown");

		}

	}
}
