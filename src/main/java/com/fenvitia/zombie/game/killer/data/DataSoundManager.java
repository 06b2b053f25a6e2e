/*
 * Keeps the game's table of sound effects and its one music track, the on/off switch and the
 * volumes, and decides each frame which requested effects actually play. Callers request effects
 * with the playSound methods, which only add to per-sound counters. act then expires finished
 * instances, counts how many are still running and fills the free slots with the highest-priority
 * eligible requests, up to MAX_SOUND in total, before clearing all requests. loadData must run
 * first to build the single instance and its tables; initSoundData and initMusicData then fetch
 * the loaded assets from the Director's AssetManager. Music calls track one current track so it
 * can be paused, resumed or re-sent when the switch or volume changes.
 */
package com.fenvitia.zombie.game.killer.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.PooledLinkedList;
import com.fenvitia.zombie.game.killer.director.Director;

/**
 * Only the instance created in loadData exists, reached through getData; its settings are read by
 * load and written by save.
 */
public class DataSoundManager extends Data {
    //most sounds played at the same time
    public static final int MAX_SOUND = 3;

    //sound ids
    public static final int SOUND_EMPTY = -1;
    /**
     * Ids index dataSounds directly, so they must run from 0 to SOUND_NUM - 1 without gaps;
     * SOUND_EMPTY lies outside that range and would throw if used as an index.
     */
    public static final int SOUND_BUTTON = 0;
    public static final int SOUND_BUTTON_SMALL = 1;
    public static final int SOUND_BUTTON_FORBID = 2;
    public static final int SOUND_TURN_PAGE = 3;
    public static final int SOUND_BUY = 4;
    public static final int SOUND_UNLOCK = 5;
    public static final int SOUND_BUY_AMMO = 6;
    public static final int SOUND_LEVELUP = 7;
    public static final int SOUND_EQUIP = 8;
    public static final int SOUND_PUT_ITEM = 9;
    public static final int SOUND_NUMBER = 10;
    public static final int SOUND_FIRE1 = 11;
    public static final int SOUND_FIRE2 = 12;
    public static final int SOUND_FIRE3 = 13;
    public static final int SOUND_NOAMMO = 14;
    public static final int SOUND_RELOAD = 15;
    public static final int SOUND_GUN_SWITCH = 16;
    public static final int SOUND_BUY_NO_AMMO = 17;
    public static final int SOUND_HERO_WALK = 18;
    public static final int SOUND_EXPLODE = 19;
    public static final int SOUND_PITFALL = 20;
    public static final int SOUND_BARRIER = 21;
    public static final int SOUND_BONFIRE = 22;
    public static final int SOUND_GRENADE = 23;
    public static final int SOUND_MONEY = 24;
    public static final int SOUND_LIGHT = 25;
    public static final int SOUND_LIFE = 26;
    public static final int SOUND_ARMOR = 27;
    public static final int SOUND_SUCCESS = 28;
    public static final int SOUND_FAIL = 29;
    public static final int SOUND_ZOMBIE = 30;
    public static final int SOUND_ZOMBIE_BOSS = 31;
    public static final int SOUND_WALK = 32;
    public static final int SOUND_WALK_DOG = 33;
    public static final int SOUND_WALK_BOSS = 34;
    public static final int SOUND_ATT = 35;
    public static final int SOUND_ATT_DOG = 36;
    public static final int SOUND_ATT_BOSS = 37;
    public static final int SOUND_DEAD_MAN = 38;
    public static final int SOUND_DEAD_WOMAN = 39;
    public static final int SOUND_DEAD_DOG = 40;
    public static final int SOUND_DEAD_BOSS = 41;
    public static final int SOUND_ROAR_MAN = 42;
    public static final int SOUND_ROAR_WOMAN = 43;
    public static final int SOUND_ROAR_DOG = 44;
    public static final int SOUND_RAIN = 45;
    public static final int SOUND_SNOW = 46;
    public static final int SOUND_WIND = 47;
    public static final int SOUND_THUNDER = 48;
    public static final int SOUND_THUNDER_LIGHT = 49;
    public static final int SOUND_BUTTON_BACK = 50;
    public static final int SOUND_BUTTON_LEVEL = 51;
    /**
     * Length of dataSounds and the bound of every per-sound loop; a new id needs this raised and
     * an entry in loadData, or initSoundData will hit a null entry.
     */
    public static final int SOUND_NUM = 52;

    //music ids
    public static final int MUSIC_UI = 0;
    /**
     * Size of dataMusics; MUSIC_UI is its only entry.
     */
    public static final int MUSIC_NUM = 1;

    /**
     * Fixed settings for one effect plus its playback bookkeeping, which act and the request
     * methods update.
     */
    public static class DataSound {
        /**
         * Filled by initSoundData from the AssetManager; null until then.
         */
        public Sound sound;
        /**
         * Asset path, used as the key when fetching from the AssetManager.
         */
        public String fileName;
        /**
         * Length in seconds; act frees an instance's timer once the timer reaches this.
         */
        public float duration;
        /**
         * Base priority; the higher value wins a free slot in act.
         */
        public int priority;
        /**
         * Fraction of duration that the newest running copy must pass before another copy of the
         * same sound may start.
         */
        public float overLap;
        /**
         * playNow counts running instances, that is, occupied nowTime entries; playReady counts
         * requests since the last act, which clears it.
         */
        public int playNow,playReady;
        /**
         * Elapsed seconds for each running instance; -1 marks a free entry.
         */
        public float[] nowTime = new float[MAX_SOUND];

        /**
         * Priority override for the current frame, set by playSoundSpecial; -1 means the base
         * priority is used.
         */
        public int nowPriority;
        /**
         * Number of free slots the sound needs before it may start this frame, set by
         * playSoundSlot; 0 sets no limit.
         */
        public int remainSlot;

        /**
         * Returns the smallest positive timer, which is the age of the newest copy, or 100000 when
         * no timer is above zero, so that the overlap check in act passes.
         */
        public float getMinTime() {
            float res = 100000;
            for (int k = 0; k < MAX_SOUND; k++) {
                if (nowTime[k] > 0 && nowTime[k] < res) {
                    res = nowTime[k];
                }
            }
            return res;
        }
    }

    /**
     * A music track and its asset path; music is filled by initMusicData.
     */
    public static class DataMusic {
        public Music music;
        public String fileName;
    }

    /**
     * Indexed by the SOUND_ ids and built in loadData.
     */
    private DataSound[] dataSounds;
    private DataMusic[] dataMusics;

    /**
     * Set by loadData; getData and the static helpers see null before that.
     */
    private static DataSoundManager dataSound;
    //settings
    private boolean on;
    private float soundVolume;
    private float musicVolume;
    //playing state
    private PooledLinkedList<DataSound> list;
    /**
     * Track last started by playMusic, kept while the switch is off so that it can be resumed
     * later.
     */
    private DataMusic curMusic;


    //preferences

    public void load() {
        // The defaults of true, 0.8 and 0.8 apply when no value has been saved.
        preferences = Gdx.app.getPreferences("sound");
        on = preferences.getBoolean("on", true);
        soundVolume = preferences.getFloat("soundVolume", 0.8f);
        musicVolume = preferences.getFloat("musicVolume", 0.8f);
    }

    /**
     * The setters do not persist anything, so this must be called to keep changed settings.
     */
    public void save() {
        putBoolean("on", on);
        putFloat("soundVolume", soundVolume);
        putFloat("musicVolume", musicVolume);
        flush();
    }

    /**
     * Read only when act starts a sound, so the new value applies to sounds started afterwards.
     */
    public void setSoundVolume(float value) {
        soundVolume = value;
    }

    public float getSoundVolume() {
        return soundVolume;
    }

    public void setMusicVolume(float value) {
        musicVolume = value;
        // Re-sends the current track to the sound task at the new volume, if the switch is on.
        resumeCurMusic();
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    /**
     * Order matters because resumeCurMusic and pauseCurMusic do nothing while on is false: opening
     * sets on before resuming, and closing pauses before clearing on.
     */
    public void setSwitch(boolean bool) {
        if (bool == true) {
            //to open
            on = bool;  //when open, do resumeCurMusic.
            resumeCurMusic();
        } else {
            //to close
            pauseCurMusic();
            on = bool;  //make sure sound always stop.
        }
    }

    public boolean getSwitch() {
        return on;
    }

    /**
     * Does not save; call save to persist the reset.
     */
    public void setDefault() {
        //reset value.
        soundVolume = 0.8f;
        // Goes through the setter so that the current track is re-sent at the new volume.
        setMusicVolume(0.8f);
        if (!on) {
            //open sound anyway.
            setSwitch(true);
        }
    }

    /**
     * Requires loadData to have run and every fileName to be loaded in the AssetManager, since get
     * is called for each one. It also resets all playback state, so it can be called again to
     * start clean.
     */
    public void initSoundData() {
        int k;
        AssetManager manager = Director.getAssetManager();
        for (k = 0; k < dataSounds.length; k++) {
            dataSounds[k].sound = manager.get(dataSounds[k].fileName, Sound.class);
        }
        // Created once; its pool holds MAX_SOUND nodes, matching the most sounds that run at once.
        if (list == null) {
            list = new PooledLinkedList<>(MAX_SOUND);
        }
        list.clear();
        for (k = 0; k < SOUND_NUM; k++) {
            DataSound data = dataSounds[k];
            data.playNow = 0;
            data.playReady = 0;
            for (int j = 0; j < MAX_SOUND; j++) {
                data.nowTime[j] = -1;
            }
            data.nowPriority = -1;
            data.remainSlot = 0;
        }
    }


    /**
     * Only adds a request; nothing plays until act runs, and several requests for one id in a
     * frame still start at most one copy.
     */
    public void playSound(int id) {
        if (on == true) {
            dataSounds[id].playReady++;
        }
    }

    /**
     * num only weighs this sound in a tie at equal priority; act still starts a single copy per
     * frame.
     */
    public void playSound(int id, int num) {
        if (on == true) {
            dataSounds[id].playReady += num;
        }
    }

    /**
     * Keeps the highest override for this frame; for example, calls with 150 and then 120 leave
     * 150. act clears it.
     */
    public void playSoundSpecial(int id, int priority) {
        if (on == true) {
            dataSounds[id].playReady++;
            if (priority > dataSounds[id].nowPriority) {
                dataSounds[id].nowPriority = priority;
            }
        }
    }

    /**
     * Keeps the largest slot need for this frame; for example, slot 2 with MAX_SOUND 3 lets the
     * sound start only while two or more slots are free.
     */
    public void playSoundSlot(int id, int num, int slot) {
        if (on == true) {
            dataSounds[id].playReady += num;
            if (slot > dataSounds[id].remainSlot) {
                dataSounds[id].remainSlot = slot;
            }
        }
    }

    /**
     * Stops every running instance through the sound task and frees their timers; pending requests
     * are not cleared and may play on the next act.
     */
    public void stopAllSound() {
        if (on == true) {
            if (list != null) {
                DataSound data;
                list.iter();
                while ((data = list.next()) != null) {
                    Director.getSoundTask().stopSound(data.sound);
                    data.playNow = 0;
                    for (int k = 0; k < MAX_SOUND; k++) {
                        data.nowTime[k] = -1;
                    }
                }
                list.clear();
            }
        }
    }

    /**
     * Total running instances across the listed sounds, which is how many of the MAX_SOUND slots
     * are in use.
     */
    private int getSoundNum() {
        int ans = 0;
        list.iter();
        DataSound data;
        while ((data = list.next()) != null) {
            ans += data.playNow;
        }
        return ans;
    }

    //do not let same sound be triggered at same ui and game too often.
    public void act(float deltaTime) {
        if (on == true) {
            if (list != null) {
                DataSound data;
                list.iter();
                while ((data = list.next()) != null) {
                    for (int k = 0; k < MAX_SOUND; k++) {
                        // A threshold just below 0 separates running timers, which start at 0,
                        // from free entries at -1.
                        if (data.nowTime[k] >= -0.01f) {
                            data.nowTime[k] += deltaTime;
                            // Example: SOUND_BUTTON lasts 0.679 s, so at 60 frames per second its
                            // timer passes that after about 41 frames and the slot is freed.
                            if (data.nowTime[k] >= data.duration) {
                                data.nowTime[k] = -1;
                                data.playNow--;
                            }
                        }
                    }
                    // remove drops the current node during iteration, so a sound leaves the list
                    // when its last instance ends.
                    if (data.playNow == 0) {
                        list.remove();
                    }
                }
                // k starts at the number of slots in use, so at most MAX_SOUND - now sounds start
                // and the total never exceeds MAX_SOUND; this also guarantees a free nowTime entry
                // for the chosen sound below.
                int now = getSoundNum();
                for (int k = now; k < MAX_SOUND; k++) {
                    //find highest priority, but random when same priority.
                    //must check sound is not too close.
                    int useP, maxP;
                    // Every priority in the table and every override that is set lies above -1, so
                    // the first eligible sound is always taken.
                    maxP = -1;
                    DataSound usedData = null;
                    float tiedRequests = 0;
                    for (int j = 0; j < SOUND_NUM; j++) {
                        data = dataSounds[j];
                        // MAX_SOUND - k is the number of free slots at this step; for example,
                        // with MAX_SOUND 3 and one slot taken (k = 1), a sound needing 3 slots is
                        // skipped.
                        if (data.playReady > 0 && data.remainSlot <= MAX_SOUND - k) {
                            // A sound already playing may start again only once its newest copy
                            // has run more than duration * overLap; for example, SOUND_BUTTON
                            // needs 0.679 * 0.4 = 0.2716 s. With overLap 1, a running copy, whose
                            // timer stays under duration, blocks another.
                            if (data.playNow <= 0 || data.getMinTime() > data.duration * data.overLap) {
                                if (data.nowPriority == -1) {
                                    useP = data.priority;
                                } else {
                                    useP = data.nowPriority;
                                }
                                // A strictly higher priority replaces the pick and restarts the
                                // request total, while an equal one goes to the weighted
                                // tie-break.
                                if (useP >= maxP) {
                                    if (useP == maxP) {
                                        // Tie-break between equal priorities, weighted by pending
                                        // requests. tiedRequests holds the request total of the
                                        // tied sounds seen so far, and the new sound takes over
                                        // with chance playReady / (playReady + tiedRequests).
                                        // Example: A has 2 requests and B has 3, so B is kept with
                                        // chance 3/5 and A with 2/5.
                                        float keepChance = tiedRequests / (data.playReady + tiedRequests);
                                        tiedRequests += data.playReady;
                                        if (Director.getRandom().nextFloat() < keepChance) {
                                            continue;
                                        }
                                    } else {
                                        tiedRequests = data.playReady;
                                    }
                                    maxP = useP;
                                    usedData = data;
                                }
                            }
                        }
                    }
                    //play it
                    if (usedData == null) {
                        // No eligible request is left, so the remaining slots stay empty this
                        // frame.
                        break;
                    }
                    // Uses soundVolume as it stands when the sound starts.
                    Director.getSoundTask().playSound(usedData.sound, soundVolume);
                    // Only a sound with no running copy is added, so the list holds each sound
                    // once.
                    if (usedData.playNow == 0) {
                        list.add(usedData);
                    }
                    // Takes the first free timer, which starts at 0 and is advanced from the next
                    // act.
                    for (int j = 0; j < MAX_SOUND; j++) {
                        if (usedData.nowTime[j] < 0) {
                            usedData.nowTime[j] = 0;
                            usedData.playNow++;
                            break;
                        }
                    }
                    // Clears this sound's requests so the next free slot goes to another sound, or
                    // to none.
                    usedData.playReady = 0;
                }
                // Requests, overrides and slot needs last a single frame.
                for (int k = 0; k < SOUND_NUM; k++) {
                    dataSounds[k].playReady = 0;
                    dataSounds[k].nowPriority = -1;
                    dataSounds[k].remainSlot = 0;
                }
            }
        }
    }

    /**
     * Requires loadData to have run and the music assets to be loaded; fetches each track from the
     * AssetManager.
     */
    public void initMusicData() {
        AssetManager manager = Director.getAssetManager();
        int k;
        for (k = 0; k < dataMusics.length; k++) {
            dataMusics[k].music = manager.get(dataMusics[k].fileName, Music.class);
        }
    }

    /**
     * Stops a different current track before starting this one; the same track is simply sent to
     * the sound task again.
     */
    public void playMusic(int id) {
        if (on == true) {
            DataMusic data = dataMusics[id];
            if (curMusic != null && curMusic != data) {
                Director.getSoundTask().stopMusic(curMusic.music);
            }
            Director.getSoundTask().playMusic(data.music, musicVolume);
        }
        // Recorded even when the switch is off, so turning the switch on later resumes this track.
        curMusic = dataMusics[id];
    }

    /**
     * Clears curMusic only when it is the stopped track, so stopping a track that is not current
     * leaves the current one resumable.
     */
    public void stopMusic(int id) {
        if (on == true) {
            Director.getSoundTask().stopMusic(dataMusics[id].music);
        }
        if (curMusic == dataMusics[id]) {
            curMusic = null;
        }
    }

    public void resumeCurMusic() {
        if (on == true && curMusic != null) {
            Director.getSoundTask().playMusic(curMusic.music, musicVolume);
        }
    }

    /**
     * Unlike stopCurMusic, keeps curMusic so that resumeCurMusic can restart it.
     */
    public void pauseCurMusic() {
        if (on == true && curMusic != null) {
            Director.getSoundTask().stopMusic(curMusic.music);
        }
    }

    /**
     * Forgets curMusic even when the switch is off, so nothing resumes when the switch is turned
     * on.
     */
    public void stopCurMusic() {
        if (on == true && curMusic != null) {
            Director.getSoundTask().stopMusic(curMusic.music);
        }
        curMusic = null;
    }

    //load

    public static void loadData() {
        // Replaces any earlier instance, so initSoundData and initMusicData must run again
        // afterwards to fill the sound and music handles.
        dataSound = new DataSoundManager();
        dataSound.load();

        // Every index from 0 to SOUND_NUM - 1 must receive an entry below.
        dataSound.dataSounds = new DataSound[SOUND_NUM];
        DataSound data;

        data = new DataSound();
        dataSound.dataSounds[SOUND_BUTTON] = data;
        data.fileName = "sound/button.ogg";
        data.duration = 1.065f;
        // Where duration is assigned twice, the second value is the one act uses.
        data.duration = 679f / 1000f;
        // Sounds with priorities of 800 and above win free slots over those between 40 and 300 in
        // this table.
        data.priority = 1000;
        data.overLap = 0.4f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_BUTTON_SMALL] = data;
        data.fileName = "sound/buttonSmall.ogg";
        // 219 / 1000f is float division and gives 0.219 s.
        data.duration = 219 / 1000f;
        data.priority = 900;
        data.overLap = 0.2f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_BUTTON_FORBID] = data;
        data.fileName = "sound/buttonForbid.ogg";
        data.duration = 272 / 1000f;
        data.duration = 291 / 1000f;
        data.priority = 1400;
        data.overLap = 0.2f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_TURN_PAGE] = data;
        data.fileName = "sound/buttonPage.ogg";
        data.duration = 264 / 1000f;
        data.duration = 684 / 1000f;
        data.priority = 800;
        data.overLap = 0.3f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_BUY] = data;
        data.fileName = "sound/buy.ogg";
        data.duration = 955 / 1000f;
        data.priority = 1200;
        data.overLap = 0.2f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_UNLOCK] = data;
        data.fileName = "sound/unlock.ogg";
        data.duration = 650 / 1000f;
        data.priority = 1300;
        data.overLap = 0.2f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_BUY_AMMO] = data;
        data.fileName = "sound/buyAmmo.ogg";
        data.duration = 589 / 1000f;
        data.priority = 1100;
        data.overLap = 0.2f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_LEVELUP] = data;
        data.fileName = "sound/levelup.ogg";
        data.duration = 2114 / 1000f;
        data.duration = 2573 / 1000f;
        data.priority = 1300;
        data.overLap = 0.8f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_EQUIP] = data;
        data.fileName = "sound/equip.ogg";
        data.duration = 658 / 1000f;
        data.priority = 1000;
        data.overLap = 0.2f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_PUT_ITEM] = data;
        data.fileName = "sound/itemPut.ogg";
        data.duration = 766 / 1000f;
        data.priority = 800;
        data.overLap = 0.2f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_NUMBER] = data;
        data.fileName = "sound/number.ogg";
        data.duration = 1229 / 1000f;
        data.duration = 1439 / 1000f;
        data.priority = 200;
        data.overLap = 0.66f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_FIRE1] = data;
        data.fileName = "sound/gunFire1.ogg";
        data.duration = 778 / 1000f;
        data.priority = 100;
        // With this overLap, a new shot may start once the newest copy has run 0.0778 s of its
        // 0.778 s.
        data.overLap = 0.1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_FIRE2] = data;
        data.fileName = "sound/gunFire2.ogg";
        data.duration = 456.5f / 1000f;
        data.priority = 100;
        data.overLap = 0.1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_FIRE3] = data;
        data.fileName = "sound/gunFire3.ogg";
        data.duration = 812.5f / 1000f;
        data.priority = 100;
        data.overLap = 0.1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_NOAMMO] = data;
        data.fileName = "sound/gunNoAmmo.ogg";
        data.duration = 355 / 1000f;
        data.priority = 120;
        data.overLap = 0.2f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_RELOAD] = data;
        data.fileName = "sound/gunReload.ogg";
        data.duration = 744 / 1000f;
        data.priority = 90;
        data.overLap = 0.5f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_GUN_SWITCH] = data;
        data.fileName = "sound/gunSwitch.ogg";
        data.duration = 766 / 1000f;
        data.priority = 90;
        data.overLap = 0.5f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_BUY_NO_AMMO] = data;
        data.fileName = "sound/buyNoAmmo.ogg";
        data.duration = 173 / 1000f;
        data.priority = 120;
        data.overLap = 0.2f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_HERO_WALK] = data;
        data.fileName = "sound/heroWalk.ogg";
        data.duration = 170 / 1000f;
        data.priority = 80;
        data.overLap = 0.5f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_EXPLODE] = data;
        data.fileName = "sound/itemExplode.ogg";
        data.duration = 1782 / 1000f;
        data.duration = 1820 / 1000f;
        data.priority = 200;
        data.overLap = 0.5f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_PITFALL] = data;
        data.fileName = "sound/itemPitfall.ogg";
        data.duration = 2204 / 1000f;
        data.priority = 70;
        data.overLap = 0.5f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_BARRIER] = data;
        data.fileName = "sound/itemBarrier.ogg";
        data.duration = 1725 / 1000f;
        data.priority = 60;
        data.overLap = 0.5f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_BONFIRE] = data;
        data.fileName = "sound/itemBonfire.ogg";
        data.duration = 3768 / 1000f;
        data.priority = 60;
        data.overLap = 0.5f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_GRENADE] = data;
        data.fileName = "sound/itemGrenade.ogg";
        data.duration = 627 / 1000f;
        data.duration = 661 / 1000f;
        data.priority = 200;
        data.overLap = 0.5f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_MONEY] = data;
        data.fileName = "sound/skillMoney.ogg";
        data.duration = 175 / 1000f;
        data.priority = 60;
        // overLap 1 keeps this sound to one running copy at a time.
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_LIGHT] = data;
        data.fileName = "sound/skillLight.ogg";
        data.duration = 705 / 1000f;
        data.priority = 200;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_LIFE] = data;
        data.fileName = "sound/skillLife.ogg";
        data.duration = 955 / 1000f;
        data.duration = 874 / 1000f;
        data.priority = 200;
        data.overLap = 0.3f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_ARMOR] = data;
        data.fileName = "sound/skillArmor.ogg";
        data.duration = 531 / 1000f;
        data.duration = 562 / 1000f;
        data.priority = 120;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_SUCCESS] = data;
        data.fileName = "sound/missionSuccess.ogg";
        data.duration = 1766 / 1000f;
        data.duration = 1764 / 1000f;
        data.priority = 300;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_FAIL] = data;
        data.fileName = "sound/missionFail.ogg";
        data.duration = 1536 / 1000f;
        data.priority = 300;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_ZOMBIE] = data;
        data.fileName = "sound/zombieSound.ogg";
        data.duration = 4168 / 1000f;
        data.priority = 40;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_ZOMBIE_BOSS] = data;
        data.fileName = "sound/zombieSoundBoss.ogg";
        data.duration = 2024 / 1000f;
        data.priority = 50;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_WALK] = data;
        data.fileName = "sound/zombieWalk.ogg";
        data.duration = 1872 / 1000f;
        data.priority = 40;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_WALK_DOG] = data;
        data.fileName = "sound/zombieWalkDog.ogg";
        data.duration = 705 / 1000f;
        data.priority = 40;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_WALK_BOSS] = data;
        data.fileName = "sound/zombieWalkBoss.ogg";
        data.duration = 1280 / 1000f;
        data.priority = 50;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_ATT] = data;
        data.fileName = "sound/zombieAtt.ogg";
        data.duration = 847 / 1000f;
        data.priority = 70;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_ATT_DOG] = data;
        data.fileName = "sound/zombieAttDog.ogg";
        data.duration = 1805 / 1000f;
        data.priority = 70;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_ATT_BOSS] = data;
        data.fileName = "sound/zombieAttBoss.ogg";
        data.duration = 1837 / 1000f;
        data.priority = 80;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_DEAD_MAN] = data;
        data.fileName = "sound/zombieDeadMan.ogg";
        data.duration = 1757 / 1000f;
        data.duration = 1045 / 1000f;
        data.priority = 100;
        data.overLap = 0.8f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_DEAD_WOMAN] = data;
        data.fileName = "sound/zombieDeadWoman.ogg";
        data.duration = 1123 / 1000f;
        data.duration = 909 / 1000f;
        data.priority = 100;
        data.overLap = 0.8f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_DEAD_DOG] = data;
        data.fileName = "sound/zombieDeadDog.ogg";
        data.duration = 1046 / 1000f;
        data.priority = 100;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_DEAD_BOSS] = data;
        data.fileName = "sound/zombieDeadBoss.ogg";
        data.duration = 2546 / 1000f;
        data.priority = 120;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_ROAR_MAN] = data;
        data.fileName = "sound/zombieRoarMan.ogg";
        data.duration = 2078 / 1000f;
        data.priority = 100;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_ROAR_WOMAN] = data;
        data.fileName = "sound/zombieRoarWoman.ogg";
        data.duration = 1780 / 1000f;
        data.priority = 100;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_ROAR_DOG] = data;
        data.fileName = "sound/zombieRoarDog.ogg";
        data.duration = 1285 / 1000f;
        data.priority = 100;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_RAIN] = data;
        data.fileName = "sound/surroundRain.ogg";
        data.duration = 3766 / 1000f;
        data.priority = 40;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_SNOW] = data;
        data.fileName = "sound/surroundSnow.ogg";
        data.duration = 7549 / 1000f;
        data.priority = 40;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_WIND] = data;
        data.fileName = "sound/surroundWind.ogg";
        data.duration = 7426 / 1000f;
        data.priority = 40;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_THUNDER] = data;
        data.fileName = "sound/surroundThunder.ogg";
        data.duration = 3192 / 1000f;
        data.priority = 40;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_THUNDER_LIGHT] = data;
        data.fileName = "sound/surroundLight.ogg";
        data.duration = 5852 / 1000f;
        data.priority = 40;
        data.overLap = 1f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_BUTTON_BACK] = data;
        data.fileName = "sound/buttonBack.ogg";
        data.duration = 1080 / 1000f;
        data.priority = 1000;
        data.overLap = 0.3f;


        data = new DataSound();
        dataSound.dataSounds[SOUND_BUTTON_LEVEL] = data;
        data.fileName = "sound/buttonLevel.ogg";
        data.duration = 1757 / 1000f;
        data.priority = 1200;
        data.overLap = 0.5f;


        //music

        dataSound.dataMusics = new DataMusic[MUSIC_NUM];
        DataMusic dataMusic;

        // A track needs only a path; music has no duration or priority because it does not go
        // through act.
        dataMusic = new DataMusic();
        dataSound.dataMusics[MUSIC_UI] = dataMusic;
        dataMusic.fileName = "sound/uiMusic.ogg";


    }

    //play music

    public static void playUIMusic() {
        // Goes through getData, so loadData must have run first.
        getData().playMusic(MUSIC_UI);
    }

    public static void stopUIMusic() {
        getData().stopMusic(MUSIC_UI);
    }

    //get

    public static DataSoundManager getData() {
        return dataSound;
    }

    /**
     * Returns the internal array, so changes to its entries change what act uses.
     */
    public static DataSound[] getSounds() {
        return dataSound.dataSounds;
    }

    public static DataMusic[] getMusics() {
        return dataSound.dataMusics;
    }

    /**
     * Private so that the only instance is the one loadData creates.
     */
    private DataSoundManager() {
    }
}
