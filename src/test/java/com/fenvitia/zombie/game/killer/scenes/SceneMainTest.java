/*
 * Robolectric tests that drive the main menu through the Game helper, tapping screen points and
 * stepping frames, then checking the profile, the preferences the game writes, the activities it
 * starts and its log output. Each test writes SharedPreferences before it builds a Game, because
 * the game reads them when it starts. returning() is the usual entry: helpLevel 20 puts the player
 * past the tutorial, and optionally moves the next daily bonus to tomorrow. LateBilling holds
 * purchases back until the test answers them. After each test, resetDoodle restores Doodle's
 * static billing and ad state so the next test does not see them.
 */
package com.fenvitia.zombie.game.killer.scenes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.vending.billing.Billing;
import com.badlogic.gdx.audio.Music;
import com.fenvitia.zombie.game.killer.Doodle;
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;

import device.Game;

@RunWith(RobolectricTestRunner.class)
public class SceneMainTest {

	/** A store that answers when the test says so, after the player has left the store scene. */
	static class LateBilling extends Billing {
		/**
		 * listeners and skus are parallel lists: index i of each belongs to the same purchase
		 * call, and answerPaid pairs them by that index.
		 */
		final List<Listener> listeners = new ArrayList<Listener>();
		final List<String> skus = new ArrayList<String>();

		@Override
		public void purchase(Activity activity, String sku, Listener listener) {
			// The request is only recorded and the listener is not called, so the purchase stays
			// pending until answerPaid.
			skus.add(sku);
			listeners.add(listener);
		}

		/**
		 * Reports every recorded purchase as paid, in the order it was requested; the lists are
		 * not cleared afterwards.
		 */
		void answerPaid() {
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).onPurchaseFinished(skus.get(i), true);
			}
		}
	}

	@After
	public void resetDoodle() throws Exception {
		// Doodle's statics outlive a test in Robolectric's shared class loader.
		Game.set(Doodle.class, "billing", new Billing());
		Game.set(Doodle.class, "adFree", false);
		Doodle.closeFullScreenSmall();
		// Keeps asking getBillingResult until it reports null, so the method returns only once no
		// billing result is left pending.
		while (Doodle.getBillingResult().getResult() != null) {
			continue;
		}
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Starts a player past the tutorial; daily true leaves today's bonus untaken. */
	private static Game returning(boolean daily) {
		// Tomorrow's date from DataProfile.getDate; stored as nextDailyDate, it makes today's
		// bonus count as already taken.
		Calendar tomorrow = DataProfile.getDate();
		tomorrow.add(Calendar.DATE, 1);
		// Only helpLevel is written, so every other value starts at its default;
		// playOnAFreshProfileRunsTheDemo writes nothing and Play runs the demo there.
		SharedPreferences.Editor editor = prefs("profile").edit().putInt("helpLevel", 20);
		if (!daily) {
			editor.putLong("nextDailyDate", tomorrow.getTimeInMillis());
		}
		editor.commit();
		// Built after commit, so the game finds the preferences already in place when it loads.
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		return game;
	}

	/**
	 * Tap followed by 30 frames, so the dialog or transition the tap starts has settled before the
	 * next assertion.
	 */
	private static void step(Game game, float x, float y) {
		game.device.tap(x, y);
		game.device.frames(30);
	}

	private static void back(Game game) {
		game.device.back();
		game.device.frames(30);
	}

	/**
	 * The menu's music track, whose playing state follows the sound switch.
	 */
	private static Music music() {
		return DataSoundManager.getMusics()[DataSoundManager.MUSIC_UI].music;
	}

	/**
	 * Each call takes the next started activity off the shadow application's queue, so tests call
	 * it once beforehand to throw away earlier intents.
	 */
	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Counts "TAG" log lines that begin with "showing full screen ad"; the caller clears ShadowLog
	 * before starting, so the count covers this run only.
	 */
	private static int adsShown() {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
			n += item.msg.startsWith("showing full screen ad") ? 1 : 0;
		}
		return n;
	}

	@Test
	public void playOnAFreshProfileRunsTheDemo() {
		// No preferences are written, so Play on the menu starts the demo level with the starting
		// stock checked below.
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		game.device.tap(400, 57);
		assertTrue(game.until(SceneLoad2.class, 1));
		DataProfile profile = DataProfile.getProfile();
		assertEquals(2000, profile.getmoney());
		assertEquals(1, profile.getGrenadeNum());
		assertEquals("MP5", profile.getMajorGun().getName());
		assertEquals(15, DataGun.getGun(1).getBulletNumber());
		assertSame(DataLevel.getData().getDemoLevel(), DataUI.getInstance().getCurLevel());
		assertTrue(game.until(ScenePlay.class, 10));
	}

	@Test
	public void settingsAreSavedAndReadBack() {
		Game game = returning(false);
		step(game, 746, 446);
		assertEquals(1, game.visible("DialogSetting").size());
		assertTrue(music().isPlaying());
		// This tap turns the sound off, which stops the menu music.
		step(game, 513, 190);
		assertFalse(music().isPlaying());
		// Holding - on the sound bar for 30 frames steps it down 0.01 every 0.05 s; holding +
		// on the music bar past the top stops it at 1.
		game.device.drag(350, 312, 350, 312, 30);
		game.device.drag(677, 247, 677, 247, 90);
		step(game, 125, 380);
		assertTrue(game.visible("DialogSetting").isEmpty());
		// The preferences are read only after close, when the dialog's values have been written.
		game.close();
		assertFalse(prefs("sound").getBoolean("on", true));
		assertEquals(0.7f, prefs("sound").getFloat("soundVolume", 0), 0.015f);
		float music = prefs("sound").getFloat("musicVolume", 0);
		// 90 frames of holding + would go past the top, so a value between 0.99 and 1 shows the
		// clamp.
		assertTrue(music > 0.99f && music <= 1);

		// A second start reads the saved values back: switch off, the same volumes, and the music
		// stays silent.
		game = returning(false);
		DataSoundManager sound = DataSoundManager.getData();
		assertFalse(sound.getSwitch());
		assertEquals(0.7f, sound.getSoundVolume(), 0.015f);
		// A delta of 0 works because the float is read back exactly as it was saved.
		assertEquals(music, sound.getMusicVolume(), 0);
		assertFalse(music().isPlaying());
		step(game, 746, 446);
		step(game, 400, 111);
		// Sound back on plays the menu's music, asked for while it was off.
		assertTrue(music().isPlaying());
		step(game, 125, 380);
		game.saved();
		assertTrue(prefs("sound").getBoolean("on", false));
		assertEquals(0.8f, prefs("sound").getFloat("soundVolume", 0), 0);
		assertEquals(0.8f, prefs("sound").getFloat("musicVolume", 0), 0);
	}

	@Test
	public void backKeyOpensTheExitDialog() {
		Game game = returning(false);
		started();
		back(game);
		assertEquals(1, game.visible("DialogExit").size());
		assertTrue(Doodle.isFullScreenSmallShowing());
		// Back closes the ad beside the dialog first, then the dialog.
		back(game);
		assertFalse(Doodle.isFullScreenSmallShowing());
		assertEquals(1, game.visible("DialogExit").size());
		back(game);
		assertTrue(game.visible("DialogExit").isEmpty());
		// Back opens the dialog again; its buttons then open the developer's page (400, 167) or
		// close it (615, 160), and after a further back, (185, 160) finishes the activity.
		back(game);
		step(game, 400, 167);
		assertTrue(started().getDataString().contains("developer"));
		step(game, 615, 160);
		assertTrue(game.visible("DialogExit").isEmpty());
		back(game);
		step(game, 185, 160);
		assertTrue(game.doodle.isFinishing());
	}

	@Test
	public void moreGamesAndRateOpenTheStore() {
		Game game = returning(false);
		started();
		step(game, 150, 50);
		assertTrue(started().getDataString().contains("developer"));
		step(game, 650, 50);
		// Rate's intent ends with id= and this app's package name.
		assertTrue(started().getDataString().endsWith("id=" + game.doodle.getPackageName()));
	}

	@Test
	public void dailyBonus() {
		// Written before the start so the bonus on offer is day 4's; from the default 2000 the
		// claim gives 6000, and the day number moves to 5.
		prefs("profile").edit().putInt("nextDailyNum", 4).commit();
		Game game = returning(true);
		game.device.frames(30);
		assertEquals(1, game.visible("DialogDaily").size());
		step(game, 532, 102);
		assertEquals(6000, DataProfile.getProfile().getmoney());
		game.close();
		assertEquals(6000, prefs("profile").getInt("money", 0));
		assertEquals(5, prefs("profile").getInt("nextDailyNum", 0));

		// The claim moved nextDailyDate past today, so a fresh start shows no dialog.
		game = returning(true);
		game.device.frames(30);
		assertTrue(game.visible("DialogDaily").isEmpty());
		// Two gains saved before the writer wakes are written in order, so the later total stays.
		synchronized (Director.getGameTask()) {
			DataProfile.getProfile().increaseAndSaveMoney(100);
			DataProfile.getProfile().increaseAndSaveMoney(100);
		}
		game.close();
		assertEquals(6200, prefs("profile").getInt("money", 0));

		// The next day: day 5 gives a free spin on the wheel.
		prefs("profile").edit().putLong("nextDailyDate", DataProfile.getDate().getTimeInMillis()).commit();
		// nextDailyDate was set to today, so the bonus is due again, and nextDailyNum is now 5.
		game = returning(true);
		game.device.frames(30);
		step(game, 664, 102);
		assertTrue(game.until(SceneSpin.class, 2));
		assertEquals(-1, DataProfile.getProfile().getSpinId());
	}

	@Test
	public void pendingPurchasesAndTheAdOnEntry() throws Exception {
		// Installed in Doodle's static field before the Game is built, so the store's purchases go
		// to it.
		LateBilling billing = new LateBilling();
		Game.set(Doodle.class, "billing", billing);
		ShadowLog.clear();
		Game game = returning(false);
		// Entering the menu shows one full-screen ad.
		assertEquals(1, adsShown());
		// Past the tutorial Play opens the level sets; the money "+" opens the store.
		game.device.tap(400, 57);
		assertTrue(game.until(SceneStage.class, 2));
		game.device.frames(30);
		game.device.tap(459, 438);
		assertTrue(game.until(SceneStore.class, 2));
		game.device.frames(30);
		step(game, 231, 235);
		step(game, 253, 379);
		step(game, 465, 235);
		// Of the three taps in the store, two reach purchase.
		assertEquals(2, billing.listeners.size());
		step(game, 80, 440);
		assertTrue(game.until(SceneStage.class, 2));
		// The store answers once the player has left it: each return to the menu takes one.
		billing.answerPaid();
		game.device.frames(30);
		step(game, 80, 440);
		assertTrue(game.until(SceneMain.class, 2));
		// The first return to the menu credits one purchase (money 7000); the gem purchase waits
		// for the next return.
		assertEquals(7000, DataProfile.getProfile().getmoney());
		// Still one: coming back to the menu did not show another ad.
		assertEquals(1, adsShown());
		game.device.tap(400, 57);
		assertTrue(game.until(SceneStage.class, 2));
		step(game, 80, 440);
		assertTrue(game.until(SceneMain.class, 2));
		assertEquals(37, DataProfile.getProfile().getgem());
		// saved() is used here instead of close(), so the same game carries on to the exit dialog.
		game.saved();
		assertEquals(7000, prefs("profile").getInt("money", 0));
		assertEquals(37, prefs("profile").getInt("gem", 0));
		// Ad-free: no ad is ready, so back opens the exit dialog without one; No closes it.
		back(game);
		assertEquals(1, game.visible("DialogExit2").size());
		step(game, 615, 110);
		assertTrue(game.visible("DialogExit").isEmpty());
	}
}
