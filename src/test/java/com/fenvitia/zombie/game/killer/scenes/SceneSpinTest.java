/*
 * A Robolectric test drives the spin wheel. toSpin taps from SceneMain through SceneStage and
 * SceneLevel into SceneSpin, and spin taps the wheel and then waits for the stage root to take
 * touches again. With Director's random fixed at 0, the test checks gems, items and grenades
 * against SceneSpin.prizeType slots, including after a restart. It then checks the gem store when
 * gems run short, the video spin, and the back button.
 */
package com.fenvitia.zombie.game.killer.scenes;

import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.director.Director;

import device.Game;

@RunWith(RobolectricTestRunner.class)
public class SceneSpinTest {

	/** From the start (a returning player) through Stage and Level into Spin. */
	static Game toSpin() {
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		assertTrue(game.toStage());
		game.device.tap(650, 50);
		assertTrue(game.until(SceneLevel.class, 3));
		game.device.frames(30);
		game.device.tap(760, 385);
		assertTrue(game.until(SceneSpin.class, 3));
		return game;
	}

	private static void spin(Game game) {
		game.device.tap(400, 112);
		game.device.frames(1);
		// A spin blocks touch on the root, so this shows the spin started within one frame. The
		// loop then waits up to 700 frames for the spin to end.
		assertFalse(game.stage().getRoot().isTouchable());
		for (int i = 0; i < 700 && !game.stage().getRoot().isTouchable(); i++) {
			game.device.frames(1);
		}
	}

	@Test
	public void spinsPayAndSaveTheirPrizesTooFewGemsOpenTheStoreTheVideoGivesAFreeSpinBackReturns()
			throws Exception {
		// The profile is committed before toSpin builds the Game, so the launch sees these 5 gems.
		RuntimeEnvironment.getApplication().getSharedPreferences("profile", Context.MODE_PRIVATE).edit()
				.putInt("helpLevel", 24).putBoolean("specialSelling", false).putInt("gem", 5).commit();
		Game game = toSpin();
		// With a random of 0 the wheel runs 6 slots a spin: slot 0 -> 6 (2 of an item) -> 12 (3 grenades).
		Game.set(Director.class, "random", new Random() {
			@Override
			public float nextFloat() {
				return 0;
			}
		});
		DataProfile profile = DataProfile.getProfile();
		// Slot 6 is read as an item index. The item's current amount and the grenade count are
		// noted so that the prizes show up as differences.
		DataItem item = DataItem.getItem(SceneSpin.prizeType[6]);
		int items = item.getAmount(), grenades = profile.getGrenadeNum();
		spin(game);
		// The first spin costs nothing. The second costs 4 gems (5 to 1).
		assertEquals(5, profile.getgem());
		assertEquals(items + 2, item.getAmount());
		spin(game);
		assertEquals(5 - 4, profile.getgem());
		// Slot 12's prizeType value is the number of grenades added.
		assertEquals(grenades + SceneSpin.prizeType[12], profile.getGrenadeNum());
		game.close();
		// A fresh Game must reload the gems and prizes from prefs.
		game = toSpin();
		profile = DataProfile.getProfile();
		assertEquals(1, profile.getgem());
		assertEquals(grenades + SceneSpin.prizeType[12], profile.getGrenadeNum());
		assertEquals(items + 2, DataItem.getItem(SceneSpin.prizeType[6]).getAmount());
		// 4 gems are too few for the next spin: the gem store opens; Back returns.
		game.device.tap(400, 112);
		assertTrue(game.until(SceneStore.class, 2));
		assertEquals(1, game.visible("ShopGem").size());
		game.device.back();
		assertTrue(game.until(SceneSpin.class, 2));
		// The day's one video spin makes the next spin free and hides the button.
		game.device.tap(722, 420);
		game.device.frames(30);
		assertEquals(1, game.visible("DialogVideoSpin").size());
		// The video puts the spin id back to 0, the state in which the first spin above was free.
		assertEquals(0, profile.getSpinId());
		assertTrue(game.visible("ButtonVideo").isEmpty());
		game.device.back();
		game.device.frames(30);
		assertTrue(game.visible("DialogVideoSpin").isEmpty());
		game.device.tap(80, 440);
		assertTrue(game.until(SceneLevel.class, 2));
	}
}
