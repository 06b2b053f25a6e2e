/*
 * Tests SdkInitializer against a bare Activity rather than the game, reading results from the
 * AdsController singleton. Before each test the activity is created, the initializer bound to it
 * and the controller fetched. startAdsWith chooses which networks are on, always turns Unity off,
 * starts the engine and idles the main looper so posted work has run before a test acts.
 */
package com.sdk.manager.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sdk.manager.utilities.ConstantAdIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {
	private Activity activity;
	private AdsController ads;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkInitializer.init(activity);
		ads = AdsController.getInstance(activity);
	}

	private void startAdsWith(boolean chartboost, boolean startapp, boolean admob) {
		SdkInitializer.enableChartBoostAds(chartboost);
		SdkInitializer.enableStartAppAds(startapp);
		SdkInitializer.enableAdmobInterstitialAds(admob);
		SdkInitializer.enableUnityAds(false);
		SdkInitializer.initAdsEngine();
		// Without idling, work the engine posts to the main looper would not have run yet.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showFullScreenAdShowsTheLoadedAdThePrioritiesChoose() {
		startAdsWith(true, false, true);
		SdkInitializer.loadFullScreenAd();
		// Runs the load requests posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();

		SdkInitializer.showFullScreenAd();

		// ChartBoost (priority 0) was shown and used up; AdMob is still waiting.
		assertEquals(ConstantAdIds.ADMOB_INTERSTITIAL_AD, ads.getAdType());
	}

	@Test
	public void showFullScreenAdWithNoneLoadedStartsALoad() {
		startAdsWith(false, true, false);
		// Only StartApp is on and no load has been asked for yet.
		assertFalse(ads.isAdLoaded());

		SdkInitializer.showFullScreenAd();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(ConstantAdIds.STARTAPP_AD, ads.getAdType());
	}

	@Test
	public void exitGameShowsTheRateDialogAtTheSetFrequencyUntilRated() {
		SdkInitializer.enableExitRateDialog(true);
		// With frequency 2, exits one and two show nothing and the third shows the dialog, as
		// traced below.
		SdkInitializer.setRateDialogFrequency(2);

		SdkInitializer.exitGame();
		SdkInitializer.exitGame();
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		SdkInitializer.exitGame();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The rate button starts an activity whose data names this package.
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains(activity.getPackageName()));
		// After rating, five more exits add no dialog, so the count stays at 1.
		for (int i = 0; i < 5; i++) {
			SdkInitializer.exitGame();
		}
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
