/*
 * Drives the game from the main menu to the store with a saved profile that has one gem video left
 * for the day, then taps the video button three times. The first tap pays one gem and shows the
 * gem dialog, and the second pays 400 money and shows the money dialog. With Unity Ads switched
 * off, the button turns inactive and a tap only opens the sorry dialog. Each dialog is closed with
 * back and 30 frames before the next tap.
 */
package com.fenvitia.zombie.game.killer.base;

import static org.junit.Assert.*;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.scenes.SceneMain;
import com.fenvitia.zombie.game.killer.scenes.SceneStore;
import com.sdk.manager.controller.SdkInitializer;

import device.Game;

@RunWith(RobolectricTestRunner.class)
public class ButtonVideoTest {

	private static boolean active(Game game) {
		// Reads the private "active" field of the first visible ButtonVideo by reflection, since
		// the button does not expose it.
		return (Boolean) Game.get(ButtonVideo.class, game.visible("ButtonVideo").get(0), "active");
	}

	private static void tapVideo(Game game) {
		game.device.tap(717, 380);
		game.device.frames(30);
	}

	@Test
	public void videoPaysAGemUntilTheDaysGemVideosAreUsedThenMoneyAndWithoutVideoOpensTheSorryDialog()
			throws Exception {
		// The last of the day's six gem videos is left.
		RuntimeEnvironment.getApplication().getSharedPreferences("profile", Context.MODE_PRIVATE).edit()
				.putInt("helpLevel", 24).putInt("videoGem", 1).commit();
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		assertTrue(game.toStage());
		game.device.tap(642, 438);
		assertTrue(game.until(SceneStore.class, 2));
		DataProfile profile = DataProfile.getProfile();
		int money = profile.getmoney(), gems = profile.getgem();
		assertTrue(active(game));
		tapVideo(game);
		// This uses up the last gem video, so the next paid video is expected to pay money
		// instead.
		assertEquals(gems + 1, profile.getgem());
		assertEquals(1, game.visible("DialogVideoGem").size());
		game.device.back();
		game.device.frames(30);
		tapVideo(game);
		// Gems stay at gems + 1 while money rises by 400, which shows the second video went to the
		// money reward.
		assertEquals(gems + 1, profile.getgem());
		assertEquals(money + 400, profile.getmoney());
		assertEquals(1, game.visible("DialogVideoMoney").size());
		game.device.back();
		game.device.frames(30);
		// The finally block turns ads back on even when an assertion fails, so the switch does not
		// carry over into later tests.
		SdkInitializer.enableUnityAds(false);
		try {
			// One frame is enough for the button to see that ads are off.
			game.device.frames(1);
			assertFalse(active(game));
			tapVideo(game);
			assertEquals(1, game.visible("DialogVideoUnActive").size());
			// No money is paid while the button is inactive.
			assertEquals(money + 400, profile.getmoney());
		} finally {
			SdkInitializer.enableUnityAds(true);
		}
		game.device.frames(1);
		// After ads return, the button is active again within a frame.
		assertTrue(active(game));
	}
}
