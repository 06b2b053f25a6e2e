/*
 * Builds a fixed catalog of sixteen placeable items (fences, pits, mines, cans and light sources),
 * one DataItem per ITEM_ constant, with stats set in code and only the unlock flag and stock count
 * kept in the "item" preferences. loadData must run before getItem or initItem: it creates the
 * array, fills each item's stats and id, then calls load on each. Preference keys end in the
 * item's id, not its index, so every item reads and writes its own pair of entries. Changes from
 * unlock, increaseAmount or reduceAmount stay in memory until save or saveAndFlush. getUnlock also
 * consults the player's level through DataProfile.
 */
package com.fenvitia.zombie.game.killer.data;

import com.badlogic.gdx.Gdx;

/**
 * Instances come only from loadData, through the private constructor, so each item exists once and
 * is reached through getItem.
 */
public class DataItem extends Data {
    /**
     * These values are slots in itemInstances and are separate from the id used in preference
     * keys; for example ITEM_LANDMINE_RY is slot 9 but has id 0.
     */
    public final static int ITEM_BARRIER_1 = 0;
    public final static int ITEM_BARRIER_2 = 1;
    public final static int ITEM_BARRIER_3 = 2;
    public final static int ITEM_PITFALL_1 = 3;
    public final static int ITEM_PITFALL_2 = 4;
    public final static int ITEM_PITFALL_3 = 5;
    public final static int ITEM_LANDMINE_AOE = 6;  //aoe
    public final static int ITEM_LANDMINE_HM = 7;   //hm
    public final static int ITEM_LANDMINE_MB = 8;   //mb
    public final static int ITEM_LANDMINE_RY = 9;   //ry
    public final static int ITEM_JERRICAN_AOE = 10;
    public final static int ITEM_JERRICAN_HM = 11;
    public final static int ITEM_JERRICAN_JH = 12;
    public final static int ITEM_JERRICAN_RY = 13;
    public final static int ITEM_BONFIRE = 14;
    public final static int ITEM_LAMP = 15;
    /**
     * Sizes the instance array and bounds the loops in loadData and initItem.
     */
    public final static int ITEM_NUM = 16;

    /**
     * Indexed by fence tier 0 to 2; these lives match the lifeValue given to the three fences in
     * loadData, so a change to one should be mirrored in the other.
     */
    public final static int[] BARRIER_LIFES = {350, 750, 600};
    public final static float[] BARRIER_ATTS = {0, 0, 0.05f};
    public final static int[] PITFALL_LIFES = {4, 8, 15};

    /**
     * Stays null until loadData runs, and is replaced on every loadData call.
     */
    private static DataItem[] itemInstances;

    private int index;
    private int id;
    private String name;
    private String explain;
    private int unlockLevel;
    private int unlockMoney;
    private int unlockGem;
    private int lifeValue;
    private int rangeValue;
    private int damageValue;
    /**
     * Of all the instance fields, only unlock and amount are persisted; the rest are rebuilt from
     * code by each loadData.
     */
    private boolean unlock;
    private int amount;

    @Override
    public void load() {
        // Every item points its inherited preferences at the same "item" store, and on a first run
        // the defaults leave it locked with a stock of zero.
        preferences = Gdx.app.getPreferences("item");
        unlock = preferences.getBoolean("unlock" + id, false);
        amount = preferences.getInteger("amount" + id, 0);
    }

    @Override
    public void save() {
        // Writes under the same "unlock"/"amount" plus id keys that load reads, so a save followed
        // by a load gives back the same values.
        putBoolean("unlock" + id, unlock);
        putInteger("amount" + id, amount);
    }

    /**
     * Writes the values before flushing so the flush covers the values just written.
     */
    public void saveAndFlush() {
        save();
        flush();
    }

    public int getIndex() {
        return index;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }

    public int getUnlockLevel() {
        return unlockLevel;
    }

    public int getUnlockMoney() {
        return unlockMoney;
    }

    public int getUnlockGem() {
        return unlockGem;
    }

    public int getLifeValue() {
        return lifeValue;
    }

    public int getRangeValue() {
        return rangeValue;
    }

    public int getDamageValue() {
        return damageValue;
    }

    /**
     * Only sets the in-memory flag; it survives a restart only after save or saveAndFlush.
     */
    public void unlock() {
        unlock = true;
    }

    // Reaching the unlock level unlocks the item for good
    public boolean getUnlock() {
        // For example, Thorns Fence has unlockLevel 6, so at profile level 6 or more the flag
        // becomes true here and is written on the next save.
        if (DataProfile.getProfile().getLevel() >= unlockLevel) {
            unlock = true;
        }
        return unlock;
    }

    /**
     * Returns this so calls can be chained, such as increaseAmount().saveAndFlush().
     */
    public DataItem increaseAmount() {
        amount++;
        return this;
    }

    public DataItem increaseAmount(int num) {
        amount += num;
        return this;
    }

    public void reduceAmount() {
        // There is no check against zero, so at a stock of 0 a call leaves -1.
        amount--;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Fields start at their defaults until loadData fills them.
     */
    private DataItem() { }

    public static DataItem getItem(int index) {
        // Expects an ITEM_ constant from 0 to 15; any other value throws
        // ArrayIndexOutOfBoundsException, and a call before loadData throws NullPointerException.
        return itemInstances[index];
    }

    public static void loadData() {
        // Rebuilding the array drops any unsaved in-memory changes, because each item is loaded
        // again from preferences below.
        itemInstances = new DataItem[DataItem.ITEM_NUM];
        for (int i = 0; i < DataItem.ITEM_NUM; i++) {
            itemInstances[i] = new DataItem();
        }

        // Each block sets index to the slot's own constant, so getIndex always equals the item's
        // position in the array.
        DataItem item = itemInstances[0];
        item.index = DataItem.ITEM_BARRIER_1;
        item.id = 10;
        item.name = "Wood Fence";
        item.explain = "Blocks zombies until it breaks.";
        item.unlockLevel = 2;
        item.unlockMoney = 400;
        item.unlockGem = 2;
        item.lifeValue = 350;
        item.rangeValue = 800;
        item.damageValue = 0;

        item = itemInstances[1];
        item.index = DataItem.ITEM_BARRIER_2;
        item.id = 11;
        item.name = "Iron Fence";
        item.explain = "A stronger fence: blocks zombies until it breaks.";
        item.unlockLevel = 4;
        item.unlockMoney = 800;
        item.unlockGem = 4;
        item.lifeValue = 750;
        item.rangeValue = 800;
        item.damageValue = 0;

        item = itemInstances[2];
        item.index = DataItem.ITEM_BARRIER_3;
        item.id = 12;
        item.name = "Thorns Fence";
        item.explain = "Blocks zombies and hurts those that attack it.";
        item.unlockLevel = 6;
        item.unlockMoney = 1500;
        item.unlockGem = 6;
        item.lifeValue = 600;
        item.rangeValue = 800;
        item.damageValue = 5;

        item = itemInstances[3];
        item.index = DataItem.ITEM_PITFALL_1;
        item.id = 13;
        item.name = "Trap";
        item.explain = "A pit that swallows zombies.";
        item.unlockLevel = 3;
        item.unlockMoney = 400;
        item.unlockGem = 2;
        item.lifeValue = 300;
        item.rangeValue = 600;
        item.damageValue = 10;

        item = itemInstances[4];
        item.index = DataItem.ITEM_PITFALL_2;
        item.id = 14;
        item.name = "Snare";
        item.explain = "A deeper pit that swallows more zombies.";
        item.unlockLevel = 5;
        item.unlockMoney = 800;
        item.unlockGem = 4;
        item.lifeValue = 500;
        item.rangeValue = 600;
        item.damageValue = 10;

        item = itemInstances[5];
        item.index = DataItem.ITEM_PITFALL_3;
        item.id = 15;
        item.name = "Trap Eater";
        item.explain = "The deepest pit: swallows the most zombies.";
        item.unlockLevel = 7;
        item.unlockMoney = 2000;
        item.unlockGem = 6;
        item.lifeValue = 800;
        item.rangeValue = 600;
        item.damageValue = 10;

        item = itemInstances[6];
        item.index = DataItem.ITEM_LANDMINE_AOE;
        // Mine ids run opposite to their slots (slot 6 has id 3 and slot 9 has id 0); across all
        // sixteen items the ids 0 to 15 are each used once, so no two items share preference keys.
        item.id = 3;
        item.name = "Mine";
        item.explain = "Explodes when a zombie steps on it.";
        item.unlockLevel = 2;
        item.unlockMoney = 300;
        item.unlockGem = 2;
        item.lifeValue = 0;
        item.rangeValue = 200;
        item.damageValue = 2;

        item = itemInstances[7];
        item.index = DataItem.ITEM_LANDMINE_HM;
        item.id = 2;
        item.name = "Slowdown Mine";
        item.explain = "Explodes under a zombie and slows the zombies around.";
        item.unlockLevel = 4;
        item.unlockMoney = 600;
        item.unlockGem = 4;
        item.lifeValue = 0;
        item.rangeValue = 200;
        item.damageValue = 4;

        item = itemInstances[8];
        item.index = DataItem.ITEM_LANDMINE_MB;
        item.id = 1;
        item.name = "Numb Mine";
        item.explain = "Explodes under a zombie and numbs the zombies around.";
        item.unlockLevel = 6;
        item.unlockMoney = 1000;
        item.unlockGem = 6;
        item.lifeValue = 0;
        item.rangeValue = 200;
        item.damageValue = 6;

        item = itemInstances[9];
        item.index = DataItem.ITEM_LANDMINE_RY;
        item.id = 0;
        item.name = "Petrol Mine";
        item.explain = "Explodes under a zombie and sets the zombies around on fire.";
        item.unlockLevel = 8;
        item.unlockMoney = 1600;
        item.unlockGem = 8;
        item.lifeValue = 0;
        item.rangeValue = 200;
        item.damageValue = 8;

        item = itemInstances[10];
        // Cans use ids 7 down to 4 in the same reversed order as the mines.
        item.index = DataItem.ITEM_JERRICAN_AOE;
        item.id = 7;
        item.name = "Blast Can";
        item.explain = "Explodes when shot.";
        item.unlockLevel = 3;
        item.unlockMoney = 400;
        item.unlockGem = 2;
        item.lifeValue = 0;
        item.rangeValue = 400;
        item.damageValue = 2;

        item = itemInstances[11];
        item.index = DataItem.ITEM_JERRICAN_HM;
        item.id = 6;
        item.name = "Deceleration Can";
        item.explain = "Explodes when shot and slows the zombies around.";
        item.unlockLevel = 7;
        item.unlockMoney = 800;
        item.unlockGem = 4;
        item.lifeValue = 0;
        item.rangeValue = 400;
        item.damageValue = 6;

        item = itemInstances[12];
        item.index = DataItem.ITEM_JERRICAN_JH;
        item.id = 5;
        item.name = "DOT Can";
        item.explain = "Explodes when shot and hurts the zombies around over time.";
        item.unlockLevel = 5;
        item.unlockMoney = 1600;
        item.unlockGem = 6;
        item.lifeValue = 0;
        item.rangeValue = 400;
        item.damageValue = 4;

        item = itemInstances[13];
        item.index = DataItem.ITEM_JERRICAN_RY;
        item.id = 4;
        item.name = "Petrol Can";
        item.explain = "Explodes when shot and sets the zombies around on fire.";
        item.unlockLevel = 9;
        item.unlockMoney = 2500;
        item.unlockGem = 8;
        item.lifeValue = 0;
        item.rangeValue = 400;
        item.damageValue = 8;

        item = itemInstances[14];
        item.index = DataItem.ITEM_BONFIRE;
        item.id = 8;
        item.name = "Fire";
        item.explain = "A bonfire that lights up the fog around it.";
        item.unlockLevel = 5;
        item.unlockMoney = 500;
        item.unlockGem = 2;
        item.lifeValue = 200;
        item.rangeValue = 500;
        item.damageValue = 0;

        item = itemInstances[15];
        item.index = DataItem.ITEM_LAMP;
        item.id = 9;
        item.name = "Lamp";
        item.explain = "Lights up the fog around it.";
        item.unlockLevel = 8;
        item.unlockMoney = 1000;
        item.unlockGem = 4;
        item.lifeValue = 1000;
        item.rangeValue = 1000;
        item.damageValue = 0;

        // Loading has to come after every id is set, because the keys read in load are built from
        // id.
        for (int i = 0; i < itemInstances.length; i++) {
            itemInstances[i].load();
        }

    }

    public static void initItem() {
        // Resets the starting stock in memory only: unlock flags are untouched and nothing is
        // saved here.
        for (int i = 0; i < itemInstances.length; i++) {
            DataItem dataItem = itemInstances[i];
            // Slot 0 is ITEM_BARRIER_1, the Wood Fence, so the player starts with one of it and
            // none of anything else.
            if (i == 0) {
                dataItem.amount = 1;
            } else {
                dataItem.amount = 0;
            }
        }
    }

}
