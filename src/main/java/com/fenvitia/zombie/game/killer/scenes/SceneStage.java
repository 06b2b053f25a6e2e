/*
 * Builds the stage-selection screen: a looping carousel of ten stage cards that the player drags,
 * flings and taps, plus shop, next and back buttons, a currency bar, a video-reward button and two
 * popup dialogs. A full-screen gesture actor forwards touches to StageList. StageList turns one
 * scroll offset, baseLine, into every card's position and scale, coasts after a fling, snaps to
 * the nearest card once released, and swaps the name shown under the centered card. The Next
 * button and a tap on the centered card both go through next(), which leaves for the level scene
 * only when that set is unlocked. Video callbacks open a Dialog, which enables a full-screen
 * blocker beneath it until it closes, and the back key closes an open dialog before it leaves the
 * scene.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.ButtonA;
import com.fenvitia.zombie.game.killer.base.ButtonVideo;
import com.fenvitia.zombie.game.killer.base.CachedLabel;
import com.fenvitia.zombie.game.killer.base.LabelCache;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.bit.Help;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.director.TransformScene;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceVideoDialog;

public class SceneStage extends BaseScene implements InterfaceVideoDialog {

    private BitmapFont font32;
    private BitmapFont font;

    private TextureAtlas atlas1;
    private TextureAtlas atlas2;
    private TextureAtlas atlas3;

    private TextureAtlas atlas3_gun;

    /**
     * Passed to every CachedLabel built on this screen. It is created before the list and the
     * profile bar, because their constructors hand it to their labels.
     */
    private LabelCache labelCache;

    private StageList list;

    private Label.LabelStyle style32_red;
    private Label.LabelStyle style32_white;

    private Help help;

    /**
     * Full-screen, normally untouchable actor added above the list, the buttons and the gesture
     * area. A dialog enables it while open so touches stop there instead of reaching the screen
     * below.
     */
    private Actor underDialog;
    private Dialog dialogVideoMoney;
    private Dialog dialogVideoUnActive;

    /**
     * initAtlas must run first, because initStage and every inner group constructor read the
     * atlases, fonts and label styles it fills.
     */
    public SceneStage() {
        initAtlas();
        initStage();
    }

    private void initAtlas() {
        AssetManager assetManager = Director.getAssetManager();
        atlas1 = assetManager.get("background2", TextureAtlas.class);
        atlas2 = assetManager.get("ui.pack", TextureAtlas.class);
        atlas3 = assetManager.get("uiStage.pack", TextureAtlas.class);
        atlas3_gun = assetManager.get("uiGun.pack", TextureAtlas.class);

        font = AnimationCache.getCache().font_1_24;
        font32 = AnimationCache.getCache().font_1_32;
        style32_red = new Label.LabelStyle(font32, Color.RED);
        style32_white = new Label.LabelStyle(font32, Color.WHITE);
    }

    /**
     * Children are added in draw order, and scene2d hit-tests later children first. The gesture
     * actor therefore sits above the carousel, the blocker sits above everything the dialogs
     * cover, and the dialogs and help sit on top.
     */
    private void initStage() {
        stage.addActor(new SpriteActor(atlas1.createSprite("background")));
        labelCache = new LabelCache();

        // Background art for the carousel, centered at 400,224 so its mirrored quarters meet at
        // the carousel's middle.
        UnderList underList = new UnderList();
        underList.setPosition(400, 224);
        stage.addActor(underList);

        // Holds only the name label of the currently centered stage, 125 units above the carousel
        // center. StageList replaces its content through changeDetail.
        Group listDetail = new Group();
        listDetail.setTransform(false);
        listDetail.setPosition(400, 224 + 125);
        stage.addActor(listDetail);

        list = new StageList(listDetail);
        list.setPosition(405, 217);
        stage.addActor(list);

        ButtonA buttonLeft = new ButtonA(atlas2.createSprite("buttonLeft"),
                atlas2.createSprite("titleShop"),
                atlas2.createSprite("buttonLeft", 1),
                null) {
            @Override
            public void clicked() {
                // Calls help.nextLevel(8) before switching to the shop scene.
                help.nextLevel(8);
                TransformScene.stageToShop();
                DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
            }
        };
        buttonLeft.addSize(20, 20);
        buttonLeft.setPosition(150, 50);
        stage.addActor(buttonLeft);



        ButtonA buttonRight = new ButtonA(atlas2.createSprite("buttonRight"),
                atlas2.createSprite("titleNext"),
                null,
                atlas2.createSprite("buttonLeft", 1)
                ) {
            @Override
            public void clicked() {
                // Same path as tapping the centered card, so the lock check and the saved level
                // set stay identical for both.
                next();
            }
        };
        buttonRight.addSize(20, 20);
        buttonRight.setPosition(650, 50);
        stage.addActor(buttonRight);

        ButtonA buttonBack = new ButtonA(atlas2.createSprite("buttonBack"),
                atlas2.createSprite("titleBack"),
                atlas2.createSprite("buttonBack", 1),
                null) {
            @Override
            public void clicked() {
                TransformScene.toBack();
                DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_BACK);
            }
        };
        buttonBack.addSize(30, 30);
        buttonBack.setPosition(80, 440);
        stage.addActor(buttonBack);

        Profile profile = new Profile();
        profile.setPosition(0, 438);
        stage.addActor(profile);

        TopFrame topFrame = new TopFrame();
        topFrame.setTouchable(Touchable.disabled);
        stage.addActor(topFrame);

        stage.addActor(labelCache);

        // Invisible 800x260 strip from y 110 to 370 that catches the drag, fling and tap gestures
        // for the carousel. It lies above the cards, so the cards themselves never receive
        // touches.
        Actor actor = new Actor();
        actor.setPosition(0,110);
        actor.setSize(800, 260);
        // gestureListener and backListener are field initializers, which run before this
        // constructor body, so both are already non-null here.
        actor.addListener(gestureListener);
        stage.addActor(actor);

        // Reports video events back through the InterfaceVideoDialog methods of this scene.
        ButtonVideo buttonVideo = new ButtonVideo(this, atlas2, atlas3_gun, 0);
        buttonVideo.setPosition(717, 380);
        stage.addActor(buttonVideo);

        underDialog = new Actor();
        underDialog.setSize(800, 480);
        underDialog.setTouchable(Touchable.disabled);
        stage.addActor(underDialog);

        dialogVideoUnActive = new DialogVideoUnActive();
        stage.addActor(dialogVideoUnActive);

        dialogVideoMoney = new DialogVideoMoney();
        stage.addActor(dialogVideoMoney);

        // Never added to the stage. Key events still reach its listener because the stage sends
        // key input to whichever actor holds keyboard focus.
        Actor actorBack = new Actor();
        actorBack.addListener(backListener);
        stage.setKeyboardFocus(actorBack);

        help = new Help(this);
        stage.addActor(help);

        Gdx.input.setInputProcessor(stage);
        // Catching the back key keeps the platform from handling it, so backListener decides
        // between closing a dialog and leaving the scene.
        Gdx.input.setCatchBackKey(true);

    }

    /**
     * Shared by the Next button and the card tap. It reads the id of the centered card from the
     * list, refuses locked sets with the forbid sound, and otherwise saves that set as current
     * before switching scenes.
     */
    private void next() {
        int id = list.getStageId();
        DataLevel.LevelSet levelSet = DataLevel.getData().getLevelSet(id);
        if (!levelSet.getUnlocked()) {
            DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
            return;
        }
        DataUI.getInstance().setCurLevelSetAndSave(levelSet);
        TransformScene.stageToLevel();
        DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
    }

    /**
     * A half tap square of 2 means a drag of more than a couple of units is no longer a tap, so
     * dragging a card never triggers next(). The 0.15 s is the fling delay limit.
     */
    private ActorGestureListener gestureListener = new ActorGestureListener(2, 0.4f, 1.1f, 0.15f) {

        private float startX;

        @Override
        public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only the first pointer drives the list. startMove snapshots baseLine and stops both
            // snapping and any fling in progress.
            if (pointer > 0) return;
            list.startMove();
            startX = x;
        }

        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
            // Applies the total finger travel since touch down to the snapshot, not the per-event
            // delta, so the cards stay under the finger without drift.
            list.doMove(x - startX);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (pointer > 0) return;
            // Re-enables snapping. If a fling is active, act still waits until fastMoving clears
            // before snapping.
            list.endMove();
        }

        @Override
        public void fling(InputEvent event, float velocityX, float velocityY, int button) {
            // Halves the fling velocity and clamps it to ±1000. For example, 3000 gives 1500,
            // clamped to 1000. At the 1000/s deceleration in act, that coasts for 1 s and about
            // 500 units, close to three cards.
            float speed = velocityX * 0.5f;
            if (speed > 1000) speed = 1000;
            if (speed < -1000) speed = -1000;
            list.addSpeed(speed);
        }

        @Override
        public void tap(InputEvent event, float x, float y, int count, int button) {
            // Coordinates are relative to the gesture actor at y 110, so this box is stage x
            // 290–524, y 150–292, around the centered card. Requiring getStoped means the tapped
            // card is the one curId names.
            if (y > 40 && y < 182 && x > 290 && x < 524 && list.getStoped()) {
                next();
            }
        }
    };

    private InputListener backListener = new InputListener() {
        @Override
        public boolean keyDown(InputEvent event, int keycode) {
            boolean ret = false;
            // Consumes BACK and DEL. A dialog counts as open only once its fade-in has pushed
            // alpha above 0.99, and the unactive dialog is checked before the money dialog.
            if (keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {
                if (dialogVideoUnActive.isVisible() && dialogVideoUnActive.getColor().a > 0.99f) {
                    dialogVideoUnActive.removeDialog();
                }
                else if (dialogVideoMoney.isVisible() && dialogVideoMoney.getColor().a > 0.99f) {
                    dialogVideoMoney.removeDialog();
                }
                else {
                    // cancelTouchFocus stops listeners that still hold a touch, such as a drag in
                    // progress, from getting further events while the scene changes.
                    TransformScene.toBack();
                    stage.cancelTouchFocus();
                }
                ret = true;
            }
            return ret;
        }
    };

    /**
     * Circular carousel. baseLine is a scroll offset kept in 0..TOTAL_LENGTH, and card i sits at
     * baseLine + i*MIN_DIS, wrapped. A card whose line equals TOTAL_LENGTH/2 (880.5) is centered.
     * Since 880.5 is 5*MIN_DIS, every multiple of MIN_DIS centers exactly one card.
     */
    public class StageList extends Group {

        private static final float PIC_WIDTH = 243;

        private static final float DIS = 6;

        private static final float MAX_SCALE = 1f;
        /**
         * Half the spacing used next to the centered card. It widens the gap around the full-size
         * card compared with MIN_DIS between side cards.
         */
        private static final float MAX_DIS = 212.55f;
        private static final float MIN_SCALE = 0.7f;
        /**
         * Spacing between neighbouring cards along the line. Ten of them make TOTAL_LENGTH, so the
         * line wraps exactly once per full set.
         */
        private static final float MIN_DIS = 176.09999f;

        /**
         * Greatest sideways slide of the name label while its card moves one slot away.
         */
        private static final float MAX_DETAIL_LENGHT = 50f;

        private static final int PIC_NUM = 10;
        private static final float TOTAL_LENGTH = 1760.9999f;

        /**
         * Units per second that baseLine moves while snapping to the nearest card.
         */
        private static final float alignSpeed = 300f;
        /**
         * Units per second squared by which a fling's speed decays toward zero.
         */
        private static final float reduceSpeed = 1000f;

        private StageShow[] stages;
        private Group[] details;
        private Group detailRoot;

        /**
         * Scroll offset that setBaseLine keeps within 0..TOTAL_LENGTH.
         */
        private float baseLine = -1;

        /**
         * baseLine at touch down. doMove adds the finger travel to it.
         */
        private float startLine;

        private float speed;

        /**
         * stilling is true while no finger is dragging, which lets act snap. fastMoving is true
         * while a fling coasts.
         */
        private boolean stilling;
        private boolean fastMoving;

        /**
         * Index of the card whose name is shown. setDetail moves it one step each time the offset
         * passes almost a full slot.
         */
        private int curId;

        /**
         * Creates one card and one name group per level set 0..9. Only the cards become children
         * here; names are attached one at a time through detailRoot.
         */
        public StageList(Group detailRoot) {
            setTransform(false);
            this.detailRoot = detailRoot;

            stages = new StageShow[PIC_NUM];
            details = new Group[PIC_NUM];

            for (int i = 0; i < PIC_NUM; i++) {
                details[i] = new Detail(DataLevel.getData().getLevelSet(i));
                stages[i] = new StageShow(DataLevel.getData().getLevelSet(i));
                addActor(stages[i]);
            }

            // A set unlocked elsewhere takes priority. The list centers on it, plays the lock
            // flash once, then clears the flag so a later visit starts from the saved current set
            // instead.
            DataLevel.LevelSet levelSet = DataUI.getInstance().getUnlockedSet();
            if (levelSet != null) {
                int id = levelSet.getIndex();
                setStageId(id);
                stages[id].setLockFlush();
                DataUI.getInstance().setUnlockedSet(null);
            } else {
                setStageId(DataUI.getInstance().getCurLevelSetId());
            }

            stilling = true;
            fastMoving = false;
        }

        /**
         * changeDetail must run before setBaseLine, because setBaseLine calls setDetail, which
         * measures against the orgLine that changeDetail sets. For example, id 2 gives baseLine
         * 880.5 - 352.2 = 528.3, so card 2's line is 528.3 + 352.2 = 880.5, the center.
         */
        private void setStageId(int id) {
            changeDetail(id);

            baseLine = TOTAL_LENGTH * 0.5f - id * MIN_DIS;
            setBaseLine(baseLine);
        }

        private int getStageId() {
            return curId;
        }

        /**
         * Called from the gesture touchDown. Clearing fastMoving cancels a coast so the finger
         * takes over immediately.
         */
        public void startMove() {
            startLine = baseLine;
            stilling = false;
            fastMoving = false;
        }

        public void doMove(float moveX) {
            setBaseLine(startLine + moveX);
        }

        public void endMove() {
            startLine = baseLine;
            stilling = true;
        }

        /**
         * Starts a coast. Its sign sets the direction: positive moves baseLine up, which moves the
         * cards to the right.
         */
        public void addSpeed(float s) {
            fastMoving = true;
            speed = s;
        }

        /**
         * True only when not coasting and baseLine is within 5 units of a card slot, so the
         * centered card is settled.
         */
        public boolean getStoped() {
            return !fastMoving && getAligned();
        }

        @Override
        public void act(float delta) {
            // Moves the offset by speed*delta and pulls speed toward zero by reduceSpeed*delta.
            // Coasting stops on the frame the speed changes sign.
            if (fastMoving) {
                if (speed > 0) {
                    baseLine += speed * delta;
                    speed -= delta * reduceSpeed;
                    if (speed < 0) fastMoving = false;
                } else {
                    baseLine += speed * delta;
                    speed += delta * reduceSpeed;
                    if (speed > 0) fastMoving = false;
                }
                setBaseLine(baseLine);
            }

            // Snaps only when no finger is down and no fling is running. left and right are the
            // slot multiples around baseLine, which is never negative here, so the int cast acts
            // as a floor.
            if (!fastMoving && stilling) {
                float left = (int) (baseLine / MIN_DIS) * MIN_DIS;
                float right = left + MIN_DIS;
                float mid = (left + right) / 2;
                if (baseLine > left + 0.0001f || baseLine < right - 0.0001f) {
                    // Heads for the nearer slot and clamps there. For example, baseLine 300 lies
                    // between 176.1 and 352.2 with mid 264.15, so it rises to 352.2 and card 3
                    // becomes centered.
                    if (baseLine < mid) {
                        baseLine -= delta * alignSpeed;
                        if (baseLine < left) baseLine = left;
                    } else {
                        baseLine += delta * alignSpeed;
                        if (baseLine > right) baseLine = right;
                    }
                    setBaseLine(baseLine);
                }
            }
            super.act(delta);
        }

        /**
         * Wraps the offset, then lays out every card from it and updates the name label. Every
         * scroll path (drag, fling, snap, initial id) ends here.
         */
        public void setBaseLine(float line) {
            baseLine = line;

            if (baseLine > TOTAL_LENGTH) baseLine -= TOTAL_LENGTH;
            if (baseLine < 0) baseLine += TOTAL_LENGTH;

            // baseLine is at most TOTAL_LENGTH and i*MIN_DIS at most 9 slots, so one subtraction
            // is enough to bring curLine back into range.
            for (int i = 0; i < stages.length; i++) {
                float curLine = baseLine + i * MIN_DIS;

                if (curLine > TOTAL_LENGTH){
                    curLine -= TOTAL_LENGTH;
                }
                float x;
                float scale = MIN_SCALE;

                // Cards more than one slot from the center keep MIN_SCALE and MIN_DIS spacing,
                // shifted out by the wider MAX_DIS gap. At curLine 704.4 this gives x = -212.55,
                // which matches the middle formula at its edge, so cards do not jump.
                if (curLine < TOTAL_LENGTH * 0.4f) {
                    x = curLine + MIN_DIS - TOTAL_LENGTH * 0.5f - MAX_DIS;
                } else if (curLine > TOTAL_LENGTH * 0.6f) {
                    x = curLine + MAX_DIS - MIN_DIS - TOTAL_LENGTH * 0.5f;
                } else {
                    // Within one slot of the center, distance is stretched by MAX_DIS/MIN_DIS and
                    // scale falls linearly from 1 to 0.7. For example, curLine 792.45 (half a slot
                    // left) gives x about -106.3 and scale 0.85.
                    x = (curLine - TOTAL_LENGTH * 0.5f) * MAX_DIS / MIN_DIS;
                    scale = MAX_SCALE - Math.abs((curLine - TOTAL_LENGTH * 0.5f) / MIN_DIS) * (MAX_SCALE - MIN_SCALE);
                }
                stages[i].setX(x);
                stages[i].setScale(scale);
            }

            setDetail();
        }

        private float orgLine;

        /**
         * Measures how far the offset has moved from the one that centers curId, wrapped into
         * ±352.2 so a step across the wrap point still reads as small.
         */
        private void setDetail() {

            if (orgLine < 0) {
                orgLine = baseLine;
            }

            float dis = baseLine - orgLine;

            if (dis > TOTAL_LENGTH * 0.2f) dis = -(TOTAL_LENGTH - dis);
            if (dis < -TOTAL_LENGTH * 0.2f) dis += TOTAL_LENGTH;

            // Hands the label to the neighbour once the move is just under one slot. A falling
            // offset moves the cards left and brings curId+1 to the center. The modulo keeps the
            // index in 0..9 in both directions.
            if (dis < -175.99998f) {
                changeDetail((curId + 1) % PIC_NUM);
            } else if (dis > 175.99998f) {
                changeDetail(((curId + PIC_NUM) - 1) % PIC_NUM);
            } else {
                // Otherwise fades and slides the current name. For example, dis -88.05 gives alpha
                // 0.5 and x -25.
                details[curId].getColor().a = 1 - Math.abs(dis) / MIN_DIS;
                details[curId].setX(dis / MIN_DIS * MAX_DETAIL_LENGHT);
            }
        }

        /**
         * Shows only the given set's name, resets its slide and fade, and records the offset that
         * centers it, wrapped into 0..TOTAL_LENGTH, as the reference for setDetail.
         */
        private void changeDetail(int id) {
            detailRoot.clear();
            detailRoot.addActor(details[id]);
            details[id].setPosition(0, 0);
            details[id].getColor().a = 1;
            curId = id;

            orgLine = TOTAL_LENGTH * 0.5f - id * MIN_DIS;
            if (orgLine > TOTAL_LENGTH) orgLine -= TOTAL_LENGTH;
            if (orgLine < 0) orgLine += TOTAL_LENGTH;
        }

        /**
         * Looser than the snap in act: within 5 units of either neighbouring slot counts as
         * aligned, so a tap is accepted just before the snap finishes.
         */
        private boolean getAligned() {
            float left = (int) (baseLine / MIN_DIS) * MIN_DIS;
            float right = left + MIN_DIS;
            return Math.abs(baseLine - left) < 5 || Math.abs(baseLine - right) < 5;
        }

        /**
         * Name of a level set, centered on the detail root's origin, drawn in a fixed RGB color.
         */
        public class Detail extends Group {

            public Detail(DataLevel.LevelSet levelSet) {
                setTransform(false);
                Label.LabelStyle style = new Label.LabelStyle(font32, new Color(0xfd / 255f, 0x39 / 255f, 0x1c / 255f, 1));
                CachedLabel label = new CachedLabel(levelSet.getName(), style, labelCache);
                label.setPosition(-label.getWidth() / 2, -label.getHeight() / 2 + 5);
                addActor(label);
            }
        }

    }

    /**
     * One carousel card: the stage picture, plus a lock sprite for a locked set or three skull
     * sprites for an unlocked one. StageList positions it through setX and setScale.
     */
    public class StageShow extends Group {

        private SpriteActor[] skulls = new SpriteActor[3];
        private SpriteActor pic;
        private SpriteActor lock;

        public StageShow(DataLevel.LevelSet levelSet) {
            setTransform(false);

            pic = new SpriteActor(atlas3.createSprite("stage", levelSet.getPicIndex()));
            pic.setAnchorPoint(0.5f, 0.5f);
            addActor(pic);
            if (!levelSet.getUnlocked()) {
                lock = new SpriteActor(atlas3.createSprite("stageLock"));
                lock.setAnchorPoint(0.5f, 0.5f);
                addActor(lock);
            } else {
                for (int i = 0;i<3;i++) {
                    // Integer division gives thresholds 33, 66 and 100. A getComplete() of 70
                    // therefore shows two lit skulls and one dark one.
                    if (levelSet.getComplete() >= (i + 1) * 100 / 3) {
                        skulls[i] = new SpriteActor(atlas3.createSprite("stageSkull", 1));
                    } else {
                        skulls[i] = new SpriteActor(atlas3.createSprite("stageSkull", 0));
                    }
                    skulls[i].setAnchorPoint(0.5f, 0.5f);
                    addActor(skulls[i]);
                }
            }
        }

        /**
         * Creates the lock sprite if the card was built as unlocked, so the flash can play over a
         * set that has just opened.
         */
        public void setLockFlush() {
            if (lock == null) {
                lock = new SpriteActor(atlas3.createSprite("stageLock"));
                lock.setAnchorPoint(0.5f, 0.5f);
            }

            if (lock.getStage() == null) {
                addActor(lock);
            }

            // Blinks the lock out twice over 0.4 s each, fades it out over 0.8 s, then hides it,
            // leaving the card unlocked-looking.
            lock.addAction(Actions.sequence(
                    Actions.alpha(0, 0.4f),
                    Actions.alpha(1, 0),
                    Actions.alpha(0, 0.4f),
                    Actions.alpha(1, 0),
                    Actions.alpha(0, 0.8f),
                    Actions.visible(false)));
        }

        /**
         * Scales the children one by one instead of the group. The skulls are repositioned with
         * the scale, so at 1 they sit at x 45, 70, 95, y -46, and at 0.7 at 31.5, 49, 66.5, y
         * -32.2.
         */
        @Override
        public void setScale(float scaleXY) {
            pic.setScale(scaleXY);
            if (lock != null) {
                lock.setScale(scaleXY);
            }
            // skulls[0] is null for a card built locked, so the skull layout is skipped.
            if (skulls[0] != null) {
                for (int i = 0; i < 3; i++) {
                    skulls[i].setPosition((i * 25 + 45) * scaleXY, -46 * scaleXY);
                    skulls[i].setScale(scaleXY);
                }
            }
        }
    }

    /**
     * Four mirrored copies of the same under-art and four mirrored border lines, arranged around
     * the group origin, with the borders at y ±110.
     */
    public class UnderList extends Group {

        public UnderList() {
            setTransform(false);
            SpriteActor luBg = new SpriteActor(atlas3.createSprite("stageUnder"));
            luBg.setAnchorPoint(1, 0);
            addActor(luBg);

            SpriteActor ldBg = new SpriteActor(atlas3.createSprite("stageUnder"));
            ldBg.setAnchorPoint(1, 1);
            ldBg.setFlip(false, true);
            addActor(ldBg);

            SpriteActor ruBg = new SpriteActor(atlas3.createSprite("stageUnder"));
            ruBg.setAnchorPoint(0, 0);
            ruBg.setFlip(true, false);
            addActor(ruBg);

            SpriteActor rdBg = new SpriteActor(atlas3.createSprite("stageUnder"));
            rdBg.setAnchorPoint(0, 1);
            rdBg.setFlip(true, true);
            addActor(rdBg);

            SpriteActor luLine = new SpriteActor(atlas3.createSprite("stageBorder"));
            luLine.setAnchorPoint(1, 1);
            luLine.setPosition(0, 110);
            luLine.setFlip(false, true);
            addActor(luLine);

            SpriteActor ldLine = new SpriteActor(atlas3.createSprite("stageBorder"));
            ldLine.setAnchorPoint(1, 0);
            ldLine.setPosition(0, -110);
            addActor(ldLine);

            SpriteActor ruLine = new SpriteActor(atlas3.createSprite("stageBorder"));
            ruLine.setAnchorPoint(0, 1);
            ruLine.setPosition(0, 110);
            ruLine.setFlip(true, true);
            addActor(ruLine);

            SpriteActor rdLine = new SpriteActor(atlas3.createSprite("stageBorder"));
            rdLine.setAnchorPoint(0, 0);
            rdLine.setPosition(0, -110);
            rdLine.setFlip(true, false);
            addActor(rdLine);
        }
    }

    /**
     * Edge decorations along the 800x480 screen border. The stage disables touch on it so it never
     * blocks input to the actors beneath.
     */
    public class TopFrame extends Group {

        public TopFrame() {
            setTransform(false);
            SpriteActor up = new SpriteActor(atlas2.createSprite("onUp"));
            up.setAnchorPoint(0.5f, 1f);
            up.setPosition(400, 480);
            addActor(up);

            SpriteActor down = new SpriteActor(atlas2.createSprite("onDown"));
            down.setAnchorPoint(0.5f, 0f);
            down.setPosition(400, 0);
            addActor(down);

            SpriteActor left = new SpriteActor(atlas2.createSprite("onLeft"));
            left.setAnchorPoint(0f, 0.5f);
            left.setPosition(0, 240);
            addActor(left);

            SpriteActor right = new SpriteActor(atlas2.createSprite("onRight"));
            right.setAnchorPoint(1f, 0.5f);
            right.setPosition(800, 240);
            addActor(right);
        }
    }

    /**
     * Top bar anchored at its vertical middle. It shows the level with an experience bar, money
     * and gem counts each with an add button that opens the store, and the screen title.
     */
    public class Profile extends Group {

        private CachedLabel moneyNum;
        private CachedLabel gemNum;

        public Profile() {
            setTransform(false);

            DataProfile data = DataProfile.getProfile();
            int level = data.getLevel();
            int exp = data.getExp();
            int maxExp = data.getMaxExp();

            float curX = 46 * 3;

            Label.LabelStyle style24White = new Label.LabelStyle(font, Color.WHITE);

            CachedLabel label;

            // Pads the level to two digits, so level 7 reads LV:07.
            if (level < 10) {
                label = new CachedLabel("LV:0" + DataProfile.getProfile().getLevel(), style24White, labelCache);
            } else {
                label = new CachedLabel("LV:" + DataProfile.getProfile().getLevel(), style24White, labelCache);
            }

            label.setPosition(curX, -label.getHeight() / 2 + 2);
            addActor(label);
            curX += 16 * 3 + 4;

            // Frame of the experience bar. The filled part is drawn only when exp is above zero,
            // as a left cap, a stretched middle and a mirrored right cap.
            SpriteActor bar = new SpriteActor(atlas2.createSprite("barLevel", 0));
            bar.setAnchorPoint(0, 0.5f);
            bar.setPosition(curX, 0);
            addActor(bar);
            if (exp > 0) {
                curX += 2;
                SpriteActor exp1 = new SpriteActor(atlas2.createSprite("barLevel", 1));
                exp1.setAnchorPoint(0, 0.5f);
                exp1.setPosition(curX, 0);
                addActor(exp1);
                curX += 7;
                // Integer division makes a full bar 84 units when exp reaches maxExp. For example,
                // exp 50 of 200 gives 21, the middle piece is stretched 10.5 times, and the right
                // cap lands 21 units after it.
                int length = exp * 84 / maxExp;
                SpriteActor exp2 = new SpriteActor(atlas2.createSprite("barLevel", 2));
                exp2.setAnchorPoint(0, 0.5f);
                exp2.setPosition(curX, 0);
                exp2.setScaleX(length * 0.5f);
                addActor(exp2);
                curX += 7;
                curX += length;
                SpriteActor exp3 = new SpriteActor(atlas2.createSprite("barLevel", 1));
                exp3.setAnchorPoint(0, 0.5f);
                exp3.setPosition(curX, 0);
                exp3.setScaleX(-1);
                addActor(exp3);
            }
            curX = 320;

            SpriteActor moneyBar = new SpriteActor(atlas2.createSprite("moneyUnder"));
            moneyBar.setAnchorPoint(0, 0.5f);
            moneyBar.setPosition(curX, 0);
            addActor(moneyBar);

            curX += 3;

            SpriteActor money = new SpriteActor(atlas2.createSprite("money"));
            money.setAnchorPoint(0.5f, 0.5f);
            money.setPosition(curX, 0);
            addActor(money);

            curX = 320 + 124 + 15;

            SpriteActor btnRight1 = new SpriteActor(atlas2.createSprite("buttonAdd"));
            btnRight1.setAnchorPoint(0.5f, 0.5f);
            btnRight1.setPosition(curX, 0);
            btnRight1.addSize(15, 15);
            // Records which currency the store should use before switching to it. Consuming the
            // touch keeps it from reaching anything behind.
            btnRight1.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    DataUI.getInstance().curStoreLabel = DataUI.LABEL_MONEY;

                    TransformScene.toStore();

                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
                    return true;
                }
            });

            curX = 320 + 114;
            // Right-aligned, so the number ends at x 434 however many digits it has.
            moneyNum = new CachedLabel("" + DataProfile.getProfile().getmoney(), style24White, labelCache);
            moneyNum.setAlignment(Align.right);
            moneyNum.setPosition(curX - moneyNum.getWidth(), -moneyNum.getHeight() / 2 + 1);
            addActor(moneyNum);

            curX = 503;

            SpriteActor moneyBar1 = new SpriteActor(atlas2.createSprite("gemUnder"));
            moneyBar1.setAnchorPoint(0, 0.5f);
            moneyBar1.setPosition(curX, 0);
            addActor(moneyBar1);

            curX += 3;

            SpriteActor money1 = new SpriteActor(atlas2.createSprite("gem"));
            money1.setAnchorPoint(0.5f, 0.5f);
            money1.setPosition(curX, 0);
            addActor(money1);

            curX = 503 + 124 + 15;

            SpriteActor btnRight = new SpriteActor(atlas2.createSprite("buttonAdd"));
            btnRight.setAnchorPoint(0.5f, 0.5f);
            btnRight.setPosition(curX, 0);
            btnRight.addSize(15, 15);
            btnRight.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    DataUI.getInstance().curStoreLabel = DataUI.LABEL_GEM;

                    TransformScene.toStore();

                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);

                    return true;
                }
            });


            curX = 503 + 114;
            gemNum = new CachedLabel("" + DataProfile.getProfile().getgem(), style24White, labelCache);
            gemNum.setAlignment(Align.right);
            gemNum.setPosition(curX - gemNum.getWidth(), -gemNum.getHeight() / 2 + 1);
            addActor(gemNum);

            SpriteActor labelBg = new SpriteActor(atlas2.createSprite("underLabel"));
            labelBg.setAnchorPoint(0.5f, 0.5f);
            labelBg.setPosition(724, 0);
            addActor(labelBg);

            SpriteActor label1 = new SpriteActor(atlas2.createSprite("labelStage"));
            label1.setAnchorPoint(0.5f, 0.5f);
            label1.setPosition(724, 0);
            addActor(label1);

            // The two add buttons are added last so they draw above the bars and are hit-tested
            // before them.
            addActor(btnRight1);
            addActor(btnRight);
        }

        /**
         * Rewrites both counts every frame, so balance changes made while this screen is open show
         * up without rebuilding the bar.
         */
        @Override
        public void act(float delta) {
            moneyNum.setText("" + DataProfile.getProfile().getmoney());
            gemNum.setText("" + DataProfile.getProfile().getgem());

            super.act(delta);
        }
    }

    /**
     * Opens the reward dialog. The gem and spin callbacks do nothing on this screen.
     */
    @Override
    public void videoRewardMoney() {
        dialogVideoMoney.addDialog();
    }

    @Override
    public void videoRewardGem() {

    }

    @Override
    public void videoUnActive() {
        dialogVideoUnActive.addDialog();
    }

    @Override
    public void videoRewardSpin() {

    }

    /**
     * Full-screen popup: a stretched black sprite and a dialog panel centered at 400,240, which is
     * also the scale origin, so the pop effect grows from the center. Subclasses add content in
     * init, which the constructor calls, so it runs before any subclass field initializers.
     */
    public class Dialog extends Group {

        public Dialog() {
            initDialog();
            init();
        }

        protected void initDialog() {
            setVisible(false);

            setSize(800, 480);
            setOrigin(400, 240);

            SpriteActor bg = new SpriteActor(atlas2.createSprite("black"));
            bg.setScaleX(400);
            bg.setScaleY(240);
            addActor(bg);

            SpriteActor dialog = new SpriteActor(atlas2.createSprite("dialog"));
            dialog.setAnchorPoint(0.5f, 0.5f);
            dialog.setPosition(400, 240);
            addActor(dialog);
        }

        protected void init() {

        }

        protected void reset() {

        }

        /**
         * Starts transparent and untouchable. It pops to 1.1 and back over 0.2 s while fading in
         * over 0.1 s, and accepts touches only after the pop ends. The blocker is enabled at once
         * so the screen behind stops reacting.
         */
        public void addDialog() {
            reset();

            clearActions();
            // clearActions first, so reopening during a close animation cancels the pending hide
            // and blocker release.
            addAction(Actions.sequence(Actions.scaleTo(1.1f,1.1f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f), Actions.touchable(Touchable.enabled)));
            addAction(Actions.alpha(1,0.1f));

            getColor().a = 0;

            setVisible(true);
            setTouchable(Touchable.disabled);
            underDialog.setTouchable(Touchable.enabled);
        }

        /**
         * Disables touch immediately so the OK button cannot fire twice. It then pops, hides at
         * 0.2 s and only then releases the blocker. The alpha fade waits 0.1 s and also ends at
         * 0.2 s.
         */
        public void removeDialog() {
            clearActions();
            addAction(Actions.sequence(Actions.scaleTo(1.1f,1.1f, 0.1f),
                    Actions.scaleTo(1f, 1f, 0.1f),
                    Actions.visible(false),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {

                        }
                    }),
                    Actions.addAction(Actions.touchable(Touchable.disabled), underDialog)));
            addAction(Actions.sequence(Actions.delay(0.1f),Actions.alpha(0,0.1f)));
            setTouchable(Touchable.disabled);
        }
    }

    /**
     * Reward popup with an OK button that closes it and centered text showing a money icon with
     * +400.
     */
    public class DialogVideoMoney extends Dialog {
        public DialogVideoMoney() {
            super();
        }

        @Override
        protected void init() {
            ButtonA btnOK = new ButtonA(atlas2.createSprite("buttonCenter", 0),
                    atlas3_gun.createSprite("titleOK"),
                    atlas2.createSprite("buttonCenter", 1),
                    atlas2.createSprite("buttonCenter", 1)) {

                @Override
                public void clicked() {
                    removeDialog();

                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                }
            };
            btnOK.addHeight(30);
            btnOK.setPosition(400, 110);
            btnOK.getTitle().setPosition(0, -2);
            addActor(btnOK);

            Label text1 = new Label("REWARD", style32_red);
            text1.setPosition(80, 370);
            addActor(text1);

            Label text2 = new Label("Here is the reward for watching", style32_white);
            // Centers each line by subtracting half its preferred width from the screen middle,
            // 400.
            text2.setPosition(400 - text2.getPrefWidth() / 2, 280);
            addActor(text2);

            Label text3 = new Label("videos", style32_white);
            text3.setPosition(400 - text3.getPrefWidth() / 2, 220);
            addActor(text3);

            SpriteActor money = new SpriteActor(atlas2.createSprite("money"));
            money.setPosition(342, 160);
            addActor(money);

            Label text4 = new Label("+400", style32_red);
            text4.setPosition(402, 159);
            addActor(text4);
        }
    }

    /**
     * Popup shown when no video is ready. OK closes it the same way as the reward dialog.
     */
    public class DialogVideoUnActive extends Dialog {
        public DialogVideoUnActive() {
            super();
        }

        @Override
        protected void init() {
            ButtonA btnOK = new ButtonA(atlas2.createSprite("buttonCenter", 0),
                    atlas3_gun.createSprite("titleOK"),
                    atlas2.createSprite("buttonCenter", 1),
                    atlas2.createSprite("buttonCenter", 1)) {

                @Override
                public void clicked() {
                    removeDialog();

                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                }
            };

            btnOK.addHeight(30);
            btnOK.setPosition(400, 110);
            btnOK.getTitle().setPosition(0, -2);
            addActor(btnOK);

            Label text1 = new Label("Sorry", style32_white);
            text1.setPosition(400 - text1.getPrefWidth() / 2, 300);
            addActor(text1);

            Label text2 = new Label("Video is still on its way!", style32_white);
            text2.setPosition(400 - text2.getPrefWidth() / 2, 240);
            addActor(text2);

            Label text3 = new Label("Please wait ...", style32_white);
            text3.setPosition(400 - text3.getPrefWidth() / 2, 180);
            addActor(text3);
        }
    }
}
