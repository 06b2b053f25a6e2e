/*
 * Holds the player's saved state in one shared instance: level and experience, money, gems, life,
 * grenades, equipped guns and items, unlocked slots, and the daily bonus, spin, video and offer
 * counters. loadData creates the instance, and load reads every value from the "profile"
 * preferences, applying day-based resets for spins and video counters as it goes. load must run
 * first because it assigns preferences. Plain mutators such as addExp or increaseMoney change
 * memory only, while saveReward, saveEquipData and the AndSave methods put the values and flush.
 */
package com.fenvitia.zombie.game.killer.data;

import com.badlogic.gdx.Gdx;
import com.fenvitia.zombie.game.killer.scenes.SceneSpin;

import java.util.Calendar;

public class DataProfile extends Data {
	public final static int MAX_LEVEL = 20;
	
	public static int INITIAL_MONEY = 2000;
	public static int INITIAL_GEM = 10;
	public static int INITIAL_LEVEL = 1;
	public static int INITIAL_EXP = 0;
	public static int[] dailyMoney = { 1000, 2000, 3000, 4000 };

	/**
	 * exps[level] is the experience target for that level, so level 1 needs 500 and level 20 needs
	 * 571000; with 21 entries getMaxLevel reports 20.
	 */
	public static int[] exps = { 0, 500, 4000, 10000, 19000, 31000, 46000, 64000, 85000, 109000, 136000, 166000, 199000,
			235000, 274000, 316000, 361000, 409000, 460000, 514000, 571000 };

	public static int levelUpLife = 20;
	public static int levelUpMoney = 1000;
	public static int levelUpGem = 1;

	private static DataProfile profile = null;

	private int level;
	private int exp;
	private int money;
	private int gem;
	private int grenadeNum;
	private boolean grenUsed;
	private DataGun majorGun;
	private DataGun minorGun;
	/**
	 * Four item slots; a null entry is an empty slot and is saved as -1.
	 */
	private DataItem[] items = new DataItem[4];
	/**
	 * Indexes 0 and 1 are weapon slots and 2 to 5 are item slots, matching getWeaponGridId and
	 * getItemGridId.
	 */
	private boolean[] gridsUnlocked = new boolean[6];
	private int nextDailyNum;
	private Calendar nextDailyDate;
	private Calendar nextSpinDate;
	/**
	 * Spin state from -1 to 2: addFreeSpin steps it down, useSpin steps it up, and load resets it
	 * to 0 on each new day.
	 */
	private int spinId;
	private int playTime;
	private Calendar lastGameDate;
	private int helpLevel;
	private int videoGem;
	private int videoSpin;
	public int now_hp;
	private boolean specialSelling;
	private Calendar startSellingTime;
	private boolean specialSellingShowed;
	private int life;
	/**
	 * Level at which each slot opens by itself in getGridWeapon or getGridItem, where 0 means any
	 * level; slot 1, for example, opens at level 4.
	 */
	private int[] gridsUnlockedLevel = { 0, 4, 0, 3, 6, 10 };
	/**
	 * Gem price to open a slot early through unlockGridAndSave, such as 20 for slot 5.
	 */
	private int[] gridsUnlockedGem = { 0, 10, 0, 5, 10, 20 };
	private boolean fullScreenSmallMainShowed = false;
	private int overGameTime = 0;

	private DataProfile() {

	}

	public void load() {
		// Assigned here, so no save method may run before load.
		preferences = Gdx.app.getPreferences("profile");
		level = preferences.getInteger("level", INITIAL_LEVEL);
		exp = preferences.getInteger("exp", INITIAL_EXP);
		money = preferences.getInteger("money", INITIAL_MONEY);
		gem = preferences.getInteger("gem", INITIAL_GEM);
		life = preferences.getInteger("life", 100);
		grenadeNum = preferences.getInteger("grenadeNum", 0);
		grenUsed = preferences.getBoolean("grenUsed", false);
		helpLevel = preferences.getInteger("helpLevel", 0);

		// -1 marks an empty gun slot; items use the same convention, and saveEquipData writes it
		// back.
		int gunId = preferences.getInteger("majorGun", -1);
		majorGun = gunId == -1 ? null : DataGun.getGun(gunId);
		gunId = preferences.getInteger("minorGun", -1);
		minorGun = gunId == -1 ? null : DataGun.getGun(gunId);

		for (int i = 0; i < items.length; i++) {
			int itemId = preferences.getInteger("item" + i, -1);
			items[i] = itemId == -1 ? null : DataItem.getItem(itemId);
		}

		for (int i = 0; i < gridsUnlocked.length; i++) {
			gridsUnlocked[i] = preferences.getBoolean("grid" + i, false);
		}

		// With no stored value the due date defaults to today's midnight, so a new player can
		// claim day 1 at once.
		nextDailyDate = getDate();
		nextDailyDate.setTimeInMillis(preferences.getLong("nextDailyDate", nextDailyDate.getTimeInMillis()));
		nextDailyNum = preferences.getInteger("nextDailyNum", 1);

		nextSpinDate = getDate();
		nextSpinDate.setTimeInMillis(preferences.getLong("nextSpinDate", nextSpinDate.getTimeInMillis()));
		spinId = preferences.getInteger("spinId", 0);
		specialSelling = preferences.getBoolean("specialSelling", true);
		// The offer start time is recorded on the first launch that sees the offer active and is
		// kept from then on, which starts the 48-hour window.
		if (specialSelling) {
			specialSellingShowed = preferences.getBoolean("specialSellingShowed", false);
			startSellingTime = Calendar.getInstance();
			if (preferences.contains("startSellingTime")) {
				startSellingTime.setTimeInMillis(preferences.getLong("startSellingTime", startSellingTime.getTimeInMillis()));
			} else {
				preferences.putLong("startSellingTime", startSellingTime.getTimeInMillis());
				preferences.flush();
			}
		}

		// Once the current time less one minute passes the stored midnight, the spin state returns
		// to 0 and the next reset moves to tomorrow's midnight. On a first run the stored value
		// defaults to today's midnight, so the reset happens unless the game starts within a
		// minute after midnight.
		Calendar nowDate = Calendar.getInstance();
		nowDate.add(Calendar.MINUTE, -1);
		if (nowDate.after(nextSpinDate)) {
			spinId = 0;
			preferences.putInteger("spinId", spinId);
			nextSpinDate = getDate();
			nextSpinDate.add(Calendar.DATE, 1);
			preferences.putLong("nextSpinDate", nextSpinDate.getTimeInMillis());
			preferences.flush();
		}

		playTime = preferences.getInteger("playTime", 0);
		// Marks in preferences that a launch has happened; the field keeps the value read, so it
		// stays 0 for the whole first session.
		if (playTime == 0) {
			preferences.putInteger("playTime", 1);
			preferences.flush();
		}

		lastGameDate = getDate();
		lastGameDate.setTimeInMillis(preferences.getLong("lastGameDate", lastGameDate.getTimeInMillis()));
		// The added second keeps a stored midnight equal to today's from counting as a new day;
		// only a later date resets the counters to 6 gem videos and 1 spin video.
		lastGameDate.add(Calendar.SECOND, 1);
		videoGem = preferences.getInteger("videoGem", 6);
		videoSpin = preferences.getInteger("videoSpin", 1);
		Calendar nowVideoDate = getDate();
		if (nowVideoDate.after(lastGameDate)) {
			lastGameDate = nowVideoDate;
			videoGem = 6;
			videoSpin = 1;
			saveVideoData();
		}
	}

	private void saveVideoData() {
		this.putLong("lastGameDate", lastGameDate.getTimeInMillis());
		this.putInteger("videoGem", videoGem);
		this.putInteger("videoSpin", videoSpin);
		this.flush();
	}

	public boolean canVideoGem() {
		return videoGem > 0;
	}

	public boolean canVideoSpin() {
		return videoSpin > 0;
	}

	public void playVideoGem() {
		videoGem--;
		saveVideoData();
	}

	public void playVideoSpin() {
		videoSpin--;
		saveVideoData();
	}

	public void increaseAndSaveLevel() {
		level++;
		putInteger("level", level);
		flush();
	}

	/**
	 * Level never drops below 1.
	 */
	public void reduceAndSaveLevel() {
		if (level != 1) {
			level--;
			putInteger("level", level);
			flush();
		}
	}

	public void reduceAndSaveMoney(int sub) {
		reduceMoney(sub);
		putInteger("money", money);
		flush();
	}

	public void increaseAndSaveMoney(int add) {
		increaseMoney(add);
		putInteger("money", money);
		flush();
	}

	public void reduceAndSaveGem(int sub) {
		reduceGem(sub);
		putInteger("gem", gem);
		flush();
	}

	public void increaseAndSaveGem(int add) {
		increaseGem(add);
		putInteger("gem", gem);
		flush();
	}

	/**
	 * Writes the in-memory progress after plain mutators such as addExp or addLife; equipment is
	 * saved separately by saveEquipData.
	 */
	public void saveReward() {
		putInteger("level", level);
		putInteger("exp", exp);
		putInteger("money", money);
		putInteger("gem", gem);
		putInteger("life", life);
		putInteger("grenadeNum", grenadeNum);

		flush();
	}

	public void saveEquipData() {
		putInteger("majorGun", majorGun == null ? -1 : majorGun.getId());
		putInteger("minorGun", minorGun == null ? -1 : minorGun.getId());

		int i;

		// A slot whose item has reached amount 0 is emptied before writing, so it is stored as -1.
		for (i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getAmount() == 0)
				items[i] = null;
			putInteger("item" + i, items[i] == null ? -1 : items[i].getIndex());
		}

		for (i = 0; i < gridsUnlocked.length; i++) {
			putBoolean("grid" + i, gridsUnlocked[i]);
		}

		flush();
	}

	public void saveEquipedItem() {
		// Each item saves its own amount first; saveEquipData then writes the slot ids, by which
		// time spent items are already null.
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				items[i].saveAndFlush();
				if (items[i].getAmount() == 0) {
					items[i] = null;
				}
			}
		}
		saveEquipData();
	}

	public int getWeaponGridId(int id) {
		return id;
	}

	/**
	 * Item slot n maps to grid n + 2, since grids 0 and 1 belong to weapons.
	 */
	public int getItemGridId(int id) {
		return id + 2;
	}

	public int getUnlockGridGem(int id) {
		return gridsUnlockedGem[id];
	}

	/**
	 * Does nothing when gems are short. Otherwise it spends the gems and saves both the gem count
	 * and the open slot in one flush, so opening slot 3 with 12 gems leaves 7.
	 */
	public void unlockGridAndSave(int id) {
		int costGem = gridsUnlockedGem[id];
		if (gem >= costGem) {
			reduceGem(costGem);
			putInteger("gem", gem);
			gridsUnlocked[id] = true;
			putBoolean("grid" + id, true);
			flush();
		}
	}

	public void saveBullet() {
		if (majorGun != null) {
			majorGun.saveBullet();
		}
		if (minorGun != null) {
			minorGun.saveBullet();
		}
	}

	public void initLevel() {
		level = INITIAL_LEVEL;
	}

	public void addLevel() {
		level++;
	}

	public void addLevel(int num) {
		level += num;
	}

	public void clearLevel() {
		level = 1;
	}

	public int getLevel() {
		return level;
	}

	public int getMaxLevel() {
		return exps.length - 1;
	}

	public void initExp() {
		exp = INITIAL_EXP;
	}

	public void addExp(int add) {
		exp += add;
	}

	public void setExp(int value) {
		exp = value;
	}

	public int getExp() {
		return exp;
	}

	/**
	 * Indexes exps by the current level, giving the target for reaching the next level, for
	 * example 4000 at level 2.
	 */
	public int getMaxExp() {
		return exps[level];
	}

	public void initGem() {
		gem = INITIAL_GEM;
	}

	public void increaseGem(int add) {
		gem += add;
	}

	public void reduceGem(int sub) {
		gem -= sub;
	}

	public int getgem() {
		return gem;
	}

	public void initMoney() {
		money = INITIAL_MONEY;
	}

	public void increaseMoney(int add) {
		money += add;
	}

	public void reduceMoney(int sub) {
		money -= sub;
	}

	public void clearMoney() {
		money = 0;
	}

	public int getmoney() {
		return money;
	}

	public void addLife(int value) {
		life += value;
	}

	public int getLife() {
		return life;
	}

	public int getGrenadeNum() {
		return grenadeNum;
	}

	/**
	 * The count changes in memory only, but the first use still saves grenUsed.
	 */
	public void reduceGrenadeNum() {
		grenadeNum--;
		grenUsed();
	}

	public void addGrenadeNum(int value) {
		grenadeNum += value;
	}

	public void clearGrenade() {
		grenadeNum = 0;
	}

	public void addGrenadeNumAndSave(int value) {
		grenadeNum += value;
		putInteger("grenadeNum", grenadeNum);
		flush();
	}

	public void reduceGrenadeNumAndSave() {
		grenadeNum--;
		putInteger("grenadeNum", grenadeNum);
		flush();
		grenUsed();
	}

	/**
	 * Writes only on the first change, so repeated grenade use does not flush again.
	 */
	private void grenUsed() {
		if (!grenUsed) {
			grenUsed = true;
			putBoolean("grenUsed", grenUsed);
			flush();
		}
	}

	public boolean getGrenUsed() {
		return grenUsed;
	}

	public void setMajorGun(DataGun data) {
		majorGun = data;
	}

	public void setMinorGun(DataGun data) {
		minorGun = data;
	}

	public DataGun getMajorGun() {
		return majorGun;
	}

	public DataGun getMinorGun() {
		return minorGun;
	}

	/**
	 * A locked slot opens once the level reaches its threshold; the change stays in memory until
	 * saveEquipData writes the grids.
	 */
	public boolean getGridWeapon(int id) {
		if (!gridsUnlocked[id] && getProfile().getLevel() >= gridsUnlockedLevel[id]) {
			gridsUnlocked[id] = true;
		}
		return gridsUnlocked[id];
	}

	/**
	 * Takes an item slot number and shifts it to its grid, so item 0 checks grid 2.
	 */
	public boolean getGridItem(int id) {
		id += 2;
		if (!gridsUnlocked[id] && getProfile().getLevel() >= gridsUnlockedLevel[id]) {
			gridsUnlocked[id] = true;
		}
		return gridsUnlocked[id];
	}

	/**
	 * Falls back from the major gun to the minor gun and then to gun 0, so a gun is looked up even
	 * when both slots are empty.
	 */
	public DataGun getRealMajorGun() {
		return majorGun == null ? (minorGun == null ? DataGun.getGun(0) : minorGun) : majorGun;
	}

	/**
	 * Reports no minor gun when the major slot is empty, since getRealMajorGun already uses the
	 * minor gun in that case.
	 */
	public DataGun getRealMinorGun() {
		return majorGun == null ? null : minorGun;
	}

	public int getCurWeaponId() {
		DataGun nowGun = (majorGun != null) ? majorGun : minorGun;
		return (nowGun == null) ? 0 : nowGun.getId();
	}

	public DataGun getCurWeapon() {
		return (majorGun != null) ? majorGun : minorGun;
	}

	public void setDataItem(int id, DataItem item) {
		items[id] = item;
	}

	public DataItem getDataItem(int id) {
		return items[id];
	}

	public DataItem[] getDataItems() {
		return items;
	}

	/**
	 * Index of the item in the first filled slot, or 0 when every slot is empty.
	 */
	public int getCurItemId() {
		DataItem nowItem = null;
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				nowItem = items[i];
				break;
			}
		}
		return (nowItem == null) ? 0 : nowItem.getIndex();
	}

	public DataItem getCurItem() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				return items[i];
			}
		}
		return null;
	}

	public void initEquip() {
		majorGun = null;
		minorGun = null;
		for (int i = 0; i < items.length; i++) {
			items[i] = null;
		}
	}

	/**
	 * Returns -1 while today's midnight is still before the due date, meaning today's bonus is
	 * taken. Otherwise it tests whether yesterday's midnight plus one second is after the due
	 * date. If the bonus is due today, the streak number is kept. If it was due yesterday or
	 * earlier, a day was missed, and the streak restarts at 1 with the due date moved to today, in
	 * memory only.
	 */
	public int getDay() {
		Calendar nowDate = getDate();
		if (!nowDate.before(nextDailyDate)) {
			nowDate.add(Calendar.DATE, -1);
			nowDate.add(Calendar.SECOND, 1);
			if (nowDate.after(nextDailyDate)) {
				nextDailyDate = getDate();
				nextDailyNum = 1;
				return nextDailyNum;
			} else {
				return nextDailyNum;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Days 1 to 4 add 1000 to 4000 money from dailyMoney, and day 5 grants a free spin instead;
	 * the number then wraps back to 1, and the next due date becomes tomorrow's midnight.
	 */
	public void getDailyBonus() {
		if (nextDailyNum < 5) {
			money += dailyMoney[nextDailyNum - 1];
		} else if (nextDailyNum == 5) {
			addFreeSpin();
		}
		nextDailyDate = getDate();
		nextDailyDate.add(Calendar.DATE, 1);
		nextDailyNum++;
		if (nextDailyNum > 5) {
			nextDailyNum = 1;
		}
		putLong("nextDailyDate", nextDailyDate.getTimeInMillis());
		putInteger("nextDailyNum", nextDailyNum);

		putInteger("money", money);
		putInteger("spinId", spinId);
		flush();
	}

	// Today's date with the time of day cleared
	public static Calendar getDate() {
		Calendar date = Calendar.getInstance();
		date.set(Calendar.HOUR, 0);
		date.set(Calendar.HOUR_OF_DAY, 0);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 0);
		return date;
	}

	/**
	 * Values above 2 are clamped to 2 before returning.
	 */
	public int getSpinId() {
		if (spinId >= 2) {
			spinId = 2;
		}
		return spinId;
	}

	/**
	 * Steps -1 to 0, and 0 or 1 to 2. At 2 or above it does not change. It always flushes, which
	 * also saves the prize setSpinResult has put.
	 */
	public void useSpin() {
		if (spinId < 2) {
			if (spinId < 0) {
				spinId = 0;
			} else if (spinId == 0) {
				spinId = 2;
			} else if (spinId == 1) {
				spinId = 2;
			}
			putInteger("spinId", spinId);
		}
		flush();
	}

	/**
	 * A free spin sets a positive state to 0 and 0 to -1; at -1 it stays -1.
	 */
	public void addFreeSpin() {
		if (spinId > 0) {
			spinId = 0;
		} else if (spinId == 0) {
			spinId = -1;
		}
		putInteger("spinId", spinId);
		flush();
	}

	/**
	 * Prize ids 0 and 8 add money, 12 adds grenades and 4 adds gems, each by the amount in
	 * SceneSpin.prizeType. Any other id treats that entry as an item id and adds 2 of that item.
	 * useSpin then flushes the put value and advances the spin state.
	 */
	public void setSpinResult(int prizeId) {
		switch (prizeId) {
		case 0:
		case 8:
			money += SceneSpin.prizeType[prizeId];
			putInteger("money", money);
			break;
		case 12:
			grenadeNum += SceneSpin.prizeType[prizeId];
			putInteger("grenadeNum", grenadeNum);
			break;
		case 4:
			gem += SceneSpin.prizeType[prizeId];
			putInteger("gem", gem);
			break;
		default:
			DataItem.getItem(SceneSpin.prizeType[prizeId]).increaseAmount(2).saveAndFlush();
			break;
		}
		useSpin();
	}

	/**
	 * Checks the flag first, so allowSpecialSelling only runs here while the offer is still marked
	 * active.
	 */
	public boolean getSpecialSelling() {
		return specialSelling && allowSpecialSelling() > 0;
	}

	/**
	 * Ends the offer for good: the false flag is saved, so later loads skip the start time.
	 */
	public void setSpecialSelling() {
		specialSelling = false;
		specialSellingShowed = true;
		putBoolean("specialSelling", false);
		flush();
	}

	public boolean isSpecialSellingShow() {
		return specialSelling && !specialSellingShowed;
	}

	public void setSellShowed() {
		if (!specialSellingShowed) {
			specialSellingShowed = true;
			putBoolean("specialSellingShowed", specialSellingShowed);
			flush();
		}
	}

	// Remaining milliseconds of the 48-hour offer, or -1 once it has ended
	public long allowSpecialSelling() {
		// A zero or negative elapsed time, as after setting the clock back, also ends the offer;
		// ten hours in, the method returns 136800000.
		Calendar nowTime = Calendar.getInstance();
		long time = nowTime.getTimeInMillis() - startSellingTime.getTimeInMillis();
		if (time >= 172800000 || time <= 0) {
			setSpecialSelling();
			return -1;
		} else {
			return 172800000 - time;
		}
	}

	/**
	 * Whole seconds left, such as 136800 ten hours in, or 0 once the offer has ended, since -1 /
	 * 1000 is 0 in integer division.
	 */
	public int getSellingTimeInSec() {
		return (int) (allowSpecialSelling() / 1000);
	}

	public int getHelpLevel() {
		return helpLevel;
	}

	public void setHelpLevel(int helpLevel) {
		this.helpLevel = helpLevel;
	}

	public void setHelpLevelAndSave(int helpLevel) {
		this.helpLevel = helpLevel;
		putInteger("helpLevel", helpLevel);
		flush();
	}

	public void saveRate() {
	}

	public void clickRate() {
	}

	/**
	 * Answers from the current level in DataUI rather than from any stored rating state.
	 */
	public boolean needRate() {
		return DataUI.getInstance().getCurLevel().demo;
	}

	public void setRateShowed() {
	}

	public void setRate() {
	}

	public void setAdFree() {
	}

	public boolean needFullScreenSmallMain() {
		return !fullScreenSmallMainShowed;
	}

	public void showFullScreenSmallMain() {
		fullScreenSmallMainShowed = true;
	}

	/**
	 * Counts 1, 2, then back to 1, so after the first call the value alternates between 1 and 2.
	 */
	public void overGame() {
		overGameTime++;
		if (overGameTime == 3) {
			overGameTime = 1;
		}
	}

	public boolean needFullScreenSmallOver() {
		return true;
	}

	public static DataProfile getProfile() {
		return profile;
	}

	/**
	 * Must run before getProfile is used, which returns null until then.
	 */
	public static void loadData() {
		profile = new DataProfile();
		profile.load();
	}
}
