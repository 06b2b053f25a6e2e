/*
 * Defines the shared behaviour of every zombie enemy: building its animations from an atlas,
 * scaling its stats by the player's profile level, taking bullet and grenade damage, and moving
 * through walking, attacking, dying and dropping states. The constructor runs the init methods in
 * order and then calls start(), which reset() calls again to reuse the zombie. Each frame, act()
 * runs the current state, and animation actions on the sprite swap the walk, attack and death
 * loops. Skills and timed ZombieState actions change stats, tint and immunities. When the zombie
 * dies or falls into a pitfall, setDeaded() records the kill, money and experience.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteZ;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.fenvitia.zombie.game.killer.actors.BaseLevelActor;
import com.fenvitia.zombie.game.killer.actors.effects.ActorBloodFront;
import com.fenvitia.zombie.game.killer.actors.effects.ActorBloodSide;
import com.fenvitia.zombie.game.killer.actors.effects.ActorBurn;
import com.fenvitia.zombie.game.killer.actors.effects.ActorFatal;
import com.fenvitia.zombie.game.killer.actors.effects.ActorHeadShot;
import com.fenvitia.zombie.game.killer.actors.effects.ActorLifeShow;
import com.fenvitia.zombie.game.killer.actors.effects.ActorMoney;
import com.fenvitia.zombie.game.killer.actors.effects.ActorRoar;
import com.fenvitia.zombie.game.killer.actors.effects.ActorSkillIcon;
import com.fenvitia.zombie.game.killer.actors.property.ActorBarrier;
import com.fenvitia.zombie.game.killer.actors.property.ActorBonfire;
import com.fenvitia.zombie.game.killer.actors.property.ActorLandmine;
import com.fenvitia.zombie.game.killer.actors.property.ActorPitfall;
import com.fenvitia.zombie.game.killer.base.AnimationActionZ;
import com.fenvitia.zombie.game.killer.base.AnimationZ;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.bit.Bullet;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataResult;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataZombie;
import com.fenvitia.zombie.game.killer.data.ResourcePath;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceAttacked;
import com.fenvitia.zombie.game.killer.play.TierControl;
import com.fenvitia.zombie.game.killer.z3d.Actor3DTier;

public abstract class Zombie extends BaseLevelActor {

    // ~ Instance fields
    // --------------------------------------------------------

    public static final int INDEX_NUM = 6;

    /**
     * Values of state, which act() switches on; dropping means falling into a pitfall, and both
     * dying and dropping make the zombie ignore bullets.
     */
    public static final int STATE_WALKING = 0;
    public static final int STATE_ATTACKING = 1;
    public static final int STATE_DEADING = 2;
    public static final int STATE_DROPPING = 3;

    /**
     * Set first by the subclass in initZombieId(); every resource and data lookup below is indexed
     * by it.
     */
    protected int zombieId;

    public int soundCry;
    public int soundWalk;
    protected int soundAtt;
    protected int soundRoar;
    protected int soundDead;

    /**
     * Each stat has three levels: Fix is computed once from data and profile level, Base is Fix
     * after skill multipliers and is the cap for HP, and Now is the live value.
     */
    public float valueHpNow;
    public float valueHpFix;
    public float valueHpBase;

    public float valueAttNow;
    public float valueAttFix;
    public float valueAttBase;

    public float valueSpeedNow;
    public float valueSpeedFix;
    public float valueSpeedBase;

    /**
     * Money and experience have no Fix level; start() restores money from Base, while experience
     * keeps its Now value.
     */
    public float valueMoneyNow;
    public float valueMoneyBase;

    public float valueExpNow;
    public float valueExpBase;

    // Zombie skills
    private boolean[] skills;
    /**
     * One ZombieState per state type, indexed by the DataZombie state constants and registered as
     * actions so they tick with the actor.
     */
    private ZombieState[] zombieStates;

    // Zombie target
    protected InterfaceAttacked target;

    // Blood
    private ActorBloodFront bloodFront;
    /**
     * Blood splashes restarted at the hit point, front for head and body hits and side for limb
     * hits.
     */
    private ActorBloodSide bloodSide;

    // LifeShow
    private ActorLifeShow lifeShow;

    // Skill icon
    private ActorSkillIcon skillIcon;

    // Burn
    private ActorBurn burnEffect;

    // Roar
    private int roar;
    /**
     * roar is 1 while a roar is still pending for this walk and 0 once played or not granted.
     */
    private ActorRoar roarShow;

    // Lock State
    protected boolean lockState;

    // Animation
    protected AnimationZ walkAni;
    protected AnimationZ attackAni;
    protected AnimationZ deadAni;
    /**
     * The animation action currently looping on the sprite; its frame number selects the hit-area
     * frame in getCurFrame().
     */
    protected AnimationActionZ curAniAction;

    // Frame
    protected DataZombie.Frame[] walkFrames;
    protected DataZombie.Frame[] attackFrames;
    /**
     * When not null, replaces the per-frame hit areas for every frame.
     */
    protected DataZombie.Frame singleFrame;

    // Current action
    protected Action curAction;
    /**
     * Action currently on the sprite for the walk, attack or death animation; it is removed before
     * each replacement so only one runs.
     */
    protected int state;

    private Color colorOrg;
    private Color colorArm;
    private Color colorPoison;
    private Color colorAtt;
    private Color colorAnger;
    private Color colorShooted;
    /**
     * Tint the sprite returns to after each hit flash; skills replace it with one of the colours
     * above.
     */
    private Color colorCur;

    // Flash Action
    private int flashState;
    /**
     * flashState is 2 when the blink skill waits to fire, 1 while the blink runs, and 0 otherwise.
     */
    private Action flashAction;

    // Ground height where the zombie started dropping into a pitfall
    private float groundY;

    // ~ Constructor
    // ------------------------------------------------------------

    public Zombie() {

        // The arrays are sized before the init calls because initState() and start() fill and walk
        // them.
        skills = new boolean[DataZombie.SKILL_NUM];
        zombieStates = new ZombieState[DataZombie.STATE_NUM];
        lockState = false;
        colorOrg = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        colorArm = new Color(150.0f / 255.0f, 150.0f / 255.0f, 255.0f / 255.0f, 1.0f);
        colorPoison = new Color(150.0f / 255.0f, 255.0f / 255.0f, 150.0f / 255.0f, 1.0f);
        colorAtt = Color.YELLOW;
        colorAnger = new Color(255.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
        colorShooted = new Color(255.0f / 255.0f, 72.0f / 255.0f, 0.0f / 255.0f, 1.0f);

        // initZombieId() must come first, as the other init methods index resources by zombieId;
        // start() comes last because it uses lifeShow and the animations these calls create.
        initZombieId();
        initAnimation();
        initFrame();
        initValue();
        initSound();
        initLifeShow();
        initSkillIcon();
        initBlood();
        initBurn();
        initRoar();
        initState();

        start();
    }

    // ~ Super Methods To Implement
    // --------------------------------------------
    abstract protected void initZombieId();

    /**
     * Called each frame while walking; the subclass moves the zombie here, before act() checks the
     * distance for the half-walk effects.
     */
    abstract protected void actWalk(float delta);

    // ~ Methods
    // ---------------------------------------------------------------

    @Override
    protected void initShoot() {
        // Lets the base class test bullets against this actor; shootCheck() then refines the hit
        // by body part.
        allowShooted = true;
    }

    @Override
    protected void initCollision() {

        // The collision box starts empty and collision checks are on; they are switched off while
        // attacking a barrier or falling.
        allowCollisionCheck = true;
        collisionX = 0;
        collisionY = 0;
        collisionWidth = 0;
        collisionHeight = 0;
    }

    /**
     * Loads the walk, attack and death sprites by frame name and index from this zombie's atlas,
     * so the atlas must already be loaded in the asset manager.
     */
    protected void initAnimation() {

        AssetManager assetManager = Director.getAssetManager();
        TextureAtlas atlas = assetManager.get(ResourcePath.ATLAS_ZOMBIES[zombieId],
                TextureAtlas.class);
        // Walk Ani
        SpriteZ[] walkSpr = new SpriteZ[ResourcePath.NUM_ZOMBIE_WALK[zombieId]];
        for (int i = 0; i < walkSpr.length; i++) {
            walkSpr[i] = MyUtil.createSpriteZ(atlas, "walk", i);
        }

        // Attack Ani
        SpriteZ[] attackSpr = new SpriteZ[ResourcePath.NUM_ZOMBIE_ATTACK[zombieId]];
        for (int i = 0; i < attackSpr.length; i++) {
            attackSpr[i] = MyUtil.createSpriteZ(atlas, "attack", i);
        }

        // Dead Ani
        SpriteZ[] deadSpr = new SpriteZ[ResourcePath.NUM_ZOMBIE_DEAD[zombieId]];
        for (int i = 0; i < deadSpr.length; i++) {
            deadSpr[i] = MyUtil.createSpriteZ(atlas, "die", i);
        }

        // Frame durations come from tables indexed by zombieId; changeSpeed() later divides these
        // same values by a speed factor.
        walkAni = new AnimationZ(ResourcePath.DURATION_ZOMBIE_WALK[zombieId], walkSpr);
        attackAni = new AnimationZ(ResourcePath.DURATION_ZOMBIE_ATTACK[zombieId], attackSpr);
        deadAni = new AnimationZ(ResourcePath.DURATION_ZOMBIE_DEAD[zombieId], deadSpr);

    }

    // May be overridden by subclasses
    protected void initFrame() {

        // Hit areas for each walk and attack frame, matched by index to the animation frame shown.
        walkFrames = DataZombie.getZombie(zombieId).frameWalk;
        attackFrames = DataZombie.getZombie(zombieId).frameAttack;
        singleFrame = null;
    }

    protected void initValue() {

        // Level factor is (profile level - 1) / 20: profile level 1 gives 0 and level 11 gives
        // 0.5, adding 200 HP, 100 experience and 50 money to the data values.
        float level = (float) (DataProfile.getProfile().getLevel() - 1) / 20;

        valueHpFix = DataZombie.getZombie(zombieId).hp + 400 * level;
        valueHpBase = valueHpFix;
        valueHpNow = valueHpBase;

        valueAttFix = DataZombie.getZombie(zombieId).att;
        valueAttBase = valueAttFix;
        valueAttNow = valueAttBase;

        // Speed is stored as 3000 divided by the data speed, so a data speed of 100 gives 30.
        valueSpeedFix = 3000.0f / DataZombie.getZombie(zombieId).speed;
        valueSpeedBase = valueSpeedFix;
        valueSpeedNow = valueSpeedBase;

        // Above level 12 experience grows more slowly: level 13 gives a factor of 0.6 and adds 72
        // instead of 120.
        if (DataProfile.getProfile().getLevel() <= 12) {
            valueExpBase = DataZombie.getZombie(zombieId).exp + 200 * level;
        } else {
            valueExpBase = DataZombie.getZombie(zombieId).exp + 120 * level;
        }
        valueExpNow = valueExpBase;

        valueMoneyBase = DataZombie.getZombie(zombieId).money + 100 * level;
        valueMoneyNow = valueMoneyBase;

    }

    /**
     * Defaults to the man sounds; subclasses may override to use others.
     */
    protected void initSound() {

        soundCry = DataSoundManager.SOUND_ZOMBIE;
        soundWalk = DataSoundManager.SOUND_WALK;
        soundAtt = DataSoundManager.SOUND_ATT;
        soundRoar = DataSoundManager.SOUND_ROAR_MAN;
        soundDead = DataSoundManager.SOUND_DEAD_MAN;
    }

    /**
     * Effect actors are added as children so they draw and act with the zombie.
     */
    private void initLifeShow() {

        lifeShow = new ActorLifeShow(this);
        children.add(lifeShow);
    }

    private void initSkillIcon() {

        skillIcon = new ActorSkillIcon(this);
        children.add(skillIcon);
    }

    private void initBlood() {

        bloodFront = new ActorBloodFront(this);
        children.add(bloodFront);

        bloodSide = new ActorBloodSide(this);
        children.add(bloodSide);

    }

    private void initBurn() {

        burnEffect = new ActorBurn(this);
        children.add(burnEffect);
    }

    private void initRoar() {
        roarShow = new ActorRoar(this);
        children.add(roarShow);
    }

    /**
     * Every state action is created once and stays attached; start() and clearState() only clear
     * them, never remove them.
     */
    private void initState() {

        for (int i = 0; i < zombieStates.length; i++) {

            zombieStates[i] = new ZombieState(i);
            addAction(zombieStates[i]);
        }

    }

    /**
     * Lets a pooled zombie be reused: the base reset runs first and then start() restores stats,
     * skills and animation.
     */
    public void reset() {

        super.reset();

        start();
    }

    // Reset values, skills and states
    public void start() {

        // Stats return to their Fix values, undoing any skill multipliers from the previous use.
        allowCollisionCheck = true;

        valueHpNow = valueHpFix;
        valueHpBase = valueHpFix;

        valueAttNow = valueAttFix;
        valueAttBase = valueAttFix;

        valueSpeedNow = valueSpeedFix;
        valueSpeedBase = valueSpeedFix;

        valueMoneyNow = valueMoneyBase;

        // The life bar is scaled by max HP over 100, so a 250 HP zombie sets 2.5.
        lifeShow.setPercent(valueHpBase / 100.0f);

        for (int i = 0; i < skills.length; i++) {

            skills[i] = false;
        }

        // States are cleared while lockState is false, and then lockState stays false so
        // addState() accepts new states.
        clearState();
        lockState = false;

        flashState = 0;
        roar = 0;
        setWalking();

        colorCur = colorOrg;
        sprite.setColor(colorCur);

        // Fades the zombie in from fully transparent over 0.8.
        addAction(Actions.sequence(Actions.alpha(0.0f, 0), Actions.alpha(1.0f, 0.8f)));
    }

    /**
     * Skill indices 0 to 9 each apply their effect once; SKILL_NONE does nothing, and adding the
     * same skill twice applies the multipliers again.
     */
    public void addSkill(int index) {

        if (index != DataZombie.SKILL_NONE) {

            skills[index] = true;
            skillIcon.addSkillIcon(index);

            switch (index) {
            case 0:
                // More HP: a Base of 200 becomes 250, and the zombie is healed to that new
                // maximum.
                valueHpBase *= 1.25f;
                valueHpNow = valueHpBase;

                lifeShow.setPercent(valueHpBase / 100.0f);
                break;
            case 1:

                colorCur = colorArm;
                break;
            case 2:

                // Arms the blink that actHalfWalk() starts once the zombie is close.
                flashState = 2;
                break;
            case 3:

                valueSpeedBase *= 1.3f;
                valueSpeedNow = valueSpeedBase;
                break;
            case 4:

                colorCur = colorPoison;
                break;
            case 5:

                roar = 1;
                break;
            case 6:

                // Starts the life-restore state with value 0.1 and time -1.
                addState(DataZombie.STATE_LIFE_RESTORE, 0.1f, -1);
                break;
            case 7:

                valueAttBase *= 1.25f;
                valueAttNow = valueAttBase;

                colorCur = colorAtt;
                break;
            case 8:

                // No stat change; shootCheck() checks this skill to block body shots.
                break;
            case 9:

                valueAttBase *= 1.3f;
                valueAttNow = valueAttBase;

                valueSpeedBase *= 1.3f;
                valueSpeedNow = valueSpeedBase;

                // The anger skill trades HP for power: 200 HP becomes 140 while attack and speed
                // rise by 30%.
                valueHpBase *= 0.7f;
                valueHpNow = valueHpBase;

                lifeShow.setPercent(valueHpBase / 100.0f);

                colorCur = colorAnger;
                break;
            }

            // Sets the tint at once; cases that keep colorCur re-apply the current tint.
            sprite.setColor(colorCur);
        }
    }

    public void addState(int type, float value, float time) {

        // Skill 8 makes the zombie immune to states 0 to 3
        if (skills[DataZombie.SKILL_PURGE]) {

            if (type == DataZombie.STATE_BURN || type == DataZombie.STATE_PARALYSIS || type == DataZombie.STATE_PURGE || type == DataZombie.STATE_SLOW) {

                return;
            }
        }

        // A locked zombie ignores every new state, including those not blocked by the purge skill.
        if (lockState) {
            return;
        }

        zombieStates[type].start(value, time);
    }

    /**
     * Stops every state but keeps the actions attached for reuse.
     */
    public void clearState() {

        for (int i = 0; i < zombieStates.length; i++) {

            zombieStates[i].clear();
        }
    }

    // ~ Attacked Methods
    // ---------------------------------------------------
    // Reduce HP; returns whether the zombie died
    public boolean reduceHp(float reduce) {

        // Check input data
        if (valueHpNow <= 0) {

            Gdx.app.error("ZombieKiller", "Error reduceHp");

            // With HP already at or below zero, the call only returns early when the zombie is
            // dying; otherwise the damage still applies.
            if (state == STATE_DEADING) {

                return false;
            }
        }

        // Flashes and refreshes the life bar before subtracting, so they run even when this hit
        // kills.
        setFlash();

        lifeShow.update();

        valueHpNow -= reduce;

        Gdx.app.debug("Zombie", "HP: " + valueHpNow);

        // Returns true only when this call starts the death, which damage() uses to pay the money
        // bonus.
        if (valueHpNow <= 0) {

            setDeading();
            return true;
        }

        return false;
    }

    public void increaseHp(float value) {

        // A zombie already at full HP is left as it is; otherwise HP is capped at Base, so healing
        // 30 at 90 of 100 gives 100.
        if (valueHpNow >= valueHpBase) {
            return;
        }

        if (value < 0) {

            Gdx.app.error("ZombieKiller", "Error increaseHp < 0");
            return;
        }

        lifeShow.update();

        valueHpNow += value;

        if (valueHpNow > valueHpBase) {

            valueHpNow = valueHpBase;
        }
    }

    public float getMaxHp() {

        return valueHpBase;
    }

    /**
     * Scales speed from Base rather than from the current value, so factors do not stack: 0.5
     * halves speed and doubles each walk and attack frame duration.
     */
    public void changeSpeed(float value) {

        valueSpeedNow = valueSpeedBase * value;

        walkAni.setFrameDuration(ResourcePath.DURATION_ZOMBIE_WALK[zombieId] / value);
        attackAni.setFrameDuration(ResourcePath.DURATION_ZOMBIE_ATTACK[zombieId] / value);
    }

    /**
     * While the state at index 1 runs, slow changes are ignored so they cannot overwrite its
     * speed.
     */
    public void setSlow(float value) {

        if (!zombieStates[1].isRunning()) {

            changeSpeed(value);
        }
    }

    public void setParalysis(boolean active) {

        if (active) {

            // Paralysis nearly stops the zombie: factor 0.001 makes each animation frame last 1000
            // times longer.
            changeSpeed(0.001f);
        } else {

            if (zombieStates[0].isRunning()) {

                // After paralysis, a running state 0 restores its value plus one, so -0.5 gives
                // half speed; otherwise normal speed returns.
                changeSpeed(zombieStates[0].getValue() + 1);
            } else {

                changeSpeed(1);
            }
        }
    }

    public void setBurn(boolean active) {

        if (active) {

            burnEffect.update();
        } else {

            burnEffect.setOver();
        }
    }

    public void grenadeDamage() {

        // A grenade takes 10% of a boss's maximum HP per hit and the full maximum from any other
        // zombie, killing it at once.
        if (this instanceof ZombieBoss) {

            reduceHp(valueHpBase * 0.1f);
        } else {

            reduceHp(valueHpBase);
        }
    }

    public boolean shootCheck(Bullet bullet) {

        // Dying or falling zombies never take hits, so the bullet goes on to other targets.
        if (!(state == STATE_DEADING || state == STATE_DROPPING)) {
            if (super.shootCheck(bullet)) {

                // Zombie hit
                DataZombie.Frame frame = getCurFrame();
                // Bullet position is turned into centre-origin picture coordinates: inX 0.75 with
                // a picWidth of 200 gives x = 50.
                float x = (bullet.inX - 0.5f) * picWidth;
                float y = (bullet.inY - 0.5f) * picHeight;

                // Parts are tested head, body, left, right, and the first match wins; a hit inside
                // the outline but outside every part returns false.
                if (frame.head.contains(x, y)) {

                    // Head shot
                    bloodFront.restart(bullet.stageX, bullet.stageY);
                    addHeadShot();
                    // Damage scales by body part: a 40-damage bullet deals 80 to the head, 40 to
                    // the body and 20 to an arm or leg.
                    damage(bullet, 2.0f);
                    DataResult.getResult().addHead();
                    return true;

                } else if (frame.body.contains(x, y)) {

                    // Body; armor skill blocks the damage
                    if (skills[DataZombie.SKILL_ARMOR]) {

                        // The armor skill absorbs body hits entirely but still returns true, so
                        // the bullet is used up.
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_ARMOR);
                        return true;
                    }

                    bloodFront.restart(bullet.stageX, bullet.stageY);
                    damage(bullet, 1.0f);
                    return true;

                } else if (frame.leftArm.contains(x, y) || frame.leftLeg.contains(x, y)) {

                    // Left arm or leg
                    bloodSide.restart(0, bullet.stageX, bullet.stageY);
                    damage(bullet, 0.5f);
                    return true;

                } else if (frame.rightArm.contains(x, y) || frame.rightLeg.contains(x, y)) {

                    // Right arm or leg
                    bloodSide.restart(1, bullet.stageX, bullet.stageY);
                    damage(bullet, 0.5f);
                    return true;
                }
            }
        }

        return false;
    }

    // Hit areas of the frame currently shown
    private DataZombie.Frame getCurFrame() {

        // Frame number is read from the animation now playing; the death animation is never
        // matched here because dying zombies skip shootCheck().
        int num = curAniAction.getFrameNum();

        if (singleFrame != null) {
            return singleFrame;
        }

        if (curAniAction.getAnimation() == walkAni) {
            return walkFrames[num];
        }

        return attackFrames[num];
    }

    /**
     * Writes into the caller's vector to avoid allocating, converting this zombie's head point
     * from picture to stage coordinates.
     */
    public void getHeadVec(Vector2 vec) {

        vec.x = DataZombie.getZombie(zombieId).headX;
        vec.y = DataZombie.getZombie(zombieId).headY;
        transformFromPicToStage(vec);
    }

    public void damage(Bullet bullet, float multiple) {

        if (bullet.damage < 0.001f) {
            Gdx.app.error("ZombieKiller", "Error bullet damage 0");
        }

        if (bullet.crit) {

            // A critical hit only shows the fatal effect; any extra damage must already be in
            // bullet.damage.
            addFatal();
        }

        if (reduceHp(bullet.damage * multiple)) {

            if (bullet.effectMoney) {

                // A killing shot with the money effect drops coins sized by world.minDis over
                // depth, so nearer zombies get larger coins, and adds 30% to the money reward.
                addMoney(bullet.stageX, bullet.stageY, world.minDis / worldZ);
                valueMoneyNow *= 1.3f;
            }

        } else {

            // Slow, paralysis and burn are applied only when the hit does not kill; each still
            // goes through addState(), so skills and lockState can block them.
            if (bullet.effectSlow) {

                addState(DataZombie.STATE_SLOW, -0.5f, 5);
            }

            if (bullet.effectParalysis) {

                addState(DataZombie.STATE_PARALYSIS, 0, 3);
            }

            if (bullet.effectBurn && !(state == STATE_DEADING || state == STATE_DROPPING)) {

                addState(DataZombie.STATE_BURN, -0.05f, 8);
            }
        }

    }

    private void setFlash() {

        // Turns the sprite red over 0.1, then returns at once to the current skill tint, not to
        // white.
        sprite.addAction(Actions.sequence(Actions.color(colorShooted, 0.1f),
                Actions.color(colorCur, 0)));
    }

    private void addHeadShot() {

        // Effect actors are taken from a pool rather than created, and are attached as children to
        // follow the zombie.
        ActorHeadShot actor = Pools.obtain(ActorHeadShot.class);
        actor.setParent(this);
        actor.shotHead();
        children.add(actor);
    }

    private void addFatal() {

        ActorFatal actor = Pools.obtain(ActorFatal.class);
        actor.setParent(this);
        actor.fatal();
        children.add(actor);
    }

    private void addMoney(float x, float y, float size) {

        int tierId = getWorldId();
        ActorMoney actor = ActorMoney.getInstance(x, y, size);
        // Coins go into the zombie tier at this zombie's world id, not under the zombie, so they
        // outlive it.
        scene.tierZombies.add3DActor(actor, tierId);
    }

    // ~ Collision Methods
    // -------------------------------------------------
    @Override
    public void collision(Actor3DTier actor) {

        // Barriers start an attack, landmines explode, bonfires apply their effect and pitfalls
        // start a fall; any other actor is ignored.
        if (actor instanceof ActorBarrier) {

            collisionBarrier((ActorBarrier) actor);

        } else if (actor instanceof ActorLandmine) {

            ((ActorLandmine) actor).explode();

        } else if (actor instanceof ActorPitfall) {

            collisionPitfall((ActorPitfall) actor);
        } else if (actor instanceof ActorBonfire) {

            ((ActorBonfire) actor).stepOn(this);
        }
    }

    private void collisionBarrier(ActorBarrier actor) {

        // Collision checks stop while attacking so the barrier is not hit again each frame; act()
        // turns them back on when the target is gone.
        target = actor;
        setAttacking();
        allowCollisionCheck = false;
    }

    private void collisionPitfall(ActorPitfall actor) {

        // Boss can not fall to pitfall
        if (!(this instanceof ZombieBoss)) {

            // Dropping records the current height as ground before the barrier's durability is
            // reduced at this position.
            setDropping();
            actor.reduceDurable(worldX, worldZ);

            allowCollisionCheck = false;
        }
    }

    // ~ Act Methods
    // -------------------------------------------------------------
    @Override
    public void act(float delta) {

        switch (state) {

        case STATE_WALKING:

            actWalk(delta);
            // Progress is depth over the maximum distance, so 0.4 means the zombie has covered 60%
            // of the way.
            actHalfWalk(worldZ / world.maxDis);
            break;
        case STATE_ATTACKING:

            // The state switches to walking here, but the animation only changes at the end of the
            // current attack cycle, when setAttacking()'s runnable sees the new state.
            if (!target.exist()) {

                state = STATE_WALKING;
                allowCollisionCheck = true;
            }

            break;
        case STATE_DROPPING:

            // The zombie sinks its full height in 0.7, and the fall ends once its top passes below
            // the recorded ground height.
            worldY -= worldHeight * delta / 0.7f;

            if (worldY + worldHeight <= groundY) {

                sprite.setScoll(1.0f);

                DataSoundManager.getData().playSound(soundDead);

                setDeaded();
                // Returns before super.act() because setDeaded() has already ended this zombie.
                return;
            } else {

                // leftH is the part still above ground: height 100, ground 0 and worldY -30 give
                // 0.7, and with zero offsets the sprite shows 70%.
                float leftH = worldHeight - groundY + worldY;
                leftH /= worldHeight;

                float maxH = offsetUp + 1.0f + offsetDown;
                float scollH = (offsetUp + leftH) / maxH;

                sprite.setScoll(scollH);
            }

            break;
        }

        super.act(delta);
    }

    protected void actHalfWalk(float percent) {

        // Fires once per walk: flashState drops to 1 as the six 0.1-long blinks start, and to 0
        // when they end and the control tier flashes.
        if (flashState == 2 && percent < 0.4f) {

            flashState--;
            flashAction = Actions.sequence(
                    Actions.repeat(
                            6,
                            Actions.sequence(Actions.alpha(0.3f, 0.05f), Actions.alpha(1.0f, 0.05f))),
                    Actions.run(new Runnable() {

                        @Override
                        public void run() {

                            scene.tierControl.startFlash();
                            flashState--;
                        }
                    }));

            sprite.addAction(flashAction);
        }

        // Roar fires once, shaking the world tier and dropping roar to 0 so it cannot repeat.
        if (roar == 1 && percent < 0.4f) {

            roarShow.roar();

            scene.tierWorld.startShake(5.0f);
            roar -= 1;

            DataSoundManager.getData().playSound(soundRoar);
        }
    }

    // ~ Animation Methods
    // --------------------------------------------------

    public void setWalking() {

        // The previous animation action is removed first so two animations never run on the sprite
        // at once.
        sprite.removeAction(curAction);
        curAniAction = AnimationActionZ.getAction(walkAni);
        curAction = Actions.repeat(-1, curAniAction);
        sprite.addAction(curAction);
        state = STATE_WALKING;
    }

    public void setAttacking() {

        sprite.removeAction(curAction);
        curAniAction = AnimationActionZ.getAction(attackAni);
        curAction = Actions.repeat(-1,
                Actions.sequence(curAniAction, Actions.run(new Runnable() {

                    public void run() {

                        if (state == STATE_WALKING) {

                            setWalking();
                        } else {

                            doAttack();
                        }
                    }
                })));

        sprite.addAction(curAction);

        state = STATE_ATTACKING;
    }

    public void setDeading() {

        sprite.removeAction(curAction);
        // A blink still in progress is stopped so it does not keep changing alpha while the zombie
        // dies.
        if (flashState == 1) {
            sprite.removeAction(flashAction);
        }

        curAniAction = AnimationActionZ.getAction(deadAni);
        // Death animation plays once, then the whole actor fades out over 0.5 before setDeaded()
        // scores the kill.
        curAction = Actions.sequence(curAniAction, Actions.run(new Runnable() {

            public void run() {

                addAction(Actions.sequence(Actions.alpha(0.0f, 0.5f), Actions.run(new Runnable() {

                    @Override
                    public void run() {

                        setDeaded();
                    }
                })));
            }
        }));

        sprite.addAction(curAction);

        state = STATE_DEADING;

        // States are cleared so burn or life restore stop acting on the dying zombie.
        clearState();

        DataSoundManager.getData().playSound(soundDead);
    }

    public void setDropping() {

        // Current height becomes the ground level that the drop in act() measures against.
        groundY = worldY;

        state = STATE_DROPPING;

        // A falling zombie stops its burn effect, and damage() applies no new burn once dropping.
        burnEffect.setOver();
    }

    public boolean isStateDeading() {

        return state == STATE_DEADING;
    }

    public boolean isStateDropping() {

        return state == STATE_DROPPING;
    }

    public void setDeaded() {

        // Kill, money and experience are recorded before the base class ends the actor, so a money
        // bonus from the killing shot is counted.
        DataResult result = DataResult.getResult();
        scene.tierControl.killZombie();
        result.addKilled();
        result.addMoney(valueMoneyNow);
        result.addExp(valueExpNow);

        super.setDeaded();
    }

    private void doAttack() {

        // Damage is truncated to an int, so 12.9 attack deals 12.
        target.attacked((int) valueAttNow);

        if (target instanceof ActorBarrier) {

            DataSoundManager.getData().playSound(DataSoundManager.SOUND_BARRIER);
            // Barriers hurt the attacker in return: max HP 500 times a barrier attack of 0.05
            // costs 25 HP per strike, and nothing is applied below 0.001.
            float value = valueHpBase * ((ActorBarrier) target).getAtt();

            if (value > 0.001f) {
                reduceHp(value);
            }
        } else {

            // Any other target is treated as the control tier, and the poison skill poisons it.
            if (skills[DataZombie.SKILL_POISON]) {

                ((TierControl) target).setPoison();
            }

            DataSoundManager.getData().playSound(soundAtt);
        }
    }

}
