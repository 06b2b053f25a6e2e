package com.fenvitia.zombie.game.killer.scenes;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;

import device.Game;

@RunWith(RobolectricTestRunner.class)
public class SceneStageTest {
	private Game game;

	/** A returning player (tutorial done, today's bonus and map offer seen), set 1 unlocked, on the carousel. */
	@Before
	public void toStage() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("profile", Context.MODE_PRIVATE).edit().putInt("helpLevel", 24)
				.putBoolean("specialSellingShowed", true).putLong("nextDailyDate", System.currentTimeMillis() + 864000000L).commit();
		app.getSharedPreferences("level", Context.MODE_PRIVATE).edit().putBoolean("unlocked1", true).commit();
		game = new Game();
		assertTrue(game.until(SceneMain.class, 10));
		game.device.tap(400, 57);
		assertTrue(game.until(SceneStage.class, 2));
	}

	/** The name shown above the centre card. */
	private String centred() {
		return ((Label) ((Group) game.visible("Detail").get(0)).getChild(0)).getText().toString();
	}

	private boolean forbidSounds() {
		return DataSoundManager.getSounds()[DataSoundManager.SOUND_BUTTON_FORBID].playNow > 0;
	}

	@Test
	public void flingAndDragScrollTheSetsAndAnUnlockedOneOpensItsMap() {
		assertEquals("Factory", centred());
		// A quick flick coasts on: 250 px of finger scroll four cards, to a locked set.
		game.device.drag(500, 240, 250, 240, 2);
		game.device.seconds(2);
		assertEquals("Downtown", centred());
		game.device.tap(400, 220);
		assertTrue(forbidSounds());
		game.device.frames(30);
		game.device.tap(650, 50);
		assertTrue(forbidSounds());
		game.device.frames(30);
		assertTrue(game.scene() instanceof SceneStage);
		// A slow drag moves three cards back, to set 1; tapping its card opens its map.
		game.device.drag(100, 240, 628, 240, 60);
		game.device.seconds(1);
		assertEquals("Snowfield", centred());
		game.device.tap(400, 220);
		assertTrue(game.until(SceneLevel.class, 2));
		assertEquals(1, DataUI.getInstance().getCurLevelSetId());
		game.saved();
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("ui", Context.MODE_PRIVATE)
				.getInt("curLevelSetId", -1));
		// Back on the carousel the entered set stays centred, and Next enters it again.
		game.device.tap(80, 440);
		assertTrue(game.until(SceneStage.class, 2));
		assertEquals("Snowfield", centred());
		game.device.tap(650, 50);
		assertTrue(game.until(SceneLevel.class, 2));
	}

	@Test
	public void buttonsLeadToShopStoreTabsVideoMoneyAndBack() {
		game.device.tap(150, 50);
		assertTrue(game.until(SceneShop.class, 2));
		game.device.back();
		assertTrue(game.until(SceneStage.class, 2));
		game.device.tap(459, 438);
		assertTrue(game.until(SceneStore.class, 2));
		assertEquals(1, game.visible("ShopMoney").size());
		assertTrue(game.visible("ShopGem").isEmpty());
		game.device.back();
		assertTrue(game.until(SceneStage.class, 2));
		game.device.tap(642, 438);
		assertTrue(game.until(SceneStore.class, 2));
		assertEquals(1, game.visible("ShopGem").size());
		assertTrue(game.visible("ShopMoney").isEmpty());
		game.device.back();
		assertTrue(game.until(SceneStage.class, 2));
		// The rewarded-video stand-in completes the video: 400 money and the reward dialog.
		int money = DataProfile.getProfile().getmoney();
		game.device.tap(717, 380);
		game.device.seconds(1);
		assertEquals(money + 400, DataProfile.getProfile().getmoney());
		assertEquals(1, game.visible("DialogVideoMoney").size());
		game.device.tap(400, 110);
		game.device.frames(30);
		assertTrue(game.visible("DialogVideoMoney").isEmpty());
		game.device.tap(80, 440);
		assertTrue(game.until(SceneMain.class, 2));
	}
}
