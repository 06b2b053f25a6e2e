package com.sdk.manager.ads.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;

import device.Game;

@RunWith(RobolectricTestRunner.class)
public class TridroidAdsManagerTest {

	@Test
	public void promoZoomsInOpensTheStoreOnATapAndBouncesOutOnTheCross() throws Exception {
		// What an earlier start stored: a promo of another game, its image downloaded.
		RuntimeEnvironment.getApplication().getSharedPreferences("sdk_manager", Context.MODE_PRIVATE).edit()
				.putBoolean("ourImageRecived", true).putBoolean("ourAdsActive", true)
				.putString("adsPackageName", "com.other.game").putString("adsReferralName", "ref").commit();
		// The dialog fixes its path under external storage when its class loads; Robolectric gives
		// each test its own storage, so the path may lie under a test that ran before.
		File image = new File((String) Game.get(TridroidAdsManager.class, null, "FilePath"));
		image.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(image);
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		// Robolectric empties the main looper between tests, which stops nineoldandroids' frame
		// loop for good if an earlier test left an animation running.
		ValueAnimator.clearAllAnimations();
		Game game = new Game();
		TridroidAdsManager promo = (TridroidAdsManager) ShadowDialog.getLatestDialog();
		ImageView cross = (ImageView) promo.findViewById(5736);
		assertNotNull(promo.adimage.getDrawable());
		assertTrue(promo.adimage.getScaleX() < 1);
		assertNull(cross.getDrawable());
		game.device.seconds(1.2f);
		assertEquals(1, promo.adimage.getScaleX(), 0.001);
		assertNotNull(cross.getDrawable());

		tap(promo, promo.adimage);
		assertTrue(shadowOf(game.doodle).getNextStartedActivity().getDataString()
				.startsWith("https://play.google.com/store/apps/details?id=com.other.game&"));
		game.device.frames(5);
		assertEquals(View.GONE, cross.getVisibility());
		assertTrue(promo.adimage.getTranslationX() != 0);
		game.device.seconds(1.2f);
		assertFalse(promo.isShowing());

		// The next start shows it again; the cross closes it without opening the store.
		game.close();
		game = new Game();
		promo = (TridroidAdsManager) ShadowDialog.getLatestDialog();
		game.device.seconds(1.2f);
		tap(promo, promo.findViewById(5736));
		game.device.seconds(1.2f);
		assertFalse(promo.isShowing());
		assertNull(shadowOf(game.doodle).getNextStartedActivity());
	}

	/** A finger down and up on the middle of the view, through the dialog's window. */
	private static void tap(TridroidAdsManager promo, View view) {
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		float x = xy[0] + view.getWidth() / 2f, y = xy[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			promo.getWindow().getDecorView().dispatchTouchEvent(event);
			event.recycle();
		}
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
