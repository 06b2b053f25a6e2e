/*
 * Drives boss levels under Robolectric by writing the profile, gun, level and ui preferences
 * first, then tapping through the menu, stage and map into the chosen level. enterBossLevel must
 * run first: it sets the game and play fields that untilQTE, boss and fire use. The tests check
 * the QTE kind and counters for each boss, that a failed QTE lets the boss hurt the player, that
 * the boss's death wins the level, and that in a level with a time target the win comes before
 * that time runs out.
 */
package com.fenvitia.zombie.game.killer.QTE;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieBoss;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataResult;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.scenes.SceneLevel;
import com.fenvitia.zombie.game.killer.scenes.SceneMain;
import com.fenvitia.zombie.game.killer.scenes.SceneOver;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;
import com.fenvitia.zombie.game.killer.scenes.SceneStage;

import device.Device;
import device.Game;

/**
 * The boss level closing a set, reached from the map with the set's other levels finished; the
 * player holds The Destroyer (auto-aim), which clears the zombie waves before the boss comes.
 */
@RunWith(RobolectricTestRunner.class)
public class BossLevelTest {
	private Game game;
	private ScenePlay play;
	/**
	 * Uptime when the play scene was reached, compared with the level's target time in the third
	 * test.
	 */
	private long playStart;

	@Test
	public void slashQTEPassedSendsTheBossBackAFailedOneLetsItAttackAndItsDeathWinsTheLevel() {
		// Passing LEVEL_NUM as the number enters the last level of set 0, with every level before
		// it marked finished.
		enterBossLevel(0, DataLevel.LEVEL_NUM);
		assertTrue(Director.getAssetManager().isLoaded("zombieBossA.pack"));
		assertTrue(Director.getAssetManager().isLoaded("qteA.pack"));
		QTEGame qte = untilQTE();
		assertTrue(qte instanceof QTEa);
		assertEquals(6, qte.needTime);
		assertEquals(10, qte.needHit);
		// Ten cuts through the circle at (424, 231).
		for (int i = 0; i < 10; i++) {
			game.device.drag(300, 231, 550, 231, 6);
		}
		game.device.seconds(3);
		assertFalse(qte.isVisible());
		assertTrue(boss().getWorldZ() > 2000);
		// A passed round tightens the next one: needTime goes from 6 to 5 and needHit from 10 to
		// 14.
		assertEquals(5, qte.needTime);
		assertEquals(14, qte.needHit);
		// The next round runs out: the boss attacks until it dies, and not after.
		untilQTE();
		int life = DataProfile.getProfile().now_hp;
		game.device.seconds(10);
		assertTrue(DataProfile.getProfile().now_hp < life);
		ZombieBoss boss = boss();
		fire(true);
		// Capped at 300 frames so a boss that never dies fails the assertions below instead of
		// hanging.
		for (int i = 0; i < 300 && boss.valueHpNow > 0; i++) {
			game.device.frames(1);
		}
		fire(false);
		life = DataProfile.getProfile().now_hp;
		assertTrue(game.until(SceneOver.class, 6));
		// Life taken right after the kill must not drop any further on the way to SceneOver.
		assertEquals(life, DataProfile.getProfile().now_hp);
		assertTrue(DataResult.getResult().getSuccess());
		game.device.seconds(1);
		game.device.tap(400, 240);
		game.device.seconds(2);
		// The level-up dialog only appears when the win raises the level, so it is closed only if
		// present.
		if (!game.visible("DialogLevelUp").isEmpty()) {
			game.device.tap(125, 380);
			game.device.seconds(1);
		}
		game.device.tap(650, 50);
		assertTrue(game.until(SceneStage.class, 8));
		// Winning the boss level completes set 0 at 100 and unlocks set 1.
		assertEquals(100, DataLevel.getData().getLevelSet(0).getComplete());
		assertTrue(DataLevel.getData().getLevelSet(1).getUnlocked());
	}

	@Test
	public void tapQTEOfTheSecondBossPassesWithTaps() {
		enterBossLevel(1, DataLevel.LEVEL_NUM);
		assertTrue(Director.getAssetManager().isLoaded("zombieBossB.pack"));
		assertTrue(Director.getAssetManager().isLoaded("qteB.pack"));
		QTEGame qte = untilQTE();
		assertTrue(qte instanceof QTEb);
		// Twenty taps spread along y 240, from x 200 to x 580 in steps of 20.
		for (int i = 0; i < 2 * 10; i++) {
			game.device.tap(200 + 20 * i, 240);
		}
		game.device.seconds(3);
		assertFalse(qte.isVisible());
		assertTrue(boss().getWorldZ() > 2000);
		// The second boss's passed round ends at the same needHit of 14 as the first.
		assertEquals(14, qte.needHit);
	}

	@Test
	public void theBossMetHalfwayThroughASurvivalLevelEndsItWhenItDies() {
		enterBossLevel(1, 5);
		DataLevel.Level level = DataUI.getInstance().getCurLevel();
		// The boss is asserted to walk in during the level entered with number 5, whose mode is 2.
		assertEquals(2, level.mode);
		ZombieBoss boss = boss();
		fire(true);
		for (int i = 0; i < 1500 && boss.valueHpNow > 0; i++) {
			game.device.frames(1);
		}
		fire(false);
		assertTrue(game.until(SceneOver.class, 6));
		assertTrue(DataResult.getResult().getSuccess());
		// target is in seconds and the uptime in milliseconds, hence the factor of 1000.
		assertTrue(SystemClock.uptimeMillis() - playStart < level.target * 1000L);
	}

	/**
	 * Plays from the start into the given level (1..6) of the set, the ones before it finished, and
	 * fires until the boss walks in.
	 */
	private void enterBossLevel(int set, int number) {
		// nextDailyDate lies far ahead so the daily dialog does not open over the menu, and
		// majorGun 11 picks the gun set up on the next line.
		prefs("profile").putInt("helpLevel", 24).putBoolean("specialSelling", false)
				.putLong("nextDailyDate", Long.MAX_VALUE / 2).putInt("majorGun", 11).commit();
		prefs("gun").putBoolean("unlocked11", true).putBoolean("owned11", true).putInt("level11", 5)
				.putInt("skillNum11", 3).putInt("bullet11", 5000).commit();
		SharedPreferences.Editor level = prefs("level");
		for (int i = 1; i < number; i++) {
			// Level keys use one running index across sets: with six levels a set, set 1 and
			// number 5 mark finished7 through finished10.
			level.putBoolean("finished" + (set * DataLevel.LEVEL_NUM + i), true);
		}
		level.putBoolean("unlocked" + set, true).commit();
		prefs("ui").putInt("curLevelSetId", set).commit();
		game = new Game();
		assertTrue(game.until(SceneMain.class, 10));
		game.device.tap(400, 57);
		assertTrue(game.until(SceneStage.class, 3));
		game.device.frames(30);
		game.device.tap(400, 224);
		assertTrue(game.until(SceneLevel.class, 8));
		// The map moves to the open level, whose sign ends at the centre (lower at the map's foot).
		game.device.seconds(3);
		// Taps just below the open level's sign, using the sign's y but no more than 240, the
		// centre the map scrolls it to.
		game.device.tap(400, Math.min(DataLevel.getData().getLevelSet(set).getCurLevels()[0].y, 240) + 10);
		game.device.frames(40);
		game.device.tap(600, 130);
		assertTrue(game.until(ScenePlay.class, 15));
		play = (ScenePlay) game.scene();
		playStart = SystemClock.uptimeMillis();
		// Boss ids follow the set: set 0 expects boss 9 and set 1 boss 10.
		assertEquals(9 + set, DataUI.getInstance().getCurLevel().boss);
		fire(true);
		// Fires for up to 150 half-seconds, 75 seconds of play, waiting for the boss to appear.
		for (int i = 0; i < 150 && boss() == null; i++) {
			game.device.seconds(0.5f);
		}
		fire(false);
		assertNotNull(boss());
	}

	/** Plays until the boss has reached the player and its QTE takes input. */
	private QTEGame untilQTE() {
		// Advances one frame at a time, at most 2000 frames, until the QTE layer accepts touches.
		for (int i = 0; i < 2000 && play.tierQTE.getTouchable() != Touchable.enabled; i++) {
			game.device.frames(1);
		}
		assertEquals(Touchable.enabled, play.tierQTE.getTouchable());
		// A world z under 1000 means the boss is close; after a passed QTE it is sent past 2000.
		assertTrue(boss().getWorldZ() < 1000);
		return (QTEGame) play.tierQTE;
	}

	private ZombieBoss boss() {
		List<ZombieBoss> bosses = Game.actors(play, ZombieBoss.class);
		return bosses.isEmpty() ? null : bosses.get(0);
	}

	/** Holds or lifts a finger on the fire button. */
	private void fire(boolean down) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now,
				down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 727, Device.HEIGHT - 74, 0);
		game.device.view().dispatchTouchEvent(event);
		// The event goes back to its pool once dispatched, and the extra frame lets the game act
		// on the touch.
		event.recycle();
		game.device.frames(1);
	}

	private static SharedPreferences.Editor prefs(String name) {
		// Returns an editor, so each caller chains its puts and must call commit.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
	}
}
