/*
 * Robolectric tests drive the shop screen with simulated taps and drags on the Game harness, after
 * seeding the "profile" and "gun" SharedPreferences. The helpers build on each other: stage sets
 * up a returning player and taps from SceneMain into SceneStage, shop goes on into SceneShop, and
 * tap, touch, slide and upgrade run frames after each input so dialogs and animations can settle.
 * The tests then check DataGun, DataItem and DataProfile values, visible actors by name, toasts
 * and prefs, and one restarts the Game to check that state persists. Director's random is swapped
 * for a fixed float so skill rolls are repeatable.
 */
package com.fenvitia.zombie.game.killer.scenes;

import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;

import device.Device;
import device.Game;

@RunWith(RobolectricTestRunner.class)
public class SceneShopTest {

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** A returning player (no tutorial, daily bonus and offer done) taps Play into SceneStage. */
	static Game stage(int gems, int money, int level) {
		// The prefs are committed before the Game is built, so the launch reads them as the
		// returning-player state described above.
		prefs("profile").edit().putInt("helpLevel", 24).putInt("gem", gems).putInt("money", money)
				.putInt("level", level).putBoolean("specialSelling", false)
				.putLong("nextDailyDate", System.currentTimeMillis() + 2 * 86400000L).commit();
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		game.device.tap(400, 57);
		assertTrue(game.until(SceneStage.class, 3));
		return game;
	}

	static Game shop(int gems, int money, int level) {
		Game game = stage(gems, money, level);
		// Every later step expects SceneShop to be reached, so the ten frames let it finish
		// entering before any input.
		game.device.tap(150, 50);
		assertTrue(game.until(SceneShop.class, 2));
		game.device.frames(10);
		return game;
	}

	static void tap(Game game, float x, float y) {
		game.device.tap(x, y);
		game.device.frames(30);
	}

	static void touch(Game game, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// y is flipped against Device.HEIGHT because callers give it from the bottom, while
		// MotionEvent counts from the top. The event is recycled once dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, Device.HEIGHT - y, 0);
		game.device.view().dispatchTouchEvent(event);
		event.recycle();
		game.device.frames(1);
	}

	/** Drags a carousel; the finger rests before it lifts, so no fling carries the list on. */
	static void slide(Game game, float x1, float x2, float y) {
		touch(game, MotionEvent.ACTION_DOWN, x1, y);
		// Moves 1 to 9 step toward x2 (slide(600, 225.6): i = 5 gives 412.8), and moves 10 to 22
		// repeat x2, so the finger rests before the up.
		for (int i = 1; i <= 22; i++) {
			touch(game, MotionEvent.ACTION_MOVE, i < 10 ? x1 + (x2 - x1) * i / 10 : x2, y);
		}
		touch(game, MotionEvent.ACTION_UP, x2, y);
		game.device.frames(60);
	}

	static void upgrade(Game game, DataGun gun) {
		int level = gun.getLevel();
		game.device.tap(600, 100);
		// Upgrades are animated, so this polls frame by frame until the level changes. If no
		// upgrade happens, for example because the store opens, it gives up after 400 frames.
		for (int i = 0; i < 400 && gun.getLevel() == level; i++) {
			game.device.frames(1);
		}
		game.device.frames(10);
	}

	@Test
	public void weaponsAreBoughtUpgradedStockedUnlockedEarlyAndKeptOverARestart() throws Exception {
		Game game = shop(32, 2000, 1);
		DataProfile profile = DataProfile.getProfile();
		DataGun m1911 = DataGun.getGun(0), mk18 = DataGun.getGun(2);
		// Buying the M1911 costs 500 (2000 to 1500) and stocks two magazines of 20.
		tap(game, 640, 50);
		assertTrue(m1911.getOwned());
		assertEquals(2 * 20, m1911.getBulletNumber());
		assertEquals(1500, profile.getmoney());

		// Every draw is 0.15: no gems put in give 10 % and miss, 2 gems give 20 % and hit.
		Game.set(Director.class, "random", new Random() {
			@Override
			public float nextFloat() {
				return 0.15f;
			}
		});
		// With no gems put in, the 10 % roll misses 0.15. The level still rises for 500 money
		// (1500 to 1000) and no skill is set (-1).
		tap(game, 640, 50);
		upgrade(game, m1911);
		assertEquals(1, m1911.getLevel());
		assertEquals(-1, m1911.getSkill(0));
		assertEquals(1000, profile.getmoney());
		assertEquals(32, profile.getgem());
		// These two gems raise the chance to 20 %, which 0.15 hits: the gun gets SKILL_SLOW, and
		// the upgrade takes 2 gems (32 to 30) and 500 money (1000 to 500).
		game.device.tap(693, 157);
		upgrade(game, m1911);
		assertEquals(2, m1911.getLevel());
		assertEquals(DataGun.SKILL_SLOW, m1911.getSkill(0));
		assertEquals(500, profile.getmoney());
		assertEquals(30, profile.getgem());
		game.device.back();
		game.device.frames(30);

		// 1 to 10 magazines; pressing + at 10 is toasted. Level 2 holds 28 a magazine, 50 each.
		tap(game, 697, 104);
		// The count starts at 1, so nine presses reach 10 and the tenth press raises the toast.
		for (int i = 0; i < 10; i++) {
			game.device.tap(369, 167);
		}
		assertEquals("Reach to Max Ammo!", ShadowToast.getTextOfLatestToast());
		tap(game, 600, 100);
		// 10 magazines of 28 at 50 each use up the last 500 money and add 280 to the 40 already
		// held.
		assertEquals(40 + 10 * 28, m1911.getBulletNumber());
		assertEquals(0, profile.getmoney());

		// Holding the skill shows its description until the finger lifts.
		touch(game, MotionEvent.ACTION_DOWN, 451, 106);
		Group detail = (Group) game.visible("SkillDetail").get(0);
		String text = null;
		for (Actor actor : detail.getChildren()) {
			// Only the first Label in SkillDetail is taken as the description.
			if (text == null && actor instanceof Label) {
				text = ((Label) actor).getText().toString();
			}
		}
		assertEquals("Slow down zombie walking", text);
		touch(game, MotionEvent.ACTION_UP, 451, 106);
		assertTrue(game.visible("SkillDetail").isEmpty());

		// Two cards on, the MK18 needs level 3: two missing levels of 15 gems. Buying it with
		// too little money opens the store on its money tab.
		slide(game, 600, 600 - 2 * 187.2f, 310);
		tap(game, 640, 50);
		assertEquals(1, game.visible("DialogUnlockWeapon").size());
		// Confirming the unlock takes all 30 gems (2 × 15).
		tap(game, 600, 100);
		assertTrue(mk18.getUnlocked());
		assertEquals(0, profile.getgem());
		// With 0 money the buy opens the store instead of buying.
		game.device.tap(640, 50);
		assertTrue(game.until(SceneStore.class, 2));
		assertEquals(1, game.visible("ShopMoney").size());
		assertFalse(mk18.getOwned());
		assertEquals(0, profile.getmoney());

		// A new Game reloads everything from prefs, so the values asserted below must come from
		// what was saved.
		game.close();
		game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		m1911 = DataGun.getGun(0);
		assertTrue(m1911.getOwned());
		assertEquals(2, m1911.getLevel());
		assertEquals(320, m1911.getBulletNumber());
		assertEquals(DataGun.SKILL_SLOW, m1911.getSkill(0));
		assertTrue(DataGun.getGun(2).getUnlocked());
		assertFalse(DataGun.getGun(2).getOwned());
	}

	@Test
	public void anUpgradeShortOfMoneyOrGemsOpensTheStoreAndTheLastLevelClosesTheDialog() {
		// The gun prefs give a level-4 M1911 and an owned MP5 at level 0.
		prefs("gun").edit().putBoolean("owned0", true).putInt("level0", 4).putBoolean("owned1", true).commit();
		Game game = shop(0, 600, 2);
		DataGun m1911 = DataGun.getGun(0), mp5 = DataGun.getGun(1);
		// The MP5's upgrade costs 1000.
		slide(game, 500, 500 - 187.2f, 310);
		tap(game, 640, 50);
		game.device.tap(600, 100);
		assertTrue(game.until(SceneStore.class, 2));
		// Label 3 is the money tab: 600 money is short of the 1000 the MP5 upgrade needs, and the
		// money stays untouched.
		assertEquals(3, DataUI.getInstance().curStoreLabel);
		assertEquals(0, mp5.getLevel());
		assertEquals(600, DataProfile.getProfile().getmoney());
		game.device.back();
		assertTrue(game.until(SceneShop.class, 2));
		game.device.frames(10);

		// 2 gems put in with none to spend: the gem tab.
		tap(game, 640, 50);
		game.device.tap(693, 157);
		game.device.tap(600, 100);
		assertTrue(game.until(SceneStore.class, 2));
		// Label 4 is the gem tab: 2 gems are put in, but the profile has 0.
		assertEquals(4, DataUI.getInstance().curStoreLabel);
		assertEquals(4, m1911.getLevel());
		game.device.back();
		assertTrue(game.until(SceneShop.class, 2));
		game.device.frames(10);

		// Level 4 to 5 is the last: the dialog closes and no upgrade button is left.
		tap(game, 640, 50);
		// The last upgrade costs 500 (600 to 100).
		upgrade(game, m1911);
		game.device.frames(30);
		assertEquals(5, m1911.getLevel());
		assertEquals(100, DataProfile.getProfile().getmoney());
		assertTrue(game.visible("DialogUpgrade").isEmpty());
		tap(game, 640, 50);
		assertTrue(game.visible("DialogUpgrade").isEmpty());
	}

	@Test
	public void itemsUnlockWithGemsAndSellOneMoreForMoneySavedToPrefs() {
		Game game = shop(2, 500, 1);
		DataItem fence = DataItem.getItem(0);
		// Selects the fence card, which starts locked.
		tap(game, 210, 390);
		assertFalse(fence.getUnlock());
		tap(game, 640, 50);
		// Confirms the unlock, paying both gems.
		tap(game, 600, 100);
		assertTrue(fence.getUnlock());
		assertEquals(0, DataProfile.getProfile().getgem());
		// saved() runs before the prefs are read so that the check sees the stored values.
		game.saved();
		assertTrue(prefs("item").getBoolean("unlock10", false));
		// Once unlocked, the same button buys one fence for 400 (500 to 100).
		tap(game, 640, 50);
		assertEquals(1, fence.getAmount());
		assertEquals(100, DataProfile.getProfile().getmoney());
		game.saved();
		assertEquals(1, prefs("item").getInt("amount10", 0));
		// With 100 money left, another buy opens the store's money tab and the amount stays 1.
		game.device.tap(640, 50);
		assertTrue(game.until(SceneStore.class, 2));
		assertEquals(3, DataUI.getInstance().curStoreLabel);
		assertEquals(1, fence.getAmount());
	}

	@Test
	public void equipArrowAndBackLeadWhereTheySayAndTheVideoPaysAGemThenMoney() {
		// The last of the day's six gem videos is left.
		prefs("profile").edit().putInt("videoGem", 1).commit();
		Game game = shop(5, 1000, 1);
		// This spends the last gem video, giving 1 gem (5 to 6). The next tap falls back to the
		// money video, paying 400 (1000 to 1400).
		tap(game, 604, 391);
		assertEquals(6, DataProfile.getProfile().getgem());
		assertEquals(1, game.visible("DialogVideoGem").size());
		game.device.back();
		game.device.frames(30);
		tap(game, 604, 391);
		assertEquals(1400, DataProfile.getProfile().getmoney());
		assertEquals(1, game.visible("DialogVideoMoney").size());
		game.device.back();
		game.device.frames(30);

		// The tap at (722, 390) leads from the shop to the equip screen, and the tap at (80, 440)
		// goes back one screen.
		game.device.tap(722, 390);
		assertTrue(game.until(SceneEquip.class, 2));
		game.device.tap(80, 440);
		assertTrue(game.until(SceneShop.class, 2));
		game.device.tap(722, 390);
		assertTrue(game.until(SceneEquip.class, 2));
		// The equip screen's SHOP arrow returns to the shop beneath it.
		game.device.tap(722, 390);
		assertTrue(game.until(SceneShop.class, 2));
		// From the shop, the same back tap leads to SceneStage, the scene the shop was opened
		// from.
		game.device.tap(80, 440);
		assertTrue(game.until(SceneStage.class, 2));
	}
}
