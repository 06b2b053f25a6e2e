package com.fenvitia.zombie.game.killer.bit;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.scenes.SceneEquip;
import com.fenvitia.zombie.game.killer.scenes.SceneLevel;
import com.fenvitia.zombie.game.killer.scenes.SceneLoad3;
import com.fenvitia.zombie.game.killer.scenes.SceneMain;
import com.fenvitia.zombie.game.killer.scenes.SceneOver;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;
import com.fenvitia.zombie.game.killer.scenes.SceneShop;
import com.fenvitia.zombie.game.killer.scenes.SceneStage;

import device.Device;
import device.Game;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static int level() {
		return DataProfile.getProfile().getHelpLevel();
	}

	private static int saved(Game game) {
		game.saved();
		return prefs("profile").getInt("helpLevel", -1);
	}

	/** The texts of the tutorial's hint on screen, "" when it shows none. */
	private static String hint(Game game) {
		StringBuilder texts = new StringBuilder();
		for (Actor actor : game.stage().getActors()) {
			if (actor instanceof Help && actor.isVisible()) {
				for (Actor child : ((Group) actor).getChildren()) {
					if (child instanceof Label && child.isVisible()) {
						texts.append(texts.length() == 0 ? "" : "|").append(((Label) child).getText());
					}
				}
			}
		}
		return texts.toString();
	}

	/** Taps the centre of a hinted region {left, down, right, up} of Help's tables. */
	private static void tap(Game game, float left, float down, float right, float up) {
		game.device.tap((left + right) / 2, (down + up) / 2);
		game.device.seconds(1.5f);
	}

	/**
	 * Plays a battle as a player: drags the sight onto the newest zombie head on screen, holds
	 * fire in bursts and, past the demo's ammo hint, taps the ammo bar when the gun runs dry. Stops
	 * when the scene changes, when the demo's ammo hint comes (step 4) or when stop says so.
	 */
	private static void fight(Game game, BooleanSupplier stop) {
		ScenePlay play = (ScenePlay) game.scene();
		for (int i = 0; i < 400 && game.scene() == play && level() != 4 && !stop.getAsBoolean(); i++) {
			if (level() >= 5 && play.tierWeapon.getHoldGun().getBulletNumber() == 0) {
				game.device.tap(602, 451);
			}
			game.aim(play);
			long down = SystemClock.uptimeMillis();
			touch(game, MotionEvent.ACTION_DOWN, down);
			game.device.frames(20);
			touch(game, MotionEvent.ACTION_UP, down);
			game.device.frames(1);
		}
	}

	/** A touch on the fire button, held between down and up. */
	private static void touch(Game game, int action, long downTime) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 727, Device.HEIGHT - 74, 0);
		game.device.view().dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void aNewPlayerIsLedFromTheDemoToTheFirstMission() {
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		assertEquals("Click to play game", hint(game));
		tap(game, 277, 20, 525, 92);
		assertTrue(game.until(ScenePlay.class, 10));
		ScenePlay play = (ScenePlay) game.scene();
		game.device.seconds(0.5f);

		// 1-2: the demo pauses under the fire, aim and grenade hints; a touch closes them.
		assertEquals(2, level());
		assertEquals("Fire|Move to adjust aim|Grenade", hint(game));
		assertTrue(play.root.getPaused());
		game.device.tap(400, 300);
		assertEquals("", hint(game));
		assertFalse(play.root.getPaused());
		// 3-5: the demo gun runs dry, the ammo bar is hinted and tapping it buys a magazine.
		fight(game, () -> false);
		assertEquals(4, level());
		assertEquals("Tap to add ammo", hint(game));
		assertTrue(play.root.getPaused());
		tap(game, 532, 434, 672, 468);
		assertEquals(5, level());
		assertFalse(play.root.getPaused());
		assertEquals(30, DataGun.getGun(1).getBulletNumber());
		fight(game, () -> false);
		assertTrue(game.until(SceneOver.class, 5));
		assertEquals(5, level());
		// 5 -> 7 on leaving the results (after the demo's rate dialog: Later), 7 -> 8 in the menu.
		for (int i = 0; i < 50 && game.visible("DialogRate").isEmpty(); i++) {
			game.device.frames(10);
		}
		game.device.seconds(0.5f);
		game.device.tap(205, 100);
		game.device.seconds(0.5f);
		game.device.tap(650, 50);
		assertTrue(game.until(SceneLoad3.class, 2));
		assertEquals(7, saved(game));
		assertTrue(game.until(SceneMain.class, 10));
		assertEquals(8, saved(game));
		assertEquals("", hint(game));
		DataProfile profile = DataProfile.getProfile();
		assertEquals(DataProfile.INITIAL_MONEY, profile.getmoney());
		assertEquals(1, profile.getGrenadeNum());
		assertNull(profile.getMajorGun());
		assertEquals(0, DataGun.getGun(1).getBulletNumber());
		assertEquals(0, prefs("gun").getInt("bullet1", -1));

		// 8-13: the shop, the first weapon bought and equipped, back to choose a stage.
		game.device.tap(400, 57);
		assertTrue(game.until(SceneStage.class, 5));
		game.device.seconds(1);
		assertEquals("Click to enter the shop", hint(game));
		tap(game, 26, 23, 273, 77);
		assertTrue(game.until(SceneShop.class, 5));
		assertEquals(9, level());
		assertEquals("Click to buy your first weapon", hint(game));
		tap(game, 518, 22, 765, 78);
		assertEquals(10, level());
		assertTrue(DataGun.getGun(0).getOwned());
		assertEquals(DataProfile.INITIAL_MONEY - 500, profile.getmoney());
		assertEquals("Click to equip your weapon", hint(game));
		tap(game, 684, 374, 768, 409);
		assertTrue(game.until(SceneEquip.class, 5));
		assertEquals(11, level());
		assertEquals("Tap to equip this weapon", hint(game));
		tap(game, 336, 193, 470, 238);
		assertEquals(12, level());
		assertSame(DataGun.getGun(0), profile.getMajorGun());
		assertEquals("Go back to shop", hint(game));
		tap(game, 33, 419, 128, 462);
		assertTrue(game.until(SceneShop.class, 5));
		assertEquals(13, level());
		assertEquals("Go back to choose Stage", hint(game));
		tap(game, 33, 419, 128, 462);
		assertTrue(game.until(SceneStage.class, 5));
		assertEquals(14, saved(game));

		// 14-17: the map points at the first mission; its dialog's Play grants two wood fences.
		game.device.tap(650, 50);
		assertTrue(game.until(SceneLevel.class, 5));
		// The map slides 2.3 s to bring the first sign under the hand.
		game.device.seconds(2.5f);
		assertEquals(15, level());
		assertEquals("Click to start your first mission", hint(game));
		tap(game, 65, 164, 138, 240);
		assertEquals(17, saved(game));
		assertEquals("", hint(game));
		assertEquals(1, game.visible("DialogLevel").size());
		game.device.tap(600, 130);
		assertTrue(game.until(ScenePlay.class, 10));
		assertEquals(18, level());
		assertEquals(2, DataItem.getItem(0).getAmount());
		assertSame(DataItem.getItem(0), profile.getDataItem(0));

		// 18-19: place a fence as the hand shows, then start; 21 is saved.
		game.device.seconds(1);
		assertEquals("Press and Move the item to the scene", hint(game));
		game.device.drag(68, 54, 400, 206, 30);
		game.device.seconds(1);
		assertEquals(19, level());
		assertEquals(1, DataItem.getItem(0).getAmount());
		assertEquals("Tap Start to begin", hint(game));
		tap(game, 686, 105, 801, 139);
		assertEquals(21, saved(game));
		assertEquals("", hint(game));
	}

	/** A returning player at the given step, with an MP5 and ammo, whose set has levels 1 to 5 done. */
	private static Game returning(int helpLevel, int set, int finished) {
		Calendar tomorrow = DataProfile.getDate();
		tomorrow.add(Calendar.DATE, 1);
		prefs("profile").edit().putInt("helpLevel", helpLevel).putLong("nextDailyDate", tomorrow.getTimeInMillis())
				.putBoolean("specialSelling", false).putInt("majorGun", 1).putInt("grenadeNum", 1).commit();
		prefs("gun").edit().putBoolean("owned1", true).putInt("bullet1", 600).commit();
		prefs("ui").edit().putInt("curLevelSetId", set).commit();
		SharedPreferences.Editor level = prefs("level").edit().putBoolean("unlocked" + set, true);
		for (int i = 1; i <= finished; i++) {
			level.putBoolean("finished" + (set * 6 + i), true);
		}
		level.commit();
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		return game;
	}

	/** Play, Next on the set, then the sign the map centres on (the first unfinished level). */
	private static ScenePlay play(Game game, float signX) {
		game.device.tap(400, 57);
		assertTrue(game.until(SceneStage.class, 5));
		game.device.seconds(1);
		game.device.tap(650, 50);
		assertTrue(game.until(SceneLevel.class, 5));
		game.device.seconds(2.5f);
		game.device.tap(signX, 260);
		game.device.seconds(1);
		game.device.tap(600, 130);
		assertTrue(game.until(ScenePlay.class, 10));
		return (ScenePlay) game.scene();
	}

	@Test
	public void theFirstSwordAndTappingQtesShowTheHand() {
		Game game = returning(21, 0, 5);
		ScenePlay play = play(game, 400);
		fight(game, () -> play.tierQTE.isVisible());
		game.device.seconds(1.5f);
		assertEquals(1, play.help.getChildren().size);
		// The hand sweeps across the sword's circle; one cut closes it and saves 23 (22 is a save step).
		game.device.drag(344, 163, 519, 299, 20);
		assertFalse(play.help.isVisible());
		assertEquals(23, saved(game));
		game.close();

		game = returning(23, 1, 5);
		ScenePlay play2 = play(game, 400);
		fight(game, () -> play2.tierQTE.isVisible());
		game.device.seconds(1.5f);
		assertEquals(1, play2.help.getChildren().size);
		game.device.tap(400, 240);
		game.device.frames(5);
		assertFalse(play2.help.isVisible());
		assertEquals(25, saved(game));
	}

	@Test
	public void set0Level2HintsTheGrenadeOnce() {
		Game game = returning(21, 0, 1);
		// Level 2's sign lies left of the screen centre where the map stops.
		ScenePlay play = play(game, 250);
		fight(game, () -> play.help.isVisible());
		game.device.seconds(1);
		assertEquals("Grenade", hint(game));
		assertTrue(play.root.getPaused());
		tap(game, 601, 104, 686, 192);
		assertEquals("", hint(game));
		assertFalse(play.root.getPaused());
		assertEquals(0, DataProfile.getProfile().getGrenadeNum());
		game.saved();
		assertTrue(prefs("profile").getBoolean("grenUsed", false));
	}
}
