/*
 * Builds and runs the post-mission results screen: it reads the finished game's kills, headshots,
 * experience, money and gem reward, commits the level, experience and currency changes to the
 * profile at once, and then plays them back as a timed chain of count-up animations on the stage
 * root. A full-screen skip layer lets a touch jump every counter and the experience bar to its
 * final state. Once the chain (or the skip) ends, the Continue button slides in and a level-up or
 * rate dialog may open, with a blocking layer under it. Continue or the back key then leaves for
 * the next scene.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fenvitia.zombie.game.killer.Doodle;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.ButtonA;
import com.fenvitia.zombie.game.killer.base.NumberLabel;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.bit.Help;
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataResult;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.director.TransformScene;
import com.sdk.manager.utilities.AppLog;

public class SceneOver extends BaseScene
{
    /**
     * Added to each post-count delay, so the next counter starts 0.2 s before the previous one
     * finishes and the counts overlap.
     */
    private static final float deltaTime = -0.2f;
    /**
     * Seconds of count-up per unit counted; with maxTime, 10 kills count for 0.5 s and 30 kills
     * are capped at 0.8 s.
     */
    private static final float deltaSpeed = 0.05f;
    private static final float maxTime = 0.8f;

    private TextureAtlas atlas1;
    private TextureAtlas atlas2;
    private TextureAtlas atlas3;
    private BitmapFont font32;
    private BitmapFont font24;
    private BitmapFont font20;
    private Label.LabelStyle style32_w;
    private Label.LabelStyle style24_a;
    private Label.LabelStyle style24_w;
    private Label.LabelStyle style20_w;
    private Label.LabelStyle style32_r;

    /**
     * Each counted stat keeps its final value, its number label and its count-up duration, because
     * showResult needs the same values to jump straight to the end.
     */
    private int valueKilled;
    private NumberLabel numKill;
    private float timeKilled;
    private int valueHeaded;
    private NumberLabel numHead;
    private float timeHeaded;
    private LevelBar levelBar;
    private Label labelExp;
    /**
     * addPercent is how far the bar moves in level widths, with the whole part counting wraps;
     * endPercent is the bar's start plus that amount.
     */
    private float addPercent;
    private float endPercent;
    /**
     * Level before this game and level after adding its experience; a higher nextLevel is what
     * selects the level-up dialog and its rewards.
     */
    private int nowLevel;
    private int nextLevel;
    private int valueMoney;
    private NumberLabel numMoney;
    private float timeMoney;
    private int valueGem;
    private NumberLabel numGem;
    private float timeGem;
    private FastEnd fastEnd;
    private ButtonA bContinue;
    private DialogLevelUp dialog;
    private DialogRate dialogRate;
    /**
     * Full-screen actor drawn above the result screen and below the dialogs; a dialog makes it
     * touchable while open so taps cannot reach the buttons or the skip layer behind it.
     */
    private Actor underDialog;
    private Help help;

    /**
     * initStage must run before start: the bar and the level label read the profile's current
     * level and experience, and start then overwrites those values with the post-game ones.
     */
    public SceneOver()
    {
        initAtlas();
        initStage();
        start();

        initFullScreenSmallOver();
    }

    private void initAtlas()
    {
        AssetManager am = Director.getAssetManager();
        // Assets are fetched by name from the shared manager, so they must already be loaded when
        // this scene is built.
        atlas1 = am.get("background2", TextureAtlas.class);
        atlas2 = am.get("uiOver.pack", TextureAtlas.class);
        atlas3 = am.get("control.pack", TextureAtlas.class);
        font32 = AnimationCache.getCache().font_1_32;
        font24 = AnimationCache.getCache().font_1_24;
        font20 = AnimationCache.getCache().font_1_20;
        style32_w = new Label.LabelStyle(font32, Color.WHITE);
        style24_a = new Label.LabelStyle(font24, new Color(0.99215686f, 0.22352941f, 0.10980392f, 1.0f));
        style24_w = new Label.LabelStyle(font24, Color.WHITE);
        style20_w = new Label.LabelStyle(font20, Color.WHITE);
        style32_r = new Label.LabelStyle(font32, Color.RED);
    }

    private void initStage()
    {
        // Added first so it draws behind everything else.
        stage.addActor(new SpriteActor(atlas1.createSprite("background")));

        initOver();

        // This actor is never added to the stage; the stage still sends key events to whichever
        // actor holds keyboard focus, so it exists only to carry backListener.
        Actor actor = new Actor();
        actor.addListener(backListener);
        stage.setKeyboardFocus(actor);

        // Added after the result layout and dialogs so it draws above them.
        help = new Help(this);
        stage.addActor(help);

        Gdx.input.setInputProcessor(stage);
        // Catching the back key keeps the platform from handling it, so backListener receives it
        // instead.
        Gdx.input.setCatchBackKey(true);
    }

    private void initOver()
    {
        //标题
        SpriteActor underTitle = new SpriteActor(atlas2.createSprite("titleUnder"));
        underTitle.setAnchorPoint(0.5f, 0.5f);
        underTitle.setPosition(400, 355);
        stage.addActor(underTitle);

        //击杀管
        SpriteActor overPipeKill1 = new SpriteActor(atlas2.createSprite("overPipe"));
        overPipeKill1.setAnchorPoint(1.0f, 0.0f);
        overPipeKill1.setPosition(572, 325);
        stage.addActor(overPipeKill1);
        // Same pipe sprite at the same anchor, mirrored vertically, so the two halves form one
        // pipe around the row's centre line.
        SpriteActor overPipeKill2 = new SpriteActor(atlas2.createSprite("overPipe"));
        overPipeKill2.setAnchorPoint(1.0f, 0.0f);
        overPipeKill2.setScaleY(-1);
        overPipeKill2.setPosition(572, 325);
        stage.addActor(overPipeKill2);
        SpriteActor overIconKill = new SpriteActor(atlas2.createSprite("overIconKill"));
        overIconKill.setAnchorPoint(0.5f, 0.5f);
        overIconKill.setPosition(137, 325);
        stage.addActor(overIconKill);
        SpriteActor overRedKill = new SpriteActor(atlas2.createSprite("overRed"));
        overRedKill.setAnchorPoint(0.5f, 0.5f);
        overRedKill.setPosition(626, 324);
        stage.addActor(overRedKill);

        //爆头管
        SpriteActor overPipeHead1 = new SpriteActor(atlas2.createSprite("overPipe"));
        overPipeHead1.setAnchorPoint(1.0f, 0.0f);
        overPipeHead1.setPosition(572, 277);
        stage.addActor(overPipeHead1);
        SpriteActor overPipeHead2 = new SpriteActor(atlas2.createSprite("overPipe"));
        overPipeHead2.setAnchorPoint(1.0f, 0.0f);
        overPipeHead2.setScaleY(-1);
        overPipeHead2.setPosition(572, 277);
        stage.addActor(overPipeHead2);
        SpriteActor overIconHead = new SpriteActor(atlas2.createSprite("overIconHead"));
        overIconHead.setAnchorPoint(0.5f, 0.5f);
        overIconHead.setPosition(137, 277);
        stage.addActor(overIconHead);
        SpriteActor overRedHead = new SpriteActor(atlas2.createSprite("overRed"));
        overRedHead.setAnchorPoint(0.5f, 0.5f);
        overRedHead.setPosition(626, 276);
        stage.addActor(overRedHead);

        //升级管
        SpriteActor overPipeExp1 = new SpriteActor(atlas2.createSprite("overPipe"));
        overPipeExp1.setAnchorPoint(1.0f, 0.0f);
        overPipeExp1.setPosition(572, 229);
        stage.addActor(overPipeExp1);
        SpriteActor overPipeExp2 = new SpriteActor(atlas2.createSprite("overPipe"));
        overPipeExp2.setAnchorPoint(1.0f, 0.0f);
        overPipeExp2.setScaleY(-1);
        overPipeExp2.setPosition(572, 229);
        stage.addActor(overPipeExp2);
        SpriteActor overIconExp = new SpriteActor(atlas2.createSprite("overIconExp"));
        overIconExp.setAnchorPoint(0.5f, 0.5f);
        overIconExp.setPosition(137, 229);
        stage.addActor(overIconExp);
        SpriteActor overRedExp = new SpriteActor(atlas2.createSprite("overRed"));
        overRedExp.setAnchorPoint(0.5f, 0.5f);
        overRedExp.setPosition(626, 228);
        stage.addActor(overRedExp);

        //经验条
        levelBar = new LevelBar();
        levelBar.setPosition(192, 229);
        stage.addActor(levelBar);

        // Nine-patch keeps its 9-pixel edges unscaled and stretches only the middle to 543 by 65.
        NinePatch ninePatch = new NinePatch(atlas2.createSprite("overBorder"), 9, 9, 9, 9);
        ninePatch.setMiddleWidth(543);
        ninePatch.setMiddleHeight(65);
        Image overBorder = new Image(ninePatch);
        overBorder.setPosition(121, 105);
        stage.addActor(overBorder);

        //金币
        SpriteActor money = new SpriteActor(atlas2.createSprite("money"));
        money.setAnchorPoint(0.5f, 0.5f);
        money.setPosition(313, 136);
        stage.addActor(money);
        SpriteActor gem = new SpriteActor(atlas2.createSprite("gem"));
        gem.setAnchorPoint(0.5f, 0.5f);
        gem.setPosition(492, 136);
        stage.addActor(gem);

        //按键
        bContinue = new ButtonA(atlas2.createSprite("buttonRight"), atlas2.createSprite("titleContinue"))
        {
            @Override
            public void clicked()
            {
                over();
                DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
            }
        };
        // Starts at x 905, beyond the 800-wide view and untouchable; the slide-in moves it by -285
        // + 40 - 10 = -255 to x 650 and only then enables touch.
        bContinue.setPosition(905, 50);
        bContinue.setTouchable(Touchable.disabled);
        stage.addActor(bContinue);

        //标题
        Label labelTitle = new Label("MISSION RESULT", style24_a);
        // Centres the label on x 400 using its measured width.
        labelTitle.setPosition(400 - labelTitle.getWidth() / 2, 352);
        stage.addActor(labelTitle);

        //label
        Label labelKill = new Label("KILLS", style20_w);
        labelKill.setPosition(192, 325 - labelKill.getHeight() / 2 - 0);
        stage.addActor(labelKill);
        Label labelHead = new Label("HEADSHOTS", style20_w);
        labelHead.setPosition(192, 325 - labelHead.getHeight() / 2 - 48);
        stage.addActor(labelHead);
        // Shows the level from before this game; the bar updates the text as it wraps.
        labelExp = new Label("Lv." + DataProfile.getProfile().getLevel(), style24_w);
        labelExp.setPosition(608, 326 - labelExp.getHeight() / 2 - 96);
        stage.addActor(labelExp);
        Label labelReward = new Label("REWARD", style24_w);
        labelReward.setPosition(197, 155);
        stage.addActor(labelReward);
        Label mul1 = new Label("x", style24_w);
        mul1.setPosition(341, 113);
        stage.addActor(mul1);
        Label mul2 = new Label("x", style24_w);
        mul2.setPosition(519, 113);
        stage.addActor(mul2);

        //数字
        Sprite[] digits = new Sprite[10];
        // One digit sprite per index 0 to 9, shared by all four number labels.
        for (int i = 0; i < 10; ++i)
            digits[i] = atlas3.createSprite("number", i);
        numKill = new NumberLabel(digits, 1);
        numKill.setNumber(0);
        numKill.setPosition(626, 325 - numKill.getHeight() / 2 - 0);
        stage.addActor(numKill);
        numHead = new NumberLabel(digits, 1);
        numHead.setNumber(0);
        numHead.setPosition(626, 325 - numHead.getHeight() / 2 - 48);
        stage.addActor(numHead);
        numMoney = new NumberLabel(digits, 8, 6);
        numMoney.setNumber(0);
        numMoney.setPosition(357, 118);
        stage.addActor(numMoney);
        numGem = new NumberLabel(digits, 8, 4);
        numGem.setNumber(0);
        numGem.setPosition(537, 118);
        stage.addActor(numGem);

        // Added after the counters so its full-screen bounds catch touches anywhere before they
        // reach them.
        fastEnd = new FastEnd();
        stage.addActor(fastEnd);

        TopFrame topFrame = new TopFrame();
        stage.addActor(topFrame);

        //用空间占住，防止乱点
        underDialog = new Actor();
        underDialog.setSize(800, 480);
        // Starts untouchable so the result screen works normally until a dialog opens.
        underDialog.setTouchable(Touchable.disabled);
        stage.addActor(underDialog);

        // Added after underDialog so it draws and hit-tests above the blocking layer.
        dialog = new DialogLevelUp();
        stage.addActor(dialog);

        // Closed while the level-up dialog is open, reopened when it closes, and closed again in
        // over.
        Doodle.showFeatureView(70, 17, 730, 100);
    }

    private void initFullScreenSmallOver()
    {
        // Runs last in the constructor, after start has already committed this game's rewards.
        DataProfile.getProfile().overGame();
        if (DataProfile.getProfile().needFullScreenSmallOver())
            Doodle.showFullScreenSmall();
    }

    private void showResult()
    {
        AppLog.i("show Result Called");
        // Clearing the root's actions drops every step of start's chain not yet run, so counts,
        // the bar step, the button slide-in and the dialog trigger cannot run twice.
        stage.getRoot().clearActions();
        SequenceAction sequenceAction = Actions.sequence();

        // Each counter's own animation is stopped before its final number is written, so a running
        // count-up cannot overwrite it.
        numKill.stop();
        numKill.setNumber(valueKilled);
        numHead.stop();
        numHead.setNumber(valueHeaded);
        // Jumps the bar to the final level and fraction, e.g. an endPercent of 1.45 shows 0.45 of
        // the next level.
        levelBar.end(nextLevel, endPercent);
        numMoney.stop();
        numMoney.setNumber(valueMoney);
        numGem.stop();
        numGem.setNumber(valueGem);

        sequenceAction.addAction(Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                fastEnd.setVisible(false);
                // Same 255-pixel slide as the normal path, but faster at 0.24 s in total.
                bContinue.addAction(Actions.sequence(
                        Actions.moveBy(-285, 0, 0.1f),
                        Actions.moveBy(40, 0, 0.07f),
                        Actions.moveBy(-10, 0, 0.07f),
                        Actions.touchable(Touchable.enabled)
                ));
            }
        }));

        // The level-up dialog takes priority; the rate dialog can only appear when no level was
        // gained.
        sequenceAction.addAction(Actions.delay(0.3f));
        if (nextLevel > nowLevel)
        {
            sequenceAction.addAction(Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    dialog.addDialog();
                    dialog.setLevel(nextLevel, nextLevel - nowLevel);
                }
            }));
        }
        else if (DataProfile.getProfile().needRate())
        {
            sequenceAction.addAction(Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    dialogRate = new DialogRate();
                    stage.addActor(dialogRate);
                    dialogRate.addDialog();
                }
            }));
        }

        stage.getRoot().addAction(sequenceAction);
    }

    public void start()
    {
        // Demo levels still count kills and headshots, but the experience, money and gem steps
        // below are zeroed.
        boolean isDemo = DataUI.getInstance().getCurLevel().demo;
        SequenceAction sequenceAction = Actions.sequence();
        // Each step is appended to one sequence on the stage root, so all waits are relative to
        // the step before.
        sequenceAction.addAction(Actions.delay(0.5f));

        valueKilled = DataResult.getResult().getKilled();
        // The count time is computed even for zero, but nothing is scheduled then, so a zero
        // counter adds no wait.
        timeKilled = Math.min(valueKilled * deltaSpeed, maxTime);
        if (valueKilled > 0)
        {
            sequenceAction.addAction(Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    numKill.addToNum(valueKilled, timeKilled);
                }
            }));
            // For a count of 10 the wait is 0.5 - 0.2 = 0.3 s; for counts under 4 the sum is
            // negative and the next step is not held back.
            sequenceAction.addAction(Actions.delay(timeKilled + deltaTime));
        }

        valueHeaded = DataResult.getResult().getHead();
        timeHeaded = Math.min(valueHeaded * deltaSpeed, maxTime);
        if (valueHeaded > 0)
        {
            sequenceAction.addAction(Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    numHead.addToNum(valueHeaded, timeHeaded);
                }
            }));
            sequenceAction.addAction(Actions.delay(timeHeaded + deltaTime));
        }

        // Walks level by level from the current experience, spending addExp on what each level
        // still needs; exps[n] is the experience needed to leave level n.
        nowLevel = DataProfile.getProfile().getLevel();
        int nowExp = DataProfile.getProfile().getExp();
        int addExp = (int) DataResult.getResult().getExp();
        nextLevel = nowLevel;
        int startExp = nowExp;
        addPercent = 0;
        while (true)
        {
            int exp = DataProfile.exps[nextLevel];
            int thisAddExp;
            // Trace with level 3 at 40 of 100 and addExp 150: the first pass spends 60 and moves
            // to level 4 at 0; the second, with exps[4] = 200, spends 90 and stops at 90 of 200.
            if (addExp >= exp - startExp)
            {
                thisAddExp = exp - startExp;
                nextLevel += 1;
                startExp = 0;
            }
            else
            {
                thisAddExp = addExp;
                startExp += thisAddExp;
            }
            addExp -= thisAddExp;
            // Progress is summed in level widths: in that trace 0.6 + 0.45 = 1.05, one wrap plus
            // 0.05.
            addPercent += (float) thisAddExp / (float) exp;
            // Past the maximum level the result is clamped to a full bar: the fraction is set so
            // the bar ends at 0.9999 of a level instead of wrapping to 0, and the whole part keeps
            // the wraps already counted.
            if (nextLevel > DataProfile.getProfile().getMaxLevel())
            {
                nextLevel = DataProfile.getProfile().getMaxLevel();
                startExp = DataProfile.exps[nextLevel];
                addPercent = 1.0f - levelBar.getPercent() - 0.0001f + (int) addPercent;
                break;
            }
            // Ending on exactly zero after a level-up leaves startExp at 0 of the new level; a
            // zero addExp leaves the level unchanged after one pass.
            if (addExp <= 0) break;
        }

        // Demo runs grant no level and no bar movement, and the stored experience becomes 0.
        if (isDemo)
        {
            nextLevel = nowLevel;
            startExp = 0;
            addPercent = 0;
        }

        // The profile is changed here, before any animation plays, so skipping or leaving early
        // loses nothing.
        DataProfile.getProfile().addLevel(nextLevel - nowLevel);
        DataProfile.getProfile().setExp(startExp);
        // With the bar at 0.4 and addPercent 1.05 this is 1.45; LevelBar.end later keeps only the
        // fraction.
        endPercent = levelBar.getPercent() + addPercent;
        // Same formula LevelBar.addPercent uses for its own duration, so the wait matches the
        // animation: 1.05 caps at 2 s, 0.45 takes 0.9 s.
        float time = levelBar.getNeedTime(addPercent);
        if (addPercent > 0)
        {
            sequenceAction.addAction(Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    levelBar.addPercent(addPercent);
                }
            }));
            sequenceAction.addAction(Actions.delay(time + deltaTime));
        }

        // Money picked up in the game, plus the level's reward when the mission succeeded.
        valueMoney = (int) DataResult.getResult().getMoney();
        if (DataResult.getResult().getSuccess())
        {
            valueMoney += DataUI.getInstance().getCurLevel().rewardMoney;
        }
        if (isDemo)
            valueMoney = 0;

        DataProfile.getProfile().increaseMoney(valueMoney);
        timeMoney = Math.min(valueMoney * deltaSpeed, maxTime);
        if (valueMoney > 0)
        {
            sequenceAction.addAction(Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    numMoney.addToNum(valueMoney, timeMoney);
                }
            }));
            sequenceAction.addAction(Actions.delay(timeMoney + deltaTime));
        }

        valueGem = 0;
        // Gems come only from a 20% roll on a successful mission, and then equal the level's gem
        // reward.
        float rGem = Director.getRandom().nextFloat();
        if (rGem < 0.2f && DataResult.getResult().getSuccess())
        {
            valueGem += DataUI.getInstance().getCurLevel().rewardGem;
        }
        if (isDemo)
            valueGem = 0;
        DataProfile.getProfile().increaseGem(valueGem);
        timeGem = Math.min(valueGem * deltaSpeed, maxTime);
        if (valueGem > 0)
        {
            sequenceAction.addAction(Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    numGem.addToNum(valueGem, timeGem);
                }
            }));
            // Double overlap: the button slide starts 0.4 s before the gem count ends.
            sequenceAction.addAction(Actions.delay(timeGem + deltaTime * 2));
        }

        sequenceAction.addAction(Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                fastEnd.setVisible(false);
                // Hides the skip layer and slides Continue in; touch is enabled only after the
                // last move, which also unlocks the back key.
                bContinue.addAction(Actions.sequence(
                    Actions.moveBy(-285, 0, 0.2f),
                    Actions.moveBy(40, 0, 0.15f),
                    Actions.moveBy(-10, 0, 0.15f),
                    Actions.touchable(Touchable.enabled)
                ));
            }
        }));

        // Short pause after the slide starts before a dialog may open.
        sequenceAction.addAction(Actions.delay(0.099999994f));
        // Same dialog choice as in showResult, so skipping leads to the same dialog.
        if (nextLevel > nowLevel)
        {
            sequenceAction.addAction(Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    dialog.addDialog();
                    dialog.setLevel(nextLevel, nextLevel - nowLevel);
                }
            }));
        }
        else if (DataProfile.getProfile().needRate())
        {
            sequenceAction.addAction(Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    dialogRate = new DialogRate();
                    stage.addActor(dialogRate);
                    dialogRate.addDialog();
                }
            }));
        }

        // Level-up rewards go straight to the profile; the dialog's setLevel recomputes the same
        // numbers for display.
        if (nextLevel > nowLevel)
        {
            int upLevel = nextLevel - nowLevel;
            DataProfile profile = DataProfile.getProfile();

            profile.addLife(DataProfile.levelUpLife * upLevel);
            // The product is the sum of levels nowLevel up to nextLevel - 1, e.g. 3 to 5 gives (3
            // + 5 - 1) * 2 / 2 = 7 = 3 + 4; the product before dividing is always even, so the
            // division is exact.
            profile.increaseMoney(DataProfile.levelUpMoney * (nowLevel + nextLevel - 1) * (nextLevel - nowLevel) / 2);
            profile.increaseGem(DataProfile.levelUpGem * (nowLevel + nextLevel - 1) * (nextLevel - nowLevel) / 2);
        }

        // The chain starts only now, after every step and all profile changes are in place.
        stage.getRoot().addAction(sequenceAction);

        // Persists the rewards committed above.
        DataProfile.getProfile().saveReward();
        DataProfile.getProfile().saveBullet();
    }

    private void over()
    {
        AppLog.i("inside over method");
        // Done for every exit; finishing the level and the rate bookkeeping happen only on
        // success.
        help.endDemo();
        if (DataResult.getResult().getSuccess())
        {
            DataUI.getInstance().getCurLevel().finish();
            DataProfile.getProfile().setRate();
            help.finishLevel();
        }

        // A non-null unlocked set selects the stage transition, otherwise the level transition.
        if (DataUI.getInstance().getUnlockedSet() != null)
            TransformScene.overToStage();
        else
            TransformScene.overToLevel();

        Doodle.closeFeatureView();
    }

    private InputListener backListener = new InputListener() {
        @Override
        public boolean keyDown(InputEvent event, int keycode)
        {
            // BACK, and DEL on keyboards, are ignored until the Continue slide-in has finished and
            // enabled touch.
            if ((keycode == Input.Keys.BACK || keycode == Input.Keys.DEL)
                    && bContinue.getTouchable() == Touchable.enabled)
            {
                // Each press closes one thing, in order: the full-screen view, then an open
                // dialog; only with no dialog visible does it leave the scene.
                if (Doodle.isFullScreenSmallShowing()) {
                    Doodle.closeFullScreenSmall();
                }
                else
                {
                    // A dialog is closed only once its fade-in has finished (alpha above 0.99), so
                    // presses during the opening or closing animation are ignored.
                    if (!dialog.isVisible() && (dialogRate == null || !dialogRate.isVisible()))
                        over();
                    else if (dialog.isVisible() && dialog.getColor().a > 0.99f)
                            dialog.removeDialog();
                    else if (dialogRate != null && dialogRate.isVisible() && dialogRate.getColor().a > 0.99f)
                        dialogRate.removeDialog();
                }

                // Drops any touch in progress so a held button cannot fire after the key action.
                stage.cancelTouchFocus();

                return true;
            }
            return false;
        }
    };

    /**
     * Four edge sprites, each anchored to the matching edge of the 800 by 480 view, drawn above
     * the result content.
     */
    public class TopFrame extends Group
    {
        public TopFrame()
        {
            // No transform is needed for a fixed group, so its children draw with the batch
            // unchanged.
            setTransform(false);
            SpriteActor spriteActor;
            spriteActor = new SpriteActor(atlas2.createSprite("onUp"));
            spriteActor.setAnchorPoint(0.5f, 1.0f);
            spriteActor.setPosition(400, 480);
            addActor(spriteActor);
            spriteActor = new SpriteActor(atlas2.createSprite("onDown"));
            spriteActor.setAnchorPoint(0.5f, 0.0f);
            spriteActor.setPosition(400, 0);
            addActor(spriteActor);
            spriteActor = new SpriteActor(atlas2.createSprite("onLeft"));
            spriteActor.setAnchorPoint(0.0f, 0.5f);
            spriteActor.setPosition(0, 240);
            addActor(spriteActor);
            spriteActor = new SpriteActor(atlas2.createSprite("onRight"));
            spriteActor.setAnchorPoint(1.0f, 0.5f);
            spriteActor.setPosition(800, 240);
            addActor(spriteActor);
        }
    }

    /**
     * Transparent full-screen layer with a blinking hint; any touch on it runs showResult, and it
     * is hidden once the Continue slide-in begins.
     */
    public class FastEnd extends Group
    {
        public FastEnd()
        {
            setTransform(false);
            setSize(800, 480);

            // The group is sized to the whole view, so a touch anywhere not taken by an actor
            // above it reaches this listener.
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                {
                    showResult();
                    return true;
                }
            });

            Label label = new Label("Touch to Skip", style24_w);
            label.setPosition(400 - label.getPrefWidth() / 2, 20);
            // Fades to 0.2 over 0.8 s, snaps back to full, and repeats without end.
            label.addAction(Actions.repeat(-1, Actions.sequence(
                    Actions.alpha(0.2f, 0.8f),
                    Actions.alpha(1.0f, 0.0f)
            )));
            addActor(label);
        }
    }

    /**
     * Experience bar that animates a fill across level boundaries: the fill runs from
     * sourcePercent to targetPercent, wraps at each whole level and bumps the shared level label
     * each time it wraps.
     */
    public class LevelBar extends Group
    {
        /**
         * Pixel length of the stretched background; the fill spans LENGTH - 2 pixels.
         */
        private static final float LENGTH = 335.0f;
        private static final float SPEED = 2.0f;

        private SpriteActor middle;
        private SpriteActor right;
        private SpriteActor light;

        /**
         * percent is the fraction shown now; the source and target values may exceed 1 when the
         * animation crosses levels.
         */
        private float percent;
        private float sourcePercent;
        private float targetPercent;
        private float nowPercent;

        /**
         * Level shown by the label during the animation, kept apart from the scene's level fields.
         */
        private int nowLevel;
        private float totalTime;
        private float nowTime;

        public LevelBar()
        {
            setTransform(false);
            SpriteActor spriteActor;
            // Layers from back to front: left frame cap, stretched background, mirrored right
            // frame cap, then the fill's left cap, stretched fill, right cap and highlight.
            spriteActor = new SpriteActor(atlas2.createSprite("barExp", 0));
            spriteActor.setAnchorPoint(0, 0.5f);
            addActor(spriteActor);
            spriteActor = new SpriteActor(atlas2.createSprite("barExp", 1));
            spriteActor.setAnchorPoint(0, 0.5f);
            spriteActor.setPosition(2, 0);
            // Scale is half the pixel length, the same halving setPercent applies to the fill.
            spriteActor.setScaleX(LENGTH / 2);
            addActor(spriteActor);
            spriteActor = new SpriteActor(atlas2.createSprite("barExp", 0));
            spriteActor.setAnchorPoint(0, 0.5f);
            spriteActor.setPosition(339, 0);
            spriteActor.setScaleX(-1);
            addActor(spriteActor);
            spriteActor = new SpriteActor(atlas2.createSprite("barExp", 4));
            spriteActor.setAnchorPoint(0, 0.5f);
            spriteActor.setPosition(1, 0);
            addActor(spriteActor);
            spriteActor = new SpriteActor(atlas2.createSprite("barExp", 2));
            spriteActor.setAnchorPoint(0, 0.5f);
            spriteActor.setPosition(3, 0);
            addActor(spriteActor);
            // The stretched fill whose scale tracks the percent.
            middle = spriteActor;

            spriteActor = new SpriteActor(atlas2.createSprite("barExp", 4));
            spriteActor.setAnchorPoint(0, 0.5f);
            spriteActor.setScaleX(-1);
            addActor(spriteActor);
            // Mirrored cap that follows the fill's end.
            right = spriteActor;
            spriteActor = new SpriteActor(atlas2.createSprite("barExp", 3));
            spriteActor.setAnchorPoint(0.5f, 0.5f);
            spriteActor.setVisible(false);
            addActor(spriteActor);
            // Highlight at the fill's end, shown only while the fill is animating.
            light = spriteActor;

            // Reads the profile before start changes it, so the bar opens on the pre-game level.
            nowLevel = DataProfile.getProfile().getLevel();
            float nowExp = DataProfile.getProfile().getExp();
            float _maxExp = DataProfile.exps[nowLevel];
            setPercent(nowExp / _maxExp);
        }

        /**
         * Places the fill for a fraction of one level; at 0.5 the fill spans 166.5 pixels and the
         * end cap and highlight sit at x 171.5.
         */
        public void setPercent(float _percent)
        {
            float value = LENGTH - 2;
            middle.setScaleX(value * _percent / 2);
            right.setPosition(value * _percent + 3 + 2, 0);
            light.setPosition(value * _percent + 3 + 2, 0);
            percent = _percent;
        }

        /**
         * Animates from the current fraction by the given amount; the duration is twice the
         * amount, capped at 2 s, and is above 0 because start only calls this for a positive
         * amount.
         */
        public void addPercent(float _percent)
        {
            sourcePercent = percent;
            targetPercent = percent + _percent;
            totalTime = Math.min(_percent * 2, 2.0f);
            nowTime = 0;
            light.setVisible(true);
        }

        public float getPercent()
        {
            return percent;
        }

        public float getNeedTime(float _percent)
        {
            return Math.min(_percent * 2, 2.0f);
        }

        /**
         * Jumps to the final state and stops any animation by marking it complete; called from
         * showResult.
         */
        public void end(int level, float _percent)
        {
            nowLevel = level;
            labelExp.setText("Lv." + nowLevel);
            setPercent(_percent - (int) _percent);
            nowTime = totalTime;
            light.setVisible(false);
        }

        @Override
        public void act(float delta)
        {
            if (nowTime < totalTime)
            {
                nowTime += delta;
                if (nowTime > totalTime)
                {
                    nowTime = totalTime;
                    light.setVisible(false);
                }
                nowPercent = sourcePercent + nowTime / totalTime * (targetPercent - sourcePercent);
                nowPercent -= (int) nowPercent;
                // A fraction smaller than the last one means the fill wrapped past a full level,
                // e.g. 0.93 then 0.1, so the level label goes up by one.
                if (nowPercent < percent)
                {
                    nowLevel += 1;
                    labelExp.setText("Lv." + nowLevel);
                }
                setPercent(nowPercent);
            }

            super.act(delta);
        }
    }

    /**
     * Level-up dialog: a dimmed full-screen group showing the new level, the life, money and gem
     * rewards, an unlocked gun if any, and a particle effect; it opens and closes with a short
     * scale pop and fade.
     */
    public class DialogLevelUp extends Group
    {
        private Label level;
        private SpriteActor gun;
        private Label gunUnlockLabel;
        private SpriteActor hero;
        private Label numLife;
        private Label numMoney;
        private Label numGem;

        private ParticleEffect effect;
        private float effectDelta;

        public DialogLevelUp()
        {
            initDialog();
            init();
        }

        private void initDialog()
        {
            // Hidden and full-screen until addDialog; the centre origin makes the scale pop grow
            // from the middle.
            setVisible(false);
            setSize(800, 480);
            setOrigin(400, 240);

            // One white sprite, tinted black at 85% and scaled 800 by 480, dims everything behind
            // the dialog.
            SpriteActor spriteActor = new SpriteActor(atlas3.createSprite("white"));
            spriteActor.setColor(new Color(0, 0, 0, 0.85f));
            spriteActor.setScaleX(800);
            spriteActor.setScaleY(480);
            addActor(spriteActor);
            spriteActor = new SpriteActor(atlas2.createSprite("dialog"));
            spriteActor.setAnchorPoint(0.5f, 0.5f);
            spriteActor.setPosition(400, 240);
            addActor(spriteActor);

            ButtonA buttonA;
            // Back button closes the dialog the same way the back key does.
            buttonA = new ButtonA(
                    atlas2.createSprite("buttonBack", 0),
                    atlas2.createSprite("titleBack"),
                    atlas2.createSprite("buttonBack", 1),
                    null)
            {
                @Override
                public void clicked()
                {
                    removeDialog();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_BACK);
                }
            };
            buttonA.addSize(20, 20);
            buttonA.setPosition(125, 380);
            addActor(buttonA);
        }

        private void init()
        {
            SpriteActor spriteActor;
            // One sprite anchored at its bottom-right corner at the same point, mirrored so the
            // four copies fan out into each quadrant around it.
            SpriteActor[] light = new SpriteActor[4];
            for (int i = 0; i < 4; ++i)
            {
                spriteActor = new SpriteActor(atlas2.createSprite("underLevel"));
                spriteActor.setAnchorPoint(1.0f, 0.0f);
                spriteActor.setPosition(400, 344);
                addActor(spriteActor);
                light[i] = spriteActor;
            }
            light[1].setScale(-1, 1);
            light[2].setScale(1, -1);
            light[3].setScale(-1, -1);

            spriteActor = new SpriteActor(atlas2.createSprite("titleUnder"));
            spriteActor.setAnchorPoint(0.5f, 0.5f);
            spriteActor.setPosition(400, 182);
            addActor(spriteActor);

            hero = new SpriteActor(atlas2.createSprite("hero"));
            hero.setAnchorPoint(0.5f, 0.5f);
            hero.setPosition(364, 244);
            addActor(hero);

            // Three backing strips and nine-patch frames at the same three positions, one per
            // reward.
            SpriteActor[] borderUnder = new SpriteActor[3];
            for (int i = 0; i < 3; ++i)
            {
                spriteActor = new SpriteActor(atlas2.createSprite("levelBorder", 1));
                spriteActor.setAnchorPoint(0, 1);
                spriteActor.setScaleX(32.4f);
                addActor(spriteActor);
                borderUnder[i] = spriteActor;
            }
            borderUnder[0].setPosition(142, 102);
            borderUnder[1].setPosition(319, 102);
            borderUnder[2].setPosition(496, 102);

            Image[] imageBorder = new Image[3];
            for (int i = 0; i < 3; ++i)
            {
                NinePatch ninePatch = new NinePatch(atlas2.createSprite("levelBorder", 0), 6, 6, 6, 6);
                ninePatch.setMiddleWidth(150);
                ninePatch.setMiddleHeight(50);
                Image image = new Image(ninePatch);
                addActor(image);
                imageBorder[i] = image;
            }
            imageBorder[0].setPosition(142, 102);
            imageBorder[1].setPosition(319, 102);
            imageBorder[2].setPosition(496, 102);

            spriteActor = new SpriteActor(atlas2.createSprite("heart"));
            spriteActor.setAnchorPoint(0.5f, 0.5f);
            spriteActor.setPosition(171, 131);
            addActor(spriteActor);
            spriteActor = new SpriteActor(atlas2.createSprite("money"));
            spriteActor.setAnchorPoint(0.5f, 0.5f);
            spriteActor.setPosition(348, 131);
            addActor(spriteActor);
            spriteActor = new SpriteActor(atlas2.createSprite("gem"));
            spriteActor.setAnchorPoint(0.5f, 0.5f);
            spriteActor.setPosition(525, 131);
            addActor(spriteActor);

            // Hidden until setLevel finds a gun unlocked at the new level.
            gun = new SpriteActor();
            gun.setAnchorPoint(0.5f, 0.5f);
            gun.setVisible(false);
            gun.setScale(1.3f);
            addActor(gun);

            Label label;
            label = new Label("LEVEL UP", style32_w);
            label.setPosition(341, 324);
            addActor(label);
            level = new Label("Lv.12", style32_w);
            level.setPosition(399, 183);
            addActor(level);
            numLife = new Label("+ 999", style24_w);
            numLife.setPosition(220, 107);
            addActor(numLife);
            numMoney = new Label("x 999", style24_w);
            numMoney.setPosition(392, 107);
            addActor(numMoney);
            numGem = new Label("x 999", style24_w);
            numGem.setPosition(570, 107);
            addActor(numGem);

            gunUnlockLabel = new Label("Unlock", style32_w);
            gunUnlockLabel.setVisible(false);
            addActor(gunUnlockLabel);

            // Copies the cached effect so this dialog can run its own instance.
            effect = new ParticleEffect(AnimationCache.getCache().lvEffect);
            effect.setPosition(400, 240);
            effect.start();
        }

        /**
         * Recomputes the same reward formulas start applied to the profile, so the shown numbers
         * match what was granted.
         */
        public void setLevel(int toLevel, int deltaLevel)
        {
            int nowLevel = toLevel - deltaLevel;
            int nextLevel = toLevel;
            int upLevel = deltaLevel;

            level.setText("Lv." + toLevel);
            numLife.setText("+ " + DataProfile.levelUpLife * upLevel);
            numMoney.setText("x " + DataProfile.levelUpMoney * (nowLevel + nextLevel - 1) * (nextLevel - nowLevel) / 2);
            numGem.setText("x " + DataProfile.levelUpGem * (nowLevel + nextLevel - 1) * (nextLevel - nowLevel) / 2);

            // Only the gun for the final level is looked up, not those of levels skipped over.
            DataGun dataGun = DataGun.unlockGun(toLevel);
            if (dataGun != null)
            {
                gun.setSprite(atlas3.createSprite("gun", dataGun.getId()));
                gun.setPosition(480, 240);
                gun.setVisible(true);
                gunUnlockLabel.setVisible(true);
                gunUnlockLabel.setPosition(535, 183);

                // Shifts the hero and level text 80 pixels left to leave room for the gun on the
                // right.
                hero.setPosition(284, 244);
                level.setPosition(319, 183);
            }
            else
            {
                gun.setVisible(false);
                gunUnlockLabel.setVisible(false);

                hero.setPosition(364, 244);
                level.setPosition(399, 183);
            }
        }

        /**
         * Starts transparent and untouchable, pops in while fading to full, and becomes touchable
         * only after the pop, so it cannot be dismissed mid-animation.
         */
        public void addDialog()
        {
            clearActions();
            addAction(Actions.sequence(
                    Actions.scaleTo(1.1f, 1.1f, 0.1f),
                    Actions.scaleTo(1.0f, 1.0f, 0.1f),
                    Actions.touchable(Touchable.enabled)
            ));
            addAction(Actions.alpha(1.0f, 0.1f));
            getColor().a = 0;
            setVisible(true);
            setTouchable(Touchable.disabled);
            // Enables the blocking layer so the screen behind cannot be touched while the dialog
            // is open.
            underDialog.setTouchable(Touchable.enabled);
            DataSoundManager.getData().playSound(DataSoundManager.SOUND_LEVELUP);
            Doodle.closeFeatureView();
        }

        /**
         * Disables touch at once so the back button cannot fire twice, pops, then hides itself,
         * releases the blocking layer and reopens the feature view.
         */
        public void removeDialog()
        {
            clearActions();
            addAction(
                    Actions.sequence(
                            Actions.scaleTo(1.1f, 1.1f, 0.1f),
                            Actions.scaleTo(1.0f, 1.0f, 0.1f),
                            Actions.visible(false),
                            Actions.addAction(Actions.touchable(Touchable.disabled), underDialog),
                            Actions.run(new Runnable() {
                                @Override
                                public void run()
                                {
                                    Doodle.showFeatureView(70, 17, 730, 100);
                                }
                            })
                    )
            );
            // Runs alongside the pop and fades out over its second half.
            addAction(Actions.sequence(
                    Actions.delay(0.1f),
                    Actions.alpha(0.0f, 0.1f)
            ));
            setTouchable(Touchable.disabled);
        }

        /**
         * Time from act accumulates, including while hidden, and is handed to the effect on the
         * next draw.
         */
        @Override
        public void act(float delta)
        {
            super.act(delta);
            effectDelta += delta;
        }

        /**
         * The effect draws after the children, so it appears on top, and consumes the accumulated
         * time so each interval advances it once.
         */
        @Override
        public void draw(Batch batch, float parentAlpha)
        {
            super.draw(batch, parentAlpha);
            effect.draw(batch, effectDelta);
            effectDelta = 0;
        }
    }

    /**
     * Rate prompt built only when needed, with the same dimmed shell as the level-up dialog but no
     * back button; closing goes through Later, Rate or the back key.
     */
    public class DialogRate extends Group
    {
        public DialogRate()
        {
            initDialog();
            init();
        }

        private void initDialog()
        {
            setVisible(false);
            setSize(800, 480);
            setOrigin(400, 240);

            SpriteActor spriteActor = new SpriteActor(atlas3.createSprite("white"));
            spriteActor.setColor(new Color(0, 0, 0, 0.85f));
            spriteActor.setScaleX(800);
            spriteActor.setScaleY(480);
            addActor(spriteActor);
            spriteActor = new SpriteActor(atlas2.createSprite("dialog"));
            spriteActor.setAnchorPoint(0.5f, 0.5f);
            spriteActor.setPosition(400, 240);
            addActor(spriteActor);
        }

        private void init()
        {
            ButtonA buttonA;

            // Later closes the dialog without recording a rating click.
            buttonA = new ButtonA(
                    atlas2.createSprite("buttonLeft"),
                    atlas2.createSprite("titleLater"),
                    atlas2.createSprite("buttonLeft", 1),
                    null) {
                @Override
                public void clicked()
                {
                    removeDialog();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                }
            };
            buttonA.addSize(20, 20);
            buttonA.setPosition(205, 100);
            addActor(buttonA);

            // Rate opens the rating flow, closes the dialog and records the click in the profile.
            buttonA = new ButtonA(
                    atlas2.createSprite("buttonRight"),
                    atlas2.createSprite("titleRate"),
                    null,
                    atlas2.createSprite("buttonLeft", 1)
            ) {
                @Override
                public void clicked()
                {
                    Doodle.showRate();
                    removeDialog();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                    DataProfile.getProfile().clickRate();
                }
            };
            buttonA.addSize(20, 20);
            buttonA.setPosition(600, 100);
            addActor(buttonA);

            Label label;
            label = new Label("RATE ZOMBIE KILLER", style32_r);
            label.setPosition(400 - label.getPrefWidth() / 2, 325);
            addActor(label);

            label = new Label("Please rate us 5 stars on the Google Play, proceed?", style24_w);
            label.setPosition(400 - label.getPrefWidth() / 2, 245);
            addActor(label);

            // Five star sprites spaced by their width plus 20 pixels and centred on x 400.
            for (int i = -2; i <= 2; ++i)
            {
                SpriteActor ss = new SpriteActor(atlas2.createSprite("gunLevel", 1));
                ss.setAnchorPoint(0.5f, 0.5f);
                ss.setPosition(400 + i * (ss.getWidth() + 20), 180);
                ss.setScale(1.5f);
                addActor(ss);
            }
        }

        /**
         * Waits 0.2 s, then pops and fades in together, enabling touch only when both finish; the
         * showing is recorded in the profile right away.
         */
        public void addDialog()
        {
            clearActions();
            addAction(Actions.sequence(
                    Actions.delay(0.2f),
                    Actions.parallel(
                            Actions.sequence(
                                    Actions.scaleTo(1.1f, 1.1f, 0.1f),
                                    Actions.scaleTo(1.0f, 1.0f, 0.1f)),
                            Actions.alpha(1.0f, 0.1f)
                    ),
                    Actions.touchable(Touchable.enabled)
            ));
            getColor().a = 0;
            setVisible(true);
            setTouchable(Touchable.disabled);
            underDialog.setTouchable(Touchable.enabled);
            DataProfile.getProfile().setRateShowed();
        }

        /**
         * Same close sequence as the level-up dialog, without reopening the feature view.
         */
        public void removeDialog()
        {
            clearActions();
            addAction(
                    Actions.sequence(
                            Actions.scaleTo(1.1f, 1.1f, 0.1f),
                            Actions.scaleTo(1.0f, 1.0f, 0.1f),
                            Actions.visible(false),
                            Actions.addAction(Actions.touchable(Touchable.disabled), underDialog)
                    )
            );
            addAction(Actions.sequence(
                    Actions.delay(0.1f),
                    Actions.alpha(0.0f, 0.1f)
            ));
            setTouchable(Touchable.disabled);
        }
    }
}
