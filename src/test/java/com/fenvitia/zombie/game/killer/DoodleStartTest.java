/*
 * Runs the whole game under Robolectric through the device.Game harness: it starts on the first
 * loading scene, reaches the main menu and checks that profile, gun, item and level data are
 * loaded. It then shows that the settings tap is ignored for a new player, closes that game, marks
 * the help progress as done in the profile preferences and starts again. The second start must
 * show exactly one daily dialog, which back closes, after which the same tap opens one settings
 * dialog.
 */
package com.fenvitia.zombie.game.killer;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.scenes.SceneLoad1;
import com.fenvitia.zombie.game.killer.scenes.SceneMain;

import device.Game;

@RunWith(RobolectricTestRunner.class)
public class DoodleStartTest {

	@Test
	public void startsThroughLoadingIntoTheMainMenu() {
		Game game = new Game();
		// One frame is enough to leave the first scene as SceneLoad1.
		game.device.frames(1);
		assertTrue(game.scene() instanceof SceneLoad1);
		assertTrue(game.until(SceneMain.class, 7));
		assertNotNull(DataProfile.getProfile());
		// GUN_NUM - 1 is the last gun, so the whole gun table has been read.
		assertNotNull(DataGun.getGun(DataGun.GUN_NUM - 1));
		assertNotNull(DataItem.getItem(0));
		assertNotNull(DataLevel.getData().getLevelSet(9));
		assertTrue(game.visible("DialogSetting").isEmpty());
		// A new player's tutorial lets only Play through; a returning player reaches Settings.
		game.device.tap(746, 446);
		game.device.frames(30);
		assertTrue(game.visible("DialogSetting").isEmpty());
		// The first game is closed before the preferences change, and the new Game below reads
		// them at start.
		game.close();
		RuntimeEnvironment.getApplication().getSharedPreferences("profile", Context.MODE_PRIVATE)
				.edit().putInt("helpLevel", 20).commit();
		game = new Game();
		// The daily dialog is checked before the settings tap because it opens on its own after 60
		// frames and would sit over the menu.
		assertTrue(game.until(SceneMain.class, 7));
		// The day's first start opens the daily bonus; back closes it.
		game.device.frames(60);
		assertEquals(1, game.visible("DialogDaily").size());
		game.device.back();
		game.device.frames(30);
		assertTrue(game.visible("DialogDaily").isEmpty());
		game.device.tap(746, 446);
		game.device.frames(30);
		assertEquals(1, game.visible("DialogSetting").size());
	}
}
