/*
 * Keeps a fixed catalogue of twelve guns as shared static instances, each mixing hard-coded stats
 * with player progress (unlocked, owned, level, bullet count, skill count) kept in the "gun"
 * preferences. loadData must run before any other use: it creates the instances, reads saved
 * progress, fills the stat tables, derives per-level stats and rebuilds the skill flags. Level
 * changes go through update(), which copies the current level's power, capacity and reload speed
 * into cached fields. save and saveBullet queue progress records through the inherited Data buffer
 * and flush them in one batch.
 */
package com.fenvitia.zombie.game.killer.data;

import com.badlogic.gdx.Gdx;

public class DataGun extends Data {
	public static final int GUN_NUM = 12;

	public static final int TYPE_HANDGUN = 0;
	public static final int TYPE_ASSAULT = 1;
	public static final int TYPE_BOMB = 2;

	public static final int SKILL_NUM = 9;
	public static final int SKILL_NONE = -1;
	public static final int SKILL_SLOW = 0;
	public static final int SKILL_PARALYSIS = 1;
	public static final int SKILL_BURN = 2;
	public static final int SKILL_EAR = 3;
	public static final int SKILL_EYE = 4;
	public static final int SKILL_THROUGH = 5;
	public static final int SKILL_AUTO = 6;
	public static final int SKILL_MONEY = 7;
	public static final int SKILL_UPLOAD = 8;

	public static final int MAX_SKILL = 3;

	public static final int MAX_LEVEL = 6;

	public static final float CRIT = 1.5f;

	/**
	 * Text lines per skill id, indexed by the SKILL_* constants and built at the end of loadData.
	 */
	private static String[][] skillDetails;
	/**
	 * One instance per gun id, 0 to GUN_NUM - 1; getGun and the static helpers read it, so it is
	 * null until loadData runs.
	 */
	private static DataGun[] gunInstances;

	private int id;
	private String name;
	private int type;
	private int unlockLevel;
	private int unlockMoney;
	private int unlockGem;
	private int levelupMoney;

	/**
	 * Saved upgrade level, used as the index into powers, capacitys and uploadSpeeds, so it must
	 * stay between 0 and MAX_LEVEL - 1.
	 */
	private int level;

	private int bulletValue;

	/**
	 * Per-level stat tables: loadData sets index 0 by hand and derives indexes 1 to 5 from it.
	 */
	private int[] powers = new int[MAX_LEVEL];

	/**
	 * The three skills this gun can gain, in the order getNewSkill unlocks them.
	 */
	private int[] allowSkills = new int[MAX_SKILL];
	/**
	 * Flags indexed by skill id, true only for allowSkills[0..skillNum-1]; load2 and getNewSkill
	 * keep them in step with skillNum.
	 */
	private boolean[] skills = new boolean[SKILL_NUM];

	/**
	 * How many entries of allowSkills are unlocked, 0 to MAX_SKILL; this count, not the flags, is
	 * what gets saved.
	 */
	private int skillNum;
	private boolean unlocked;
	private boolean owned;

	public float lightPosX;
	public float lightPosY;

	public float sightX;
	public float sightY;

	private int[] capacitys = new int[MAX_LEVEL];
	private float[] uploadSpeeds = new float[MAX_LEVEL];

	/**
	 * Cached values for the current level; they are stale until update() runs after level changes.
	 */
	private int power;
	/**
	 * Rounds ready to fire; not saved, refilled only by upload().
	 */
	private int bulletInMagazine;
	private int capacity;
	private float uploadSpeed;

	private float emitSpeed;
	private float critRate;

	private int sightRange;
	private int sightSpeed;

	/**
	 * Total rounds the player holds, magazine rounds included; saved under "bullet" + id.
	 */
	private int bulletNumber;

	private DataGun() {

	}

	/**
	 * Fills the magazine with min(bulletNumber, capacity): with 45 rounds and capacity 20 it holds
	 * 20, with 7 rounds it holds 7.
	 */
	public void upload() {
		if (bulletNumber <= capacity) {
			bulletInMagazine = bulletNumber;
		} else {
			bulletInMagazine = capacity;
		}
	}

	/**
	 * Both counters drop together because bulletNumber also counts the rounds in the magazine.
	 */
	public void reduceBullet() {
		bulletNumber--;
		bulletInMagazine--;
	}

	/**
	 * Must follow any change to level, or power, capacity and uploadSpeed keep the old level's
	 * values.
	 */
	private void update() {
		power = powers[level];
		capacity = capacitys[level];
		uploadSpeed = uploadSpeeds[level];
	}

	/**
	 * First loading phase, run as soon as the instance exists; keys are the field name plus the
	 * gun id, matching save.
	 */
	public void load1() {
		preferences = Gdx.app.getPreferences("gun");
		unlocked = preferences.getBoolean("unlocked" + id, false);
		owned = preferences.getBoolean("owned" + id, false);
		level = preferences.getInteger("level" + id, 0);
		bulletNumber = preferences.getInteger("bullet" + id, 0);
		skillNum = preferences.getInteger("skillNum" + id, 0);
	}

	/**
	 * Second phase, separate because allowSkills is only set by loadData after load1; it clears
	 * all flags, then sets one per unlocked skill.
	 */
	public void load2() {
		for (int i = 0; i < SKILL_NUM; i++) {
			skills[i] = false;
		}
		for (int i = 0; i < skillNum; i++) {
			skills[allowSkills[i]] = true;
		}
	}

	/**
	 * Writes five records through the Data buffer and flushes them as one batch; unlocked set
	 * lazily by getUnlocked is stored only here.
	 */
	public void save() {
		putBoolean("unlocked" + id, unlocked);
		putBoolean("owned" + id, owned);
		putInteger("level" + id, level);
		putInteger("bullet" + id, bulletNumber);
		putInteger("skillNum" + id, skillNum);
		flush();
	}

	/**
	 * Lighter save that stores only the bullet total, as one record.
	 */
	public void saveBullet() {
		putInteger("bullet" + id, bulletNumber);
		flush();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getUnlockLevel() {
		return unlockLevel;
	}

	public int getUnlockMoney() {
		return unlockMoney;
	}

	/**
	 * Gem price grows with the levels still to reach: MP5 costs 10 gems per level, so at player
	 * level 1 it costs 10 * (2 - 1) = 10.
	 */
	public int getUnlockGem() {
		return unlockGem
				* (unlockLevel - DataProfile.getProfile().getLevel());
	}

	public int getLevelUpMoney() {
		return levelupMoney;
	}

	public float getEmitSpeed() {
		return emitSpeed;
	}

	public float getCritRate() {
		return critRate;
	}

	/**
	 * Unlocks itself once the player level reaches unlockLevel; the change stays in memory until
	 * save.
	 */
	public boolean getUnlocked() {
		if (unlocked == false
				&& DataProfile.getProfile().getLevel() >= unlockLevel) {
			unlocked = true;
		}
		return unlocked;
	}

	public void unLock() {
		unlocked = true;
	}

	public boolean getOwned() {
		return owned;
	}

	/**
	 * Leaves level, unlocked and skills as they are.
	 */
	public void resetGun() {
		owned = false;
		bulletNumber = 0;
	}

	public void buyGun() {
		owned = true;
		// Grants two magazines at the current level's capacity: a level-0 M1911 gets 2 * 20 = 40
		// rounds.
		addBulletNumber(2);
	}

	public int getLevel() {
		return level;
	}

	public void upLevel() {
		level++;
		update();
	}

	public boolean allowLevelup() {
		// True up to level 4, so upLevel stops at index 5; check it before getNextPower,
		// getNextCapacity or getNextUploadSpeed, which read level + 1.
		return level < MAX_LEVEL - 1;
	}

	public void addBulletNumber(int magazineNum) {
		bulletNumber += capacitys[level] * magazineNum;
	}

	/**
	 * Fractional magazines are cut down by the int cast: 1.5 magazines at capacity 25 add 37
	 * rounds.
	 */
	public void addBulletNumber(float magazineNum) {
		bulletNumber += (int) (capacitys[level] * magazineNum);
	}

	public void clearBullet() {
		bulletNumber = 0;
	}

	public int getBulletCost() {
		return bulletValue;
	}

	public int getBulletNumber() {
		return bulletNumber;
	}

	/**
	 * Unlocks the next skill in allowSkills order and returns its id, or SKILL_NONE once all three
	 * are unlocked; the caller must still call save to keep it.
	 */
	public int getNewSkill() {
		if (skillNum == MAX_SKILL) {
			return SKILL_NONE;
		} else {
			skillNum++;
			skills[allowSkills[skillNum - 1]] = true;
			return allowSkills[skillNum - 1];
		}
	}

	public boolean allowNewSkill() {
		// Callers use this to check whether getNewSkill has a skill left to unlock.
		return skillNum < MAX_SKILL && allowSkills[skillNum] != SKILL_NONE;
	}

	public boolean hasSkill(int skillId) {
		return skills[skillId];
	}

	/**
	 * Returns the index-th unlocked skill, or SKILL_NONE for slots not yet unlocked.
	 */
	public int getSkill(int index) {
		if (index >= skillNum) {
			return SKILL_NONE;
		}
		return allowSkills[index];
	}

	public int getPower() {
		return power;
	}

	public int getNextPower() {
		return powers[level + 1];
	}

	public int getCapacity() {
		return capacity;
	}

	public int getNextCapacity() {
		return capacitys[level + 1];
	}

	public float getUploadSpeed() {
		return uploadSpeed;
	}

	public float getNextUploadSpeed() {
		return uploadSpeeds[level + 1];
	}

	public int getBulletInMagazine() {
		return bulletInMagazine;
	}

	/**
	 * Valid for ids 0 to GUN_NUM - 1 after loadData.
	 */
	public static DataGun getGun(int id) {
		return gunInstances[id];
	}

	public int getSightRange() {
		return sightRange;
	}

	public int getSightSpeed() {
		return sightSpeed;
	}

	public static String[] getSkillDetail(int id) {
		return skillDetails[id];
	}

	/**
	 * Saved progress is loaded before the stat tables are filled; update() and load2 run only
	 * after every table and allowSkills entry is set.
	 */
	public static void loadData() {
		gunInstances = new DataGun[GUN_NUM];
		for (int i = 0; i < GUN_NUM; i++) {
			gunInstances[i] = new DataGun();
			gunInstances[i].id = i;
			gunInstances[i].load1();
		}
		DataGun gun = gunInstances[0];
		gun.name = "M1911";
		gun.type = TYPE_HANDGUN;
		gun.unlockLevel = 1;
		gun.unlockMoney = 500;
		gun.unlockGem = 0;
		gun.levelupMoney = 500;
		gun.bulletValue = 50;
		gun.powers[0] = 10;
		gun.capacitys[0] = 20;
		gun.uploadSpeeds[0] = 0.8f;
		gun.critRate = 0.2f;
		gun.emitSpeed = 0.5f;
		gun.sightRange = 1;
		gun.sightSpeed = 2;
		gun.allowSkills[0] = SKILL_SLOW;
		gun.allowSkills[1] = SKILL_BURN;
		gun.allowSkills[2] = SKILL_MONEY;
		gun.lightPosX = 312;
		gun.lightPosY = 213;
		gun.sightX = -40;
		gun.sightY = 0;

		gun = gunInstances[1];
		gun.name = "MP5";
		gun.type = TYPE_ASSAULT;
		gun.unlockLevel = 2;
		gun.unlockMoney = 4000;
		gun.unlockGem = 10;
		gun.levelupMoney = 1000;
		gun.bulletValue = 80;
		gun.powers[0] = 15;
		gun.capacitys[0] = 30;
		gun.uploadSpeeds[0] = 0.9f;
		gun.critRate = 0.25f;
		gun.emitSpeed = 0.3f;
		gun.sightRange = 2;
		gun.sightSpeed = 1;
		gun.allowSkills[0] = SKILL_BURN;
		gun.allowSkills[1] = SKILL_MONEY;
		gun.allowSkills[2] = SKILL_PARALYSIS;
		gun.lightPosX = 331;
		gun.lightPosY = 199;
		gun.sightX = -17;
		gun.sightY = 0;

		gun = gunInstances[2];
		gun.name = "MK18";
		gun.type = TYPE_ASSAULT;
		gun.unlockLevel = 3;
		gun.unlockMoney = 8000;
		gun.unlockGem = 15;
		gun.levelupMoney = 1500;
		gun.bulletValue = 90;
		gun.powers[0] = 20;
		gun.capacitys[0] = 20;
		gun.uploadSpeeds[0] = 0.95f;
		gun.critRate = 0.5f;
		gun.emitSpeed = 0.35f;
		gun.sightRange = 3;
		gun.sightSpeed = 2;
		gun.allowSkills[0] = SKILL_MONEY;
		gun.allowSkills[1] = SKILL_SLOW;
		gun.allowSkills[2] = SKILL_AUTO;
		gun.lightPosX = 348;
		gun.lightPosY = 211;
		gun.sightX = -17;
		gun.sightY = 0;

		gun = gunInstances[3];
		gun.name = "FAMAS G2";
		gun.type = TYPE_ASSAULT;
		gun.unlockLevel = 4;
		gun.unlockMoney = 15000;
		gun.unlockGem = 20;
		gun.levelupMoney = 2000;
		gun.bulletValue = 120;
		gun.powers[0] = 30;
		gun.capacitys[0] = 25;
		gun.uploadSpeeds[0] = 1.35f;
		gun.critRate = 0.55f;
		gun.emitSpeed = 0.3f;
		gun.sightRange = 2;
		gun.sightSpeed = 2;
		gun.allowSkills[0] = SKILL_PARALYSIS;
		gun.allowSkills[1] = SKILL_BURN;
		gun.allowSkills[2] = SKILL_THROUGH;
		gun.lightPosX = 313;
		gun.lightPosY = 180;
		gun.sightX = -25;
		gun.sightY = 0;

		gun = gunInstances[4];
		gun.name = "M4";
		gun.type = TYPE_ASSAULT;
		gun.unlockLevel = 5;
		gun.unlockMoney = 25000;
		gun.unlockGem = 25;
		gun.levelupMoney = 3000;
		gun.bulletValue = 180;
		gun.powers[0] = 50;
		gun.capacitys[0] = 30;
		gun.uploadSpeeds[0] = 1.65f;
		gun.critRate = 0.6f;
		gun.emitSpeed = 0.25f;
		gun.sightRange = 3;
		gun.sightSpeed = 3;
		gun.allowSkills[0] = SKILL_EYE;
		gun.allowSkills[1] = SKILL_MONEY;
		gun.allowSkills[2] = SKILL_UPLOAD;
		gun.lightPosX = 338;
		gun.lightPosY = 214;
		gun.sightX = -37;
		gun.sightY = 0;

		gun = gunInstances[5];
		gun.name = "AK47";
		gun.type = TYPE_ASSAULT;
		gun.unlockLevel = 6;
		gun.unlockMoney = 40000;
		gun.unlockGem = 30;
		gun.levelupMoney = 5000;
		gun.bulletValue = 240;
		gun.powers[0] = 60;
		gun.capacitys[0] = 30;
		gun.uploadSpeeds[0] = 1.05f;
		gun.critRate = 0.65f;
		gun.emitSpeed = 0.25f;
		gun.sightRange = 4;
		gun.sightSpeed = 2;
		gun.allowSkills[0] = SKILL_SLOW;
		gun.allowSkills[1] = SKILL_EAR;
		gun.allowSkills[2] = SKILL_AUTO;
		gun.lightPosX = 330;
		gun.lightPosY = 190;
		gun.sightX = -20;
		gun.sightY = -8;

		gun = gunInstances[6];
		gun.name = "M4A1";
		gun.type = TYPE_ASSAULT;
		gun.unlockLevel = 7;
		gun.unlockMoney = 60000;
		gun.unlockGem = 35;
		gun.levelupMoney = 7500;
		gun.bulletValue = 250;
		gun.powers[0] = 80;
		gun.capacitys[0] = 20;
		gun.uploadSpeeds[0] = 1.35f;
		gun.critRate = 0.6f;
		gun.emitSpeed = 0.3f;
		gun.sightRange = 3;
		gun.sightSpeed = 3;
		gun.allowSkills[0] = SKILL_PARALYSIS;
		gun.allowSkills[1] = SKILL_THROUGH;
		gun.allowSkills[2] = SKILL_UPLOAD;
		gun.lightPosX = 343;
		gun.lightPosY = 203;
		gun.sightX = -8;
		gun.sightY = 0;

		gun = gunInstances[7];
		gun.name = "Guardian";
		gun.type = TYPE_BOMB;
		gun.unlockLevel = 8;
		gun.unlockMoney = 90000;
		gun.unlockGem = 40;
		gun.levelupMoney = 10000;
		gun.bulletValue = 600;
		gun.powers[0] = 100;
		gun.capacitys[0] = 40;
		gun.uploadSpeeds[0] = 1.35f;
		gun.critRate = 0.65f;
		gun.emitSpeed = 0.2f;
		gun.sightRange = 5;
		gun.sightSpeed = 4;
		gun.allowSkills[0] = SKILL_SLOW;
		gun.allowSkills[1] = SKILL_EAR;
		gun.allowSkills[2] = SKILL_MONEY;
		gun.lightPosX = 315;
		gun.lightPosY = 184;
		gun.sightX = -32;
		gun.sightY = 0;

		gun = gunInstances[8];
		gun.name = "Blue Rose";
		gun.type = TYPE_BOMB;
		gun.unlockLevel = 10;
		gun.unlockMoney = 150000;
		gun.unlockGem = 45;
		gun.levelupMoney = 15000;
		gun.bulletValue = 800;
		gun.powers[0] = 120;
		gun.capacitys[0] = 50;
		gun.uploadSpeeds[0] = 1.2f;
		gun.critRate = 0.7f;
		gun.emitSpeed = 0.15f;
		gun.sightRange = 4;
		gun.sightSpeed = 5;
		gun.allowSkills[0] = SKILL_EYE;
		gun.allowSkills[1] = SKILL_BURN;
		gun.allowSkills[2] = SKILL_UPLOAD;
		gun.lightPosX = 340;
		gun.lightPosY = 199;
		gun.sightX = -19;
		gun.sightY = 0;

		gun = gunInstances[9];
		gun.name = "Ultimate Predator";
		gun.type = TYPE_ASSAULT;
		gun.unlockLevel = 12;
		gun.unlockMoney = 200000;
		gun.unlockGem = 50;
		gun.levelupMoney = 20000;
		gun.bulletValue = 1000;
		gun.powers[0] = 160;
		gun.capacitys[0] = 60;
		gun.uploadSpeeds[0] = 1.5f;
		gun.critRate = 0.65f;
		gun.emitSpeed = 0.1f;
		gun.sightRange = 3;
		gun.sightSpeed = 4;
		gun.allowSkills[0] = SKILL_EAR;
		gun.allowSkills[1] = SKILL_UPLOAD;
		gun.allowSkills[2] = SKILL_THROUGH;
		gun.lightPosX = 308;
		gun.lightPosY = 193;
		gun.sightX = -38;
		gun.sightY = 0;

		gun = gunInstances[10];
		gun.name = "Armor Breaker";
		gun.type = TYPE_ASSAULT;
		gun.unlockLevel = 15;
		gun.unlockMoney = 250000;
		gun.unlockGem = 55;
		gun.levelupMoney = 30000;
		gun.bulletValue = 1200;
		gun.powers[0] = 280;
		gun.capacitys[0] = 80;
		gun.uploadSpeeds[0] = 0.8f;
		gun.critRate = 0.8f;
		gun.emitSpeed = 0.3f;
		gun.sightRange = 3;
		gun.sightSpeed = 4;
		gun.allowSkills[0] = SKILL_PARALYSIS;
		gun.allowSkills[1] = SKILL_AUTO;
		gun.allowSkills[2] = SKILL_UPLOAD;
		gun.lightPosX = 309;
		gun.lightPosY = 189;
		gun.sightX = -51;
		gun.sightY = 0;

		gun = gunInstances[11];
		gun.name = "The Destroyer";
		gun.type = TYPE_ASSAULT;
		gun.unlockLevel = 18;
		gun.unlockMoney = 350000;
		gun.unlockGem = 60;
		gun.levelupMoney = 50000;
		gun.bulletValue = 1500;
		gun.powers[0] = 350;
		gun.capacitys[0] = 100;
		gun.uploadSpeeds[0] = 0.5f;
		gun.critRate = 0.7f;
		gun.emitSpeed = 0.15f;
		gun.sightRange = 4;
		gun.sightSpeed = 5;
		gun.allowSkills[0] = SKILL_EYE;
		gun.allowSkills[1] = SKILL_THROUGH;
		gun.allowSkills[2] = SKILL_AUTO;
		gun.lightPosX = 340;
		gun.lightPosY = 201;
		gun.sightX = -24;
		gun.sightY = 0;

		// Levels 1 to 5 add 20% of the base power and capacity per level (truncated) and cut
		// reload speed by 10% per level: the M1911 power goes 10, 12, 14, 16, 18, 20 and its
		// reload speed goes from 0.8 down to 0.4 at level 5.
		DataGun tmpGun;
		for (int i = 0; i < GUN_NUM; i++) {
			tmpGun = gunInstances[i];
			for (int j = 1; j < MAX_LEVEL; j++) {
				tmpGun.powers[j] = (int) (tmpGun.powers[0] * (1 + 0.2f * j));
				tmpGun.capacitys[j] = (int) (tmpGun.capacitys[0] * (1 + 0.2f * j));
				tmpGun.uploadSpeeds[j] = tmpGun.uploadSpeeds[0] * (1 - 0.1f * j);
			}
			tmpGun.update();
			tmpGun.load2();
		}

		// Each skill's text is split into one or two lines.
		skillDetails = new String[SKILL_NUM][];
		skillDetails[SKILL_SLOW] = new String[2];
		skillDetails[SKILL_SLOW][0] = "Slow down zombie walking";
		skillDetails[SKILL_SLOW][1] = "speed";
		skillDetails[SKILL_PARALYSIS] = new String[1];
		skillDetails[SKILL_PARALYSIS][0] = "Freeze zombie 3 secs";
		skillDetails[SKILL_BURN] = new String[2];
		skillDetails[SKILL_BURN][0] = "Burn zombie 5% blood per";
		skillDetails[SKILL_BURN][1] = "second for 5 secs";
		skillDetails[SKILL_EAR] = new String[2];
		skillDetails[SKILL_EAR][0] = "Invalid zombie's yelling";
		skillDetails[SKILL_EAR][1] = "skill";
		skillDetails[SKILL_EYE] = new String[2];
		skillDetails[SKILL_EYE][0] = "Invalid zombie's flashing";
		skillDetails[SKILL_EYE][1] = "skill";
		skillDetails[SKILL_THROUGH] = new String[1];
		skillDetails[SKILL_THROUGH][0] = "Shoot 3 zombies in a line";
		skillDetails[SKILL_AUTO] = new String[2];
		skillDetails[SKILL_AUTO][0] = "Aim at zombie head";
		skillDetails[SKILL_AUTO][1] = "automatically";
		skillDetails[SKILL_MONEY] = new String[2];
		skillDetails[SKILL_MONEY][0] = "An additional 30% bucks";
		skillDetails[SKILL_MONEY][1] = "of each zombie";
		skillDetails[SKILL_UPLOAD] = new String[2];
		skillDetails[SKILL_UPLOAD][0] = "Auto reload without needing";
		skillDetails[SKILL_UPLOAD][1] = "time";
	}

	/**
	 * Resets progress in memory only: unlocked, skillNum and skills keep their values and nothing
	 * is saved here.
	 */
	public static void initGun() {
		DataGun data;
		for (int i = 0; i < gunInstances.length; i++) {
			data = gunInstances[i];
			data.owned = false;
			data.bulletNumber = 0;
			data.level = 0;
			data.update();
		}
	}

	/**
	 * Needs an exact match and returns the first one, or null: no gun has unlock level 9, so
	 * nowLevel 9 gives null.
	 */
	public static DataGun unlockGun(int nowLevel) {
		for (int i = 0; i < gunInstances.length; i++) {
			DataGun gun = gunInstances[i];
			if (gun.getUnlockLevel() == nowLevel) {
				return gun;
			}
		}
		return null;
	}
}
