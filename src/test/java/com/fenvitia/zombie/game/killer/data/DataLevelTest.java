/*
 * Checks the level data inside a running game. monstersMatchTheirLevel walks the demo level and
 * then every level of sets 0 to 9 in the order the map offers them. checkMonsters polls each
 * level's spawn queue the way a battle does. finishingSetZeroUnlocksSetOneForGood finishes set 0,
 * checks that set 1 unlocks, and reloads from the saved preferences to show the unlock persists.
 */
package com.fenvitia.zombie.game.killer.data;

import static org.junit.Assert.*;

import java.util.IdentityHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fenvitia.zombie.game.killer.scenes.SceneMain;

import device.Game;

@RunWith(RobolectricTestRunner.class)
public class DataLevelTest {
	private Game game;

	@Before
	public void start() {
		// Each test boots a game to the main menu first, so the data is loaded and saved() is
		// available.
		game = new Game();
		assertTrue(game.until(SceneMain.class, 10));
	}

	@Test
	public void monstersMatchTheirLevel() {
		checkMonsters(DataLevel.getData().getDemoLevel());
		for (int s = 0; s < 10; s++) {
			DataLevel.LevelSet set = DataLevel.getData().getLevelSet(s);
			// Levels open one by one, the next to play first on the map.
			for (DataLevel.Level level = set.getCurLevels()[0]; !level.getFinished();
					level = set.getCurLevels()[0]) {
				checkMonsters(level);
				level.finish();
			}
		}
	}

	private static void checkMonsters(DataLevel.Level level) {
		// initLevel fills the spawn queue; clear at the end resets it for the next level.
		level.initLevel();
		// Nothing is due at time 0.
		assertNull(level.getMonster(0));
		IdentityHashMap<DataLevel.DataMonster, Boolean> seen =
				new IdentityHashMap<DataLevel.DataMonster, Boolean>();
		float last = 0;
		int kills = 0, bosses = 0;
		// Polled like LevelManager, once per 50 ms frame.
		for (int frame = 0; frame < 20000; frame++) {
			float t = frame * 0.05f;
			DataLevel.DataMonster m = level.getMonster(t);
			if (m == null) {
				continue;
			}
			// A monster must never come before its time or out of time order.
			assertTrue("due at " + t, m.time <= t && m.time >= last);
			// The identity map fails the test if the same monster object is handed out twice.
			assertNull(seen.put(m, true));
			last = m.time;
			if (m.type == -1) {
				// a warning banner
			} else if (m.type == level.boss) {
				// Outside mode 0, the boss must arrive before the level's target.
				assertTrue("boss of level " + level.index, level.mode == 0 || m.time < level.target);
				bosses++;
			} else {
				boolean loaded = false;
				for (int type : level.zombieTypes) {
					loaded |= type == m.type;
				}
				assertTrue("type " + m.type + " of level " + level.index, loaded);
				kills++;
			}
		}
		// After 1000 s, the queue must be empty.
		assertNull(level.getMonster(Float.MAX_VALUE));
		if (level.mode == 1) {
			// In mode 1, enough zombies must spawn for the kill target to be reached.
			assertTrue("level " + level.index, kills >= level.target);
		}
		// There is exactly one boss when the level names a boss type, and none when that type is
		// -1.
		assertEquals(level.boss != -1 ? 1 : 0, bosses);
		level.clear();
	}

	@Test
	public void finishingSetZeroUnlocksSetOneForGood() {
		DataLevel.LevelSet set0 = DataLevel.getData().getLevelSet(0);
		DataLevel.LevelSet set1 = DataLevel.getData().getLevelSet(1);
		assertTrue(set0.getUnlocked());
		for (DataLevel.Level level = set0.getCurLevels()[0]; !level.getFinished();
				level = set0.getCurLevels()[0]) {
			// Set 1 stays locked until the last level of set 0 is finished.
			assertFalse(set1.getUnlocked());
			level.finish();
		}
		assertTrue(set1.getUnlocked());
		// The UI's newest unlocked set follows the unlock.
		assertSame(set1, DataUI.getInstance().getUnlockedSet());
		assertEquals(100, set0.getComplete());

		game.saved();
		// loadData rebuilds the levels from the preferences just saved, so these checks read
		// stored state, not memory.
		DataLevel.loadData();
		assertTrue(DataLevel.getData().getLevelSet(1).getUnlocked());
		assertFalse(DataLevel.getData().getLevelSet(2).getUnlocked());
		assertEquals(100, DataLevel.getData().getLevelSet(0).getComplete());
	}
}
