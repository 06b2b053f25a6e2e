/*
 * Keeps the menu's selection state in one shared instance: the chosen level set (saved under
 * curLevelSetId in the "ui" preferences), its level list, the selected and replay levels, the open
 * labels and the purchase tables. loadData creates the instance and reads the saved set. Changing
 * the set through setCurLevelSetAndSave clears the level list and selection, so createCurLevels
 * must run again before getNearsetLevel.
 */
package com.fenvitia.zombie.game.killer.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

public class DataUI extends Data {
	public static final int LABEL_NONE = 0;
	public static final int LABEL_WEAPON = 1;
	public static final int LABEL_ITEM = 2;
	public static final int LABEL_MONEY = 3;
	public static final int LABEL_GEM = 4;
	/**
	 * The first six values repeat money and the last six repeat gem.
	 */
	public static final int[] SKU_NUM = { 5000, 13000, 30000, 65000, 170000, 350000, 10, 27, 60, 130, 340, 700 };

	public float[] cost = { 1.99f, 4.99f, 9.99f, 19.99f, 49.99f, 99.99f };
	public int[] money = { 5000, 13000, 30000, 65000, 170000, 350000 };
	public int[] gem = { 10, 27, 60, 130, 340, 700 };

	private static DataUI instance = null;

	private DataLevel.LevelSet unlockedSet;
	private DataLevel.LevelSet curLevelSet;
	private DataLevel.Level[] curLevels;
	private DataLevel.Level curLevel;
	private DataLevel.Level againLevel;
	public int curLabel = LABEL_NONE;
	public int curStoreLabel = LABEL_NONE;

	public ScenePlay scenePlay;

	public Texture unloadedTexture;
	public Texture unloadedTexture2;

	private void saveCurLevelSet() {
		putInteger("curLevelSetId", curLevelSet.getIndex());
		flush();
	}

	private void loadCurLevelSet() {
		// preferences is assigned here, during loadData, before any save.
		preferences = Gdx.app.getPreferences("ui");
		int curLevelSetId = preferences.getInteger("curLevelSetId", 0);
		curLevelSet = DataLevel.getData().getLevelSet(curLevelSetId);
	}

	public void setCurLevelSetAndSave(DataLevel.LevelSet levelSet) {
		// The same set leaves everything as is; a new one drops the cached levels and selection
		// and saves its index.
		if (curLevelSet != levelSet) {
			curLevelSet = levelSet;
			curLevels = null;
			curLevel = null;
			saveCurLevelSet();
		}
	}

	public DataLevel.LevelSet getCurLevelSet() {
		return curLevelSet;
	}

	public int getCurLevelSetId() {
		// Falls back to set 0 when none has been chosen yet.
		if (curLevelSet == null) {
			curLevelSet = DataLevel.getData().getLevelSet(0);
		}
		return curLevelSet.getIndex();
	}

	public DataLevel.LevelSet getUnlockedSet() {
		return unlockedSet;
	}

	public void setUnlockedSet(DataLevel.LevelSet set) {
		unlockedSet = set;
	}

	public DataLevel.Level[] createCurLevels() {
		curLevels = curLevelSet.getCurLevels();
		return curLevels;
	}

	public DataLevel.Level getNearsetLevel() {
		// Keeps the chosen level until it is finished, then returns the first entry of curLevels.
		if (curLevel == null || curLevel.getFinished()) {
			curLevel = curLevels[0];
		}

		return curLevel;
	}

	public void setCurLevel(DataLevel.Level level) {
		curLevel = level;
	}

	public DataLevel.Level getCurLevel() {
		return curLevel;
	}

	/**
	 * true remembers the current level for a replay, and false clears it.
	 */
	public void playAgain(boolean p) {
		if (p)
			againLevel = curLevel;
		else
			againLevel = null;
	}

	public DataLevel.Level getAgainLevel() {
		return againLevel;
	}

	public static DataUI getInstance() {
		return instance;
	}

	public static void loadData() {
		instance = new DataUI();
		instance.loadCurLevelSet();
	}
	
}
