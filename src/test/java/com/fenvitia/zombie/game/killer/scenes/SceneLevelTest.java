package com.fenvitia.zombie.game.killer.scenes;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataUI;

import device.Game;

@RunWith(RobolectricTestRunner.class)
public class SceneLevelTest {
	private static final long HOUR = 3600000L;

	private Game game;

	/** Profile prefs of a returning player: tutorial done, today's bonus taken. */
	private static SharedPreferences.Editor profile() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("profile", Context.MODE_PRIVATE).edit()
				.putInt("helpLevel", 24).putLong("nextDailyDate", System.currentTimeMillis() + 240 * HOUR);
	}

	/** Starts the game and goes Main -> Stage -> Next into the map of set 0, the camera settled on its next level. */
	private void toMap() {
		game = new Game();
		assertTrue(game.until(SceneMain.class, 10));
		game.device.tap(400, 57);
		assertTrue(game.until(SceneStage.class, 2));
		game.device.tap(650, 50);
		assertTrue(game.until(SceneLevel.class, 2));
		game.device.seconds(2.5f);
	}

	private List<String> dialogTexts() {
		List<String> texts = new ArrayList<String>();
		for (Actor actor : ((Group) game.visible("DialogLevel").get(0)).getChildren()) {
			if (actor instanceof Label) {
				texts.add(((Label) actor).getText().toString());
			}
		}
		return texts;
	}

	@Test
	public void signsOpenTheLevelDialogAndPlayStartsThatLevel() {
		profile().putBoolean("specialSellingShowed", true).commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("level", Context.MODE_PRIVATE).edit()
				.putBoolean("finished1", true).putBoolean("finished2", true).commit();
		toMap();
		// Dragging moves the map (1.5 x the finger) and dragging back returns it.
		Actor map = game.visible("Map").get(0);
		game.device.drag(400, 240, 300, 200, 10);
		assertEquals(-150, map.getX(), 1);
		assertEquals(-60, map.getY(), 1);
		game.device.drag(300, 200, 400, 240, 10);
		assertEquals(0, map.getX(), 1);
		// The finished first level can be replayed: its sign opens its dialog.
		game.device.tap(100, 210);
		game.device.frames(20);
		assertEquals(1, DataUI.getInstance().getCurLevel().index);
		List<String> texts = dialogTexts();
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2", "240", "  11  Kills")));
		// Equip and back: the dialog opens again on the same level.
		game.device.tap(205, 130);
		assertTrue(game.until(SceneEquip.class, 2));
		game.device.back();
		assertTrue(game.until(SceneLevel.class, 2));
		game.device.frames(20);
		assertEquals(1, DataUI.getInstance().getCurLevel().index);
		assertEquals(texts, dialogTexts());
		game.device.back();
		game.device.seconds(2.5f);
		assertTrue(game.visible("DialogLevel").isEmpty());
		// The next level, a survival one, and Play goes through loading into its battle.
		game.device.tap(380, 160);
		game.device.frames(20);
		assertTrue(dialogTexts().containsAll(Arrays.asList("4", "320", "  63  Secs")));
		game.device.tap(600, 130);
		assertTrue(game.until(SceneLoad2.class, 1));
		assertTrue(game.until(ScenePlay.class, 5));
		assertEquals(3, DataUI.getInstance().getCurLevel().index);
	}

	@Test
	public void buttonsLeadWhereTheirNamesSay() {
		profile().putBoolean("specialSellingShowed", true).commit();
		toMap();
		float[][] buttons = { { 150, 50 }, { 650, 50 }, { 770, 385 }, { 459, 438 }, { 642, 438 } };
		Class<?>[] scenes = { SceneShop.class, SceneEquip.class, SceneSpin.class, SceneStore.class, SceneStore.class };
		for (int i = 0; i < buttons.length; i++) {
			game.device.tap(buttons[i][0], buttons[i][1]);
			assertTrue(scenes[i].getSimpleName(), game.until(scenes[i], 2));
			if (i == 4) {
				assertEquals(1, game.visible("ShopGem").size());
			}
			game.device.back();
			assertTrue(game.until(SceneLevel.class, 2));
		}
		int money = DataProfile.getProfile().getmoney();
		game.device.tap(580, 386);
		game.device.seconds(1);
		assertEquals(money + 400, DataProfile.getProfile().getmoney());
		game.device.tap(400, 110);
		game.device.frames(30);
		game.device.tap(80, 440);
		assertTrue(game.until(SceneStage.class, 2));
	}

	@Test
	public void specialOfferTradesTenGemsForTenGrenadesWithin48Hours() {
		profile().putInt("gem", 5).putLong("startSellingTime", System.currentTimeMillis() - 47 * HOUR).commit();
		toMap();
		// Shown once by itself; short of gems, Buy opens the store on the gem tab.
		assertEquals(1, game.visible("DialogSelling").size());
		game.device.tap(658, 92);
		assertTrue(game.until(SceneStore.class, 2));
		assertEquals(1, game.visible("ShopGem").size());
		assertEquals(5, DataProfile.getProfile().getgem());
		game.device.back();
		assertTrue(game.until(SceneLevel.class, 2));
		game.device.frames(30);
		assertTrue(game.visible("DialogSelling").isEmpty());
		// The billing stand-in never pays, so the five missing gems are granted here.
		DataProfile.getProfile().increaseAndSaveGem(5);
		game.device.tap(45, 385);
		game.device.frames(30);
		game.device.tap(658, 92);
		game.device.frames(30);
		assertEquals(0, DataProfile.getProfile().getgem());
		assertEquals(10, DataProfile.getProfile().getGrenadeNum());
		assertTrue(game.visible("DialogSelling").isEmpty());
		assertTrue(game.visible("ButtonSell").isEmpty());
		// An offer begun more than 48 h ago shows neither its button nor its dialog.
		game.close();
		profile().putBoolean("specialSelling", true).putBoolean("specialSellingShowed", false)
				.putLong("startSellingTime", System.currentTimeMillis() - 49 * HOUR).commit();
		toMap();
		assertTrue(game.visible("ButtonSell").isEmpty());
		assertTrue(game.visible("DialogSelling").isEmpty());
	}
}
