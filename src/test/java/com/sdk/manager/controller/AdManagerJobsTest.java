/*
 * Runs the ad manager's jobs through the game's own Activity and checks their visible results. A
 * local HTTP server serves a promo list and an image; one start stores the newer promo and its
 * image, the next start shows it and downloads nothing again. Another test opens the level dialog
 * to watch the banner appear and disappear, then checks that a timed ad waits for 90 s of clock.
 * The last shows that the rate dialog's negative button only closes it. Storage outlives each Game
 * within a test, which is how one start hands state to the next.
 */
package com.sdk.manager.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.math.Vector2;
import com.fenvitia.zombie.game.killer.scenes.SceneLevel;
import com.fenvitia.zombie.game.killer.scenes.SceneMain;
import com.google.android.gms.ads.AdView;
import com.sdk.manager.ads.container.TridroidAdsManager;
import com.sdk.manager.utilities.ConstantAdIds;
import com.sun.net.httpserver.HttpServer;

import device.Game;

/**
 * The ad manager's jobs, run by the game's own Activity (Doodle) with the SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerJobsTest {
	/**
	 * Read by the test between Game runs; each new Game keeps this file as the previous run left
	 * it.
	 */
	private final SharedPreferences sdkPrefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("sdk_manager", Context.MODE_PRIVATE);

	@Test
	public void initFetchesANewerPromoAndShowsItOnTheNextStart() throws Exception {
		// The code's own address answers nothing, and the game goes on.
		Game game = new Game();
		// Up to 7 s of frames for the menu, long enough for the failed fetch to end.
		assertTrue(game.until(SceneMain.class, 7));
		assertFalse(sdkPrefs.contains("ourAdsActive"));
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		// Saves and stops this run, so the next Game is a fresh start over the same storage.
		game.close();

		// A promo server on this machine: its first entry is this game itself, which is skipped.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] image = png.toByteArray();
		final byte[] json = ("{\"active\":true,\"version\":2,\"promoList\":["
				+ "{\"packageName\":\"com.fenvitia.zombie.game.killer\",\"referral\":\"self\",\"imageUrlLandscape\":\"" + base + "/self.png\"},"
				+ "{\"packageName\":\"com.other.game\",\"referral\":\"ref\",\"imageUrlLandscape\":\"" + base + "/other.png\"}]}")
				.getBytes("UTF-8");
		// Every request but /other.png counts as a fetch, so a request for /self.png would also
		// raise fetches and break the count of 2 checked later.
		final AtomicInteger fetches = new AtomicInteger(), downloads = new AtomicInteger();
		// The handler runs on the server's threads, hence atomic counters read from the test
		// thread.
		server.createContext("/", exchange -> {
			boolean isImage = exchange.getRequestURI().getPath().equals("/other.png");
			(isImage ? downloads : fetches).incrementAndGet();
			byte[] body = isImage ? image : json;
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		// Points the promo fetch at this server for the runs below; cleared in finally so other
		// tests use the default address.
		System.setProperty("sdk.promoUrl", base + "/promo.json");
		try {
			game = new Game();
			// At most 300 frames of 16 ms, about 4.8 s, for the download to set the flag.
			for (int i = 0; i < 300 && !sdkPrefs.getBoolean("ourImageRecived", false); i++) {
				game.device.frames(1);
			}
			assertEquals(2, sdkPrefs.getInt("ourAdVersion", 0));
			assertEquals("com.other.game", sdkPrefs.getString("adsPackageName", null));
			assertEquals("ref", sdkPrefs.getString("adsReferralName", null));
			File file = new File(Environment.getExternalStorageDirectory(), "zombie_promo/adImage.jpg");
			// Byte-for-byte equality proves the stored file is the served image.
			assertArrayEquals(image, Files.readAllBytes(file.toPath()));
			// A promo fetched during this run is not shown in the same run.
			assertTrue(ShadowDialog.getShownDialogs().isEmpty());
			game.close();

			// The next start shows the promo; the same version fetched again downloads nothing.
			game = new Game();
			assertTrue(ShadowDialog.getLatestDialog() instanceof TridroidAdsManager);
			// Waits for the second start's fetch of the list, then ten more frames give a download
			// time to happen if it were going to.
			for (int i = 0; i < 300 && fetches.get() < 2; i++) {
				game.device.frames(1);
			}
			game.device.frames(10);
			assertEquals(2, fetches.get());
			assertEquals(1, downloads.get());
		} finally {
			System.clearProperty("sdk.promoUrl");
			// Zero means the server stops without waiting for exchanges to finish.
			server.stop(0);
		}
	}

	@Test
	public void featureViewShowsAndHidesAndTheTimedAdWaits() {
		RuntimeEnvironment.getApplication().getSharedPreferences("profile", Context.MODE_PRIVATE).edit()
				.putInt("helpLevel", 24).commit();
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 7));
		assertTrue(game.toStage());
		// Lets the carousel settle before the tap on Next.
		game.device.frames(30);

		// The level dialog shows the feature view (the banner) and hides it when it closes.
		game.device.tap(650, 50);
		assertTrue(game.until(SceneLevel.class, 3));
		game.device.frames(30);
		// Closes the special offer; the map glides to the level meanwhile.
		game.device.tap(735, 420);
		game.device.seconds(2);
		AdView banner = find(game.doodle.getWindow().getDecorView());
		assertEquals(View.GONE, banner.getVisibility());
		// Tap takes stage coordinates, so the second visible Sign is converted from its local
		// origin.
		Vector2 sign = game.visible("Sign").get(1).localToStageCoordinates(new Vector2());
		game.device.tap(sign.x, sign.y);
		game.device.frames(20);
		assertEquals(1, game.visible("DialogLevel").size());
		assertEquals(View.VISIBLE, banner.getVisibility());
		game.device.back();
		game.device.frames(20);
		assertEquals(View.GONE, banner.getVisibility());

		// A timed ad shows only once 90 s have passed since the last full-screen ad (the menu's).
		AdsController ads = AdsController.getInstance(game.doodle);
		// The menu's full-screen ad was shown under 90 s ago, so the ad type stays as it was.
		SdkInitializer.showTimedAd();
		assertEquals(ConstantAdIds.STARTAPP_AD, ads.getAdType());
		// Robolectric's SystemClock.sleep advances the simulated clock without waiting.
		SystemClock.sleep(90000);
		SdkInitializer.showTimedAd();
		assertEquals(ConstantAdIds.ADMOB_INTERSTITIAL_AD, ads.getAdType());
	}

	@Test
	public void rateDialogLaterOnlyClosesIt() {
		Game game = new Game();
		SdkInitializer.enableExitRateDialog(true);
		// Frequency 0 lets the very first exit show the dialog.
		SdkInitializer.setRateDialogFrequency(0);
		SdkInitializer.exitGame();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// No activity was started, so the negative button did not open the store.
		assertNull(shadowOf(game.doodle).getNextStartedActivity());
		// Not rated, so the next exit asks again.
		SdkInitializer.exitGame();
		// A new dialog instance is built for each showing.
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Depth-first search of the view tree; returns the first AdView met, or null when there is
	 * none.
	 */
	private static AdView find(View view) {
		if (view instanceof AdView) {
			return (AdView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			AdView found = find(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
