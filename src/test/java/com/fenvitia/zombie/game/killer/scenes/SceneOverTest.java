/*
 * Robolectric tests of the end-of-level scene. Each test writes preferences, plays from the menu
 * into a level through taps, and ends the level by winning, by quitting through pause, or with the
 * demo. It then checks the counted numbers, the profile, what was saved, and where the scene
 * leads. hold and touch send raw MotionEvents straight to the view, so fire can be held across
 * many frames. progress() strings together the saved state so that a restart can be compared with
 * a single assertEquals.
 */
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
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fenvitia.zombie.game.killer.base.NumberLabel;
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataResult;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;

import device.Device;
import device.Game;

@RunWith(RobolectricTestRunner.class)
public class SceneOverTest {

	@Test
	public void aWinPaysLevelsUpUnlocksTheNextSetAndAllOfItSurvivesARestart() {
		// Set 0's levels 2-6 are done, so winning level 1 (11 kills) finishes the set; 1 exp short
		// of level 2; a gun that aims itself.
		returningPlayer().putInt("exp", 499).putInt("grenadeNum", 3).putInt("minorGun", 0)
				.putBoolean("grid1", true).commit();
		// 1000 bullets keep gun 11, which returningPlayer makes the major gun, firing for the
		// whole level.
		prefs("gun").edit().putBoolean("owned0", true).putBoolean("owned11", true).putInt("bullet11", 1000)
				.putInt("skillNum11", 3).commit();
		prefs("item").edit().putBoolean("unlock0", true).putInt("amount0", 2).commit();
		// With levels 2 to 6 done, level 1 is the only one of set 0 still open.
		SharedPreferences.Editor level = prefs("level").edit();
		for (int i = 2; i <= 6; i++) {
			level.putBoolean("finished" + i, true);
		}
		level.commit();
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		game.device.frames(30);
		// Sound off in the settings dialog.
		game.device.tap(746, 446);
		game.device.frames(30);
		game.device.tap(513, 190);
		game.device.back();
		game.device.frames(30);
		// Turning the sound off before the level lets progress() also check that the switch
		// survives the restart.
		assertFalse(DataSoundManager.getData().getSwitch());

		playLevel1(game);
		DataProfile profile = DataProfile.getProfile();
		// Read after the level has begun, so the sums below measure only what the win and the
		// level-up add.
		int money = profile.getmoney(), gem = profile.getgem();
		// Fires for up to 80 s; hold returns as soon as SceneOver is shown.
		hold(game, 727, 74, 80);
		assertTrue(game.scene() instanceof SceneOver);
		DataResult result = DataResult.getResult();
		assertTrue(result.getSuccess());
		// Saved at once, before the count.
		game.saved();
		SharedPreferences saved = prefs("profile");
		// Level 2 and life 120 are already saved, so the level-up from 499 exp is applied with the
		// win and not after the count; 120 includes the level-up's 20.
		assertEquals(2, saved.getInt("level", 0));
		assertEquals(profile.getExp(), saved.getInt("exp", 0));
		assertEquals(profile.getmoney(), saved.getInt("money", 0));
		assertEquals(profile.getgem(), saved.getInt("gem", 0));
		assertEquals(120, saved.getInt("life", 0));
		// Still 3, as no grenade was thrown.
		assertEquals(3, saved.getInt("grenadeNum", 0));
		assertEquals(DataGun.getGun(11).getBulletNumber(), prefs("gun").getInt("bullet11", 0));

		// Four seconds let the count finish; the NumberLabels come in the order kills, heads,
		// money, gems.
		game.device.seconds(4);
		List<Actor> numbers = game.visible("NumberLabel");
		assertEquals(result.getKilled(), number(numbers.get(0)));
		assertEquals(result.getHead(), number(numbers.get(1)));
		// The run's money plus the 240 that level 1's dialog shows as its reward.
		int reward = (int) result.getMoney() + 240;
		assertEquals(reward, number(numbers.get(2)));
		int gems = number(numbers.get(3));
		assertTrue(gems == 0 || gems == 1);
		// The level-up adds 20 life, 1000 money and 1 gem for level 1, and shows the MP5 unlocking.
		assertEquals(money + reward + 1000, profile.getmoney());
		assertEquals(gem + gems + 1, profile.getgem());
		// Reaching level 2 takes 500 exp: with 30 exp from the run, 499 + 30 - 500 = 29 is left.
		assertEquals(499 + (int) result.getExp() - 500, profile.getExp());
		assertEquals(1, game.visible("DialogLevelUp").size());
		List<String> texts = texts(game);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Lv.2", "+ 20", "x 1000", "x 1", "Unlock")));

		// The first back closes the level-up dialog, the second leaves the scene.
		game.device.back();
		game.device.frames(30);
		assertTrue(game.visible("DialogLevelUp").isEmpty());
		game.device.back();
		// The finish unlocked set 1: the carousel, centred on it.
		assertTrue(game.until(SceneStage.class, 6));
		assertTrue(DataLevel.getData().getLevelSet(0).getCurLevels()[0].getFinished());
		assertTrue(DataLevel.getData().getLevelSet(1).getUnlocked());
		game.device.frames(60);
		game.device.tap(650, 50);
		assertTrue(game.until(SceneLevel.class, 3));
		assertEquals(1, DataUI.getInstance().getCurLevelSetId());

		// Taken before close and compared after a new start, so any value not saved changes the
		// string.
		String before = progress();
		game.close();
		game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		assertEquals(before, progress());
	}

	@Test
	public void theDemoPaysNothingATapSkipsTheCountAndTheRateDialogLeadsBackToTheMenu() {
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		game.device.frames(30);
		game.device.tap(400, 57);
		assertTrue(game.until(ScenePlay.class, 8));
		game.device.frames(60);
		// Close the hints, aim and fire at the first zombies, take the ammo the hint offers.
		game.device.tap(400, 300);
		game.device.seconds(6);
		ScenePlay play = (ScenePlay) game.scene();
		// Up to 60 rounds of aiming and half a second of fire, stopping at the first kill.
		for (int i = 0; i < 60 && DataResult.getResult().getKilled() == 0; i++) {
			game.aim(play);
			hold(game, 727, 74, 0.5f);
			// helpLevel 4 is the tutorial step at which the ammo hint is up.
			if (DataProfile.getProfile().getHelpLevel() == 4) {
				game.device.tap(600, 451);
			}
		}
		assertTrue(DataResult.getResult().getMoney() > 0);
		int money = DataProfile.getProfile().getmoney();
		quit(game);
		game.device.frames(10);
		// This tap skips the count; the demo then shows 0 money and 0 gems, although the run
		// earned money.
		game.device.tap(400, 240);
		game.device.frames(10);
		List<Actor> numbers = game.visible("NumberLabel");
		assertEquals(DataResult.getResult().getKilled(), number(numbers.get(0)));
		assertEquals(0, number(numbers.get(2)));
		assertEquals(0, number(numbers.get(3)));
		assertEquals(money, DataProfile.getProfile().getmoney());
		game.device.frames(30);
		assertEquals(1, game.visible("DialogRate").size());
		game.device.back();
		game.device.frames(30);
		assertTrue(game.visible("DialogRate").isEmpty());
		game.device.back();
		assertTrue(game.until(SceneMain.class, 6));
		// Back in the menu the demo is undone: its step, money and grenade stay so after a restart.
		game.device.frames(10);
		game.close();
		game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		assertEquals(8, DataProfile.getProfile().getHelpLevel());
		assertEquals(2000, DataProfile.getProfile().getmoney());
		assertEquals(1, DataProfile.getProfile().getGrenadeNum());
	}

	@Test
	public void aLossPaysTheRunsMoneyOnlyAndContinueReturnsToTheMap() {
		returningPlayer().commit();
		prefs("gun").edit().putBoolean("owned11", true).putInt("bullet11", 1000).putInt("skillNum11", 3).commit();
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		game.device.frames(30);
		playLevel1(game);
		int money = DataProfile.getProfile().getmoney();
		// Up to 30 bursts of half a second, stopping at the first kill so the run has earned
		// money.
		for (int i = 0; i < 30 && DataResult.getResult().getKilled() == 0; i++) {
			hold(game, 727, 74, 0.5f);
		}
		quit(game);
		game.device.seconds(3);
		int earned = (int) DataResult.getResult().getMoney();
		assertTrue(earned > 0);
		assertEquals(earned, number(game.visible("NumberLabel").get(2)));
		assertEquals(money + earned, DataProfile.getProfile().getmoney());
		// A loss gives no exp, so the profile stays at 0 exp.
		assertEquals(0, DataProfile.getProfile().getExp());
		assertTrue(game.visible("DialogLevelUp").isEmpty());
		assertTrue(game.visible("DialogRate").isEmpty());
		game.saved();
		assertEquals(money + earned, prefs("profile").getInt("money", 0));
		// (650, 50) leads from the result back to the map; level 1 is still unfinished.
		game.device.tap(650, 50);
		assertTrue(game.until(SceneLevel.class, 6));
		assertFalse(DataLevel.getData().getLevelSet(0).getCurLevels()[0].getFinished());
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Past the tutorial, today's bonus taken, no special offer. */
	private static SharedPreferences.Editor returningPlayer() {
		// The daily date is 86400000 ms, one day, ahead. The editor is returned uncommitted so
		// that callers can chain more keys before commit.
		return prefs("profile").edit().putInt("helpLevel", 24).putBoolean("specialSelling", false)
				.putLong("nextDailyDate", System.currentTimeMillis() + 86400000L).putInt("majorGun", 11);
	}

	/** Main -> Stage -> Next -> the map -> level 1's sign -> Play. */
	private static void playLevel1(Game game) {
		game.device.tap(400, 57);
		assertTrue(game.until(SceneStage.class, 3));
		game.device.frames(30);
		game.device.tap(650, 50);
		assertTrue(game.until(SceneLevel.class, 3));
		// 120 frames let the map finish gliding before the sign's position is read.
		game.device.frames(120);
		// The second visible Sign, whose local origin is turned into stage coordinates for the
		// tap.
		Vector2 sign = game.visible("Sign").get(1).localToStageCoordinates(new Vector2());
		game.device.tap(sign.x, sign.y);
		game.device.frames(40);
		game.device.tap(600, 130);
		assertTrue(game.until(ScenePlay.class, 8));
	}

	/** Holds a finger at (x, y) until SceneOver or the seconds have passed. */
	private static void hold(Game game, float x, float y, float seconds) {
		// The until call returns early once SceneOver is up, so the hold lasts at most the given
		// seconds.
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		game.until(SceneOver.class, seconds);
		// The release is sent even when the scene has already changed.
		touch(game, MotionEvent.ACTION_UP, x, y);
		game.device.frames(1);
	}

	private static void touch(Game game, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Android's y grows downward and the stage's grows upward, so stage y 74 is sent as
		// Device.HEIGHT - 74.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, Device.HEIGHT - y, 0);
		game.device.view().dispatchTouchEvent(event);
		// Recycled once dispatched, since obtain took the event from the pool.
		event.recycle();
	}

	/** Pause -> Quit. */
	private static void quit(Game game) {
		// (25, 452) is the pause button; (400, 125) is Quit in the pause menu.
		game.device.tap(25, 452);
		game.device.frames(30);
		game.device.tap(400, 125);
		assertTrue(game.until(SceneOver.class, 2));
	}

	private static int number(Actor actor) {
		return ((NumberLabel) actor).getNumber();
	}

	private static List<String> texts(Game game) {
		List<String> texts = new ArrayList<String>();
		// Only actors that are Labels are kept.
		for (Actor actor : game.visible("Label")) {
			if (actor instanceof Label) {
				texts.add(((Label) actor).getText().toString());
			}
		}
		return texts;
	}

	private static String progress() {
		DataProfile p = DataProfile.getProfile();
		StringBuilder s = new StringBuilder();
		s.append(p.getmoney()).append(' ').append(p.getgem()).append(' ').append(p.getLevel()).append(' ')
				.append(p.getExp()).append(' ').append(p.getLife()).append(' ').append(p.getGrenadeNum())
				.append(' ').append(p.getHelpLevel()).append(' ').append(p.getMajorGun().getId()).append(' ')
				.append(p.getMinorGun().getId()).append(' ').append(p.getGridWeapon(1)).append(' ')
				.append(DataSoundManager.getData().getSwitch()).append(' ')
				.append(DataUI.getInstance().getCurLevelSetId());
		// For each gun, its owned flag and its bullet count.
		for (int i = 0; i < DataGun.GUN_NUM; i++) {
			s.append(" g").append(DataGun.getGun(i).getOwned()).append(DataGun.getGun(i).getBulletNumber());
		}
		s.append(" i").append(DataItem.getItem(0).getUnlock()).append(DataItem.getItem(0).getAmount());
		// For each level set, whether it is unlocked and whether it is complete.
		for (int i = 0; i < DataLevel.SET_NUM; i++) {
			s.append(" s").append(DataLevel.getData().getLevelSet(i).getUnlocked())
					.append(DataLevel.getData().getLevelSet(i).getComplete());
		}
		return s.toString();
	}
}
