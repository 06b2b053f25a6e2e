package com.fenvitia.zombie.game.killer.data;

import java.util.Random;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.fenvitia.zombie.game.killer.director.Director;

/**
 * The level sets, their levels and the demo level, with the finished levels and unlocked sets kept
 * in the "level" preferences file. A level's index counts from 1 over all sets, the demo is 0.
 */
public class DataLevel extends Data {
	public static final int SET_NUM = 10;
	public static final int LEVEL_NUM = 6;

	private static final String[] SET_NAMES = { "Factory", "Snowfield", "Park", "Night", "Downtown",
			"Farmland", "Dark Night", "Frozen Park", "Ruins", "Last Stand" };
	/**
	 * One row per set: stage, weather (0 clear, 1 rain, 2 snow), boss of its last level, fog count
	 * of worlds 0, 1, 2 (0 for worlds the stage lacks: stages 0 and 1 have 1 world, 2 and 3 have 2).
	 */
	private static final int[][] SETS = {
		{ 0, 0, 9, 0, 0, 0 },
		{ 1, 2, 10, 0, 0, 0 },
		{ 2, 1, 11, 1, 0, 0 },
		{ 3, 0, 12, 1, 1, 0 },
		{ 4, 1, 9, 0, 0, 0 },
		{ 5, 0, 10, 1, 0, 1 },
		{ 3, 1, 11, 2, 2, 0 },
		{ 2, 2, 12, 1, 1, 0 },
		{ 4, 2, 11, 1, 2, 1 },
		{ 5, 1, 12, 2, 2, 2 },
	};
	/**
	 * Zombie types each set draws from; its level j loads the first 2 + j / 2 of them.
	 */
	private static final int[][] SET_TYPES = {
		{ 0, 1, 2 }, { 0, 1, 3, 2 }, { 1, 2, 4, 3 }, { 2, 3, 5, 4 }, { 3, 5, 4, 6 },
		{ 4, 6, 5, 7 }, { 5, 6, 7, 8 }, { 6, 5, 8, 7 }, { 0, 7, 3, 8 }, { 8, 4, 7, 6 },
	};
	/**
	 * Mode of level j in every set: 1 kills, 2 survive seconds, 0 boss. From set 1 on, the survival
	 * level j = 4 also meets the set's boss halfway, and its death ends that level too.
	 */
	private static final int[] MODES = { 1, 1, 2, 1, 2, 0 };
	/**
	 * Sign of level j on the map image. The first lies where the tutorial points (Help region 7).
	 */
	private static final int[][] SIGNS = { { 100, 200 }, { 250, 330 }, { 380, 150 }, { 510, 300 },
			{ 640, 160 }, { 700, 380 } };

	private static DataLevel data;

	private LevelSet[] sets;
	private Level demoLevel;

	public static DataLevel getData() {
		return data;
	}

	public static void loadData() {
		data = new DataLevel();
		data.sets = new LevelSet[SET_NUM];
		for (int s = 0; s < SET_NUM; s++) {
			LevelSet set = data.new LevelSet();
			set.index = s;
			set.levels = new Level[LEVEL_NUM];
			int[] row = SETS[s];
			for (int j = 0; j < LEVEL_NUM; j++) {
				Level level = data.new Level(1 + s * LEVEL_NUM + j, row[0], MODES[j], SIGNS[j][0],
						SIGNS[j][1]);
				level.set = set;
				level.zombieTypes = new int[Math.min(2 + j / 2, SET_TYPES[s].length)];
				System.arraycopy(SET_TYPES[s], 0, level.zombieTypes, 0, level.zombieTypes.length);
				level.boss = level.mode == 0 || s > 0 && j == 4 ? row[2] : -1;
				level.factor = 1 + 0.2f * s;
				level.rain = row[1] == 1;
				level.snow = row[1] == 2;
				level.fog = new int[] { row[3], row[4], row[5] };
				set.levels[j] = level;
			}
			data.sets[s] = set;
		}
		data.demoLevel = data.new Level(0, DataStage.STAGE_FACTORY, 1, SIGNS[0][0], SIGNS[0][1]);
		data.demoLevel.demo = true;
		data.demoLevel.target = 8;
		data.demoLevel.zombieTypes = new int[] { 0, 1 };
		data.load();
	}

	@Override
	public void load() {
		preferences = Gdx.app.getPreferences("level");
		for (int s = 0; s < SET_NUM; s++) {
			sets[s].unlocked = s == 0 || preferences.getBoolean("unlocked" + s, false);
			for (Level level : sets[s].levels) {
				level.finished = preferences.getBoolean("finished" + level.index, false);
			}
		}
	}

	public LevelSet getLevelSet(int index) {
		return sets[index];
	}

	public Level getDemoLevel() {
		return demoLevel;
	}

	public class LevelSet {
		private int index;
		private boolean unlocked;
		private Level[] levels;

		public int getIndex() {
			return index;
		}

		public String getName() {
			return SET_NAMES[index];
		}

		public int getPicIndex() {
			return index;
		}

		public boolean getUnlocked() {
			return unlocked;
		}

		/**
		 * Percent of the set's levels finished.
		 */
		public int getComplete() {
			int n = 0;
			for (Level level : levels) {
				if (level.finished) {
					n++;
				}
			}
			return n * 100 / levels.length;
		}

		/**
		 * Levels open on the map: those finished, which are played in order, and the next one,
		 * which comes first; with all finished, the last level comes first.
		 */
		public Level[] getCurLevels() {
			int n = 0;
			while (n < levels.length - 1 && levels[n].finished) {
				n++;
			}
			Level[] cur = new Level[n + 1];
			cur[0] = levels[n];
			System.arraycopy(levels, 0, cur, 1, n);
			return cur;
		}
	}

	public class Level {
		public int index;
		public int mode;
		public int target;
		public int rewardMoney;
		public int rewardGem;
		public float x;
		public float y;
		public boolean demo;
		public int stageId;
		public int[] zombieTypes;
		public int boss = -1;
		public int[] fog = new int[3];
		public boolean rain;
		public boolean snow;

		private LevelSet set;
		private float factor = 1;
		private boolean finished;
		private Array<DataMonster> monsters;
		private int next;

		private Level(int index, int stageId, int mode, float x, float y) {
			this.index = index;
			this.stageId = stageId;
			this.mode = mode;
			this.x = x;
			this.y = y;
			target = mode == 1 ? 10 + index * 3 / 2 : mode == 2 ? 60 + index : 1;
			rewardMoney = 200 + 40 * index;
			rewardGem = 1 + index / 12;
		}

		/**
		 * The target shown for the level: kills in mode 1, seconds in mode 2.
		 */
		public int getTarget() {
			return target;
		}

		/**
		 * Builds the spawn list, ordered by time: waves of 3 + index / 10 zombies of the loaded types,
		 * a warning before every wave after the first. Mode 1 spawns a fifth more than the target,
		 * mode 2 keeps spawning until 5 s before the end, mode 0 ends with a warning and the boss; a
		 * mode 2 level with a boss meets it, after a warning, at half its seconds.
		 */
		public void initLevel() {
			Random rand = Director.getRandom();
			int worlds = ResourceValue.stages[stageId].worlds.length;
			int waveSize = 3 + index / 10;
			int total = mode == 1 ? target + target / 5
					: mode == 0 ? waveSize * (3 + index / 15) : Integer.MAX_VALUE;
			float gap = Math.max(1, 2 - index / 60f);
			monsters = new Array<DataMonster>();
			next = 0;
			float time = 0;
			int wave = 0;
			boolean bossDue = boss != -1;
			for (int n = 0; n < total && (mode != 2 || time < target - 5); n++) {
				if (n % waveSize == 0) {
					wave++;
					time += 5;
					if (wave > 1) {
						add(-1, worlds, time - 2, rand, wave, n);
					}
				}
				if (bossDue && mode == 2 && time >= target / 2f) {
					bossDue = false;
					time = addBoss(worlds, time, rand, wave, n);
				}
				add(zombieTypes[rand.nextInt(zombieTypes.length)], worlds, time, rand, wave, n + 1);
				time += gap;
			}
			if (bossDue) {
				addBoss(worlds, time, rand, wave, total);
			}
		}

		/**
		 * A warning 3 s after time and the boss in the middle 2 s later; returns the boss's time.
		 */
		private float addBoss(int worlds, float time, Random rand, int wave, int waveTotal) {
			add(-1, worlds, time + 3, rand, wave, waveTotal);
			DataMonster m = add(boss, worlds, time + 5, rand, wave + 1, waveTotal + 1);
			m.levelX = 0.5f;
			m.lineLevel = m.widthLevel = 0;
			m.skills[0] = m.skills[1] = m.skills[2] = -1;
			m.factor = factor;
			return m.time;
		}

		/**
		 * A zombie of a random world, place and path; each skill slot holds one of the ten skills
		 * with a chance of index percent.
		 */
		private DataMonster add(int type, int worlds, float time, Random rand, int wave, int waveTotal) {
			DataMonster m = new DataMonster();
			m.time = time;
			m.type = type;
			m.world = rand.nextInt(worlds);
			m.levelX = 0.1f + 0.8f * rand.nextFloat();
			m.lineLevel = rand.nextInt(5);
			m.widthLevel = rand.nextInt(5);
			for (int i = 0; i < m.skills.length; i++) {
				m.skills[i] = rand.nextInt(100) < index ? rand.nextInt(10) : -1;
			}
			m.wave = wave;
			m.waveTotal = waveTotal;
			monsters.add(m);
			return m;
		}

		/**
		 * The next entry due by totalTime, each once and at most one per call; null when none is due.
		 */
		public DataMonster getMonster(float totalTime) {
			if (next < monsters.size && monsters.get(next).time <= totalTime) {
				return monsters.get(next++);
			}
			return null;
		}

		public void clear() {
			monsters = null;
		}

		public boolean getFinished() {
			return finished;
		}

		/**
		 * Marks the level finished and saves it; finishing a set unlocks and saves the next one and
		 * hands it to DataUI for the stage screen. The demo belongs to no set and keeps nothing.
		 */
		public void finish() {
			if (finished || set == null) {
				return;
			}
			finished = true;
			putBoolean("finished" + index, true);
			if (set.getComplete() == 100 && set.index + 1 < SET_NUM && !sets[set.index + 1].unlocked) {
				sets[set.index + 1].unlocked = true;
				putBoolean("unlocked" + (set.index + 1), true);
				DataUI.getInstance().setUnlockedSet(sets[set.index + 1]);
			}
			flush();
		}
	}

	public static class DataMonster {
		/**
		 * -1 shows the warning banner only; 0..12 are DataZombie ids.
		 */
		public int type;
		public int world;
		public float levelX;
		public int lineLevel;
		public int widthLevel;
		public int[] skills = new int[3];
		public float factor = 1;
		public int wave;
		public int waveTotal;

		/**
		 * Battle seconds at which the entry is due.
		 */
		float time;
	}
}
