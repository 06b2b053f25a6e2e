/*
 * Builds and runs the overlay that sits above the play scene, which shows a pause menu, a mission
 * fail or success screen, or a gem-purchase dialog for health or grenades. Each of these opens by
 * pausing parent.root and making this group visible and touchable. The pause menu and the dialogs
 * also route the back key to this group's own back actor until they close and restore the scene's
 * pauseBackActor. The showingLock flag is shared by all paths and stops a second pause or dialog
 * from opening while one is shown. The inner dialog and button classes use the outer atlases and
 * font and call back into the outer methods to close or resume.
 */
package com.fenvitia.zombie.game.killer.play;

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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fenvitia.zombie.game.killer.Doodle;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.ButtonA;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataResult;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.director.TransformScene;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

public class TierPause extends Group {
    /**
     * Scene being overlaid: its root is paused and unpaused, its back actor is swapped, and the
     * buy dialogs reach its tierControl and pass it to DataUI.
     */
    private ScenePlay parent;

    private SpriteActor black;
    private ButtonResume resume;
    private ButtonRetry retry;
    private ButtonQuit quit;
    private SpriteActor fail;
    private SpriteActor success;

    private BitmapFont font32;
    private TextureAtlas atlas1;
    private TextureAtlas atlas2;

    /**
     * Set by Retry and read once in doResume's fade-out callback, so parent.gameToPlace runs only
     * after the overlay is hidden and the root is unpaused.
     */
    private boolean gotoPlaceItem = false;
    /**
     * True from the moment pause, fail, success or a dialog opens until doResume's callback or
     * doRemoveDialog clears it; doPause and addDialog do nothing while it is set.
     */
    private boolean showingLock = false;

    /**
     * Dialog currently attached, or null when none is; the back listener uses it to choose between
     * closing the dialog and resuming.
     */
    private Dialog dialog;
    private DialogAddLife dialogLife;
    private DialogAddGrenade dialogGrenade;

    /**
     * Given to the parent through setBackActor while the pause menu or a dialog is open, so
     * back-key events reach backListener here.
     */
    private Actor backActor;

    public TierPause(ScenePlay parent) {
        this.parent = parent;
        initAtlas();
        initPic();
    }

    private void initAtlas() {
        AssetManager manager = Director.getAssetManager();
        atlas1 = manager.get("uiOver.pack", TextureAtlas.class);
        atlas2 = manager.get("control.pack", TextureAtlas.class);
        font32 = AnimationCache.getCache().font_1_32;
    }

    private void initPic() {
        // This actor is touchable by default and spans the 800x480 group area. Once the group is
        // enabled, touches anywhere on the overlay hit it and do not fall through to the game
        // below.
        Actor actor = new Actor();
        actor.setSize(800, 480);
        addActor(actor);

        // Shared by pause, fail and success. Each of those paths attaches it, and only doResume
        // detaches it; Dialog builds its own copy.
        black = new SpriteActor(atlas1.createSprite("black"));
        black.setScale(800, 480);

        // The three menu buttons are built once here but are attached only by doPause, so they are
        // absent during fail, success and dialog display.
        resume = new ButtonResume();
        resume.setPosition(400, 340);

        retry = new ButtonRetry();
        retry.setPosition(400, 240);

        quit = new ButtonQuit();
        quit.setPosition(400, 125);

        // fail and success are attached only by doFail and doSuccess, both centred on 400,240;
        // only fail is scaled up.
        fail = new SpriteActor(atlas1.createSprite("missionFail"));
        fail.setAnchorPoint(0.5f, 0.5f);
        fail.setPosition(400, 240);
        fail.setScale(1.11f);

        success = new SpriteActor(atlas1.createSprite("missionSuccess"));
        success.setAnchorPoint(0.5f, 0.5f);
        success.setPosition(400, 240);

        // Both dialogs are built eagerly and reused on every opening, so DialogAddGrenade keeps
        // its chosen count between openings.
        dialogLife = new DialogAddLife();
        dialogGrenade = new DialogAddGrenade();

        // Starts hidden, untouchable and fully transparent. doPause fades alpha from 0 to 1, while
        // addDialog sets it to 1 at once.
        setVisible(false);
        setTouchable(Touchable.disabled);
        getColor().a = 0;

        backActor = new Actor();
        backActor.addListener(backListener);
    }

    /**
     * The showingLock guard makes a repeated pause, or a pause while a dialog is open, a no-op.
     * The root is paused first, then the menu is attached and back-key handling is moved here, and
     * sounds stop immediately.
     */
    public void doPause() {
        if( !showingLock ) {
            showingLock = true;
            parent.root.setPause(true);
            setVisible(true);
            setTouchable(Touchable.enabled);
            addActor(black);
            addActor(resume);
            addActor(retry);
            addActor(quit);
            parent.setBackActor(backActor);
            // The feature view appears only after the 0.2 s fade finishes; doResume clears
            // actions, so a resume during the fade cancels it.
            addAction( Actions.sequence(Actions.alpha(1, 0.2f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    Doodle.showFeatureView(70, 17, 730, 100);
                }
            })));
            DataSoundManager.getData().stopAllSound();
        }
    }

    public void doResume() {
        // Touch is disabled at once so the buttons cannot fire again during the fade-out, and
        // showingLock stays set until the callback, so doPause is ignored during those 0.2 s.
        Doodle.closeFeatureView();
        setTouchable(Touchable.disabled);
        // Drops a fade-in still in progress, so its callback cannot show the feature view again.
        clearActions();

        addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // The callback runs after the 0.2 s fade-out. It detaches the menu, gives back-key
                // handling to the parent, hides the overlay and unpauses the root. It clears
                // showingLock last, so nothing can reopen before the teardown is complete.
                resume.remove();
                retry.remove();
                quit.remove();
                black.remove();
                parent.setBackActor(parent.pauseBackActor);
                setVisible(false);
                parent.root.setPause(false);
                if (gotoPlaceItem) {
                    // The flag is reset before gameToPlace is called, so each Retry triggers it
                    // exactly once.
                    gotoPlaceItem = false;
                    parent.gameToPlace();
                }
                showingLock = false;
            }
        })));
    }

    /**
     * Unlike doPause, there is no showingLock check, so this runs even over an open pause menu or
     * dialog. The backActor is not swapped, and nothing here clears the lock, because the sequence
     * ends by leaving the scene.
     */
    public void doFail() {
        showingLock = true;
        parent.root.setPause(true);
        setVisible(true);
        setTouchable(Touchable.enabled);
        addActor(black);
        addActor(fail);
        // Fades in over 1.5 s and holds for 2 s, so the failure result is recorded and the over
        // scene begins about 3.5 s after the call.
        addAction(Actions.sequence(Actions.alpha(1, 1.5f), Actions.delay(2), Actions.run(new Runnable() {
            @Override
            public void run() {
                DataResult.getResult().setSuccess(false);
                TransformScene.playToOver();
            }
        })));
        DataSoundManager.getData().stopAllSound();
        DataSoundManager.getData().playSound(DataSoundManager.SOUND_FAIL);
    }

    /**
     * Same path as doFail, but with the success sprite and sound, and the result set to true after
     * the same 1.5 s fade and 2 s hold.
     */
    public void doSuccess() {
        showingLock = true;
        parent.root.setPause(true);
        setVisible(true);
        setTouchable(Touchable.enabled);
        addActor(black);
        addActor(success);
        addAction(Actions.sequence(Actions.alpha(1, 1.5f), Actions.delay(2), Actions.run(new Runnable() {
            @Override
            public void run() {
                DataResult.getResult().setSuccess(true);
                TransformScene.playToOver();
            }
        })));
        DataSoundManager.getData().stopAllSound();
        DataSoundManager.getData().playSound(DataSoundManager.SOUND_SUCCESS);
    }

    /**
     * Opens the prebuilt health dialog through addDialog's showingLock guard.
     */
    public void doAddLife() {
        addDialog(dialogLife);
    }

    /**
     * Opens the prebuilt grenade dialog through the same guard, so its count is whatever was
     * chosen the last time it was open.
     */
    public void doAddGrenade() {
        addDialog(dialogGrenade);
    }

    /**
     * Ignored while anything else is shown. Overlay alpha jumps straight to 1 because the dialog
     * runs its own fade. The dialog is stored before the back actor is swapped, so backListener
     * can find it, and dialog.addDialog starts the pop-in last.
     */
    private void addDialog(Dialog d) {
        if( !showingLock ) {
            showingLock = true;
            dialog = d;
            parent.root.setPause(true);
            addActor(dialog);
            setVisible(true);
            setTouchable(Touchable.enabled);
            getColor().a = 1;
            parent.setBackActor(backActor);
            dialog.addDialog();
        }
    }

    /**
     * Called from the action sequence that Dialog.removeDialog queues, after the dialog has faded
     * out; the actor itself is detached by the removeActor action that follows. It reverses
     * addDialog and frees showingLock.
     */
    private void doRemoveDialog() {
        parent.setBackActor(parent.pauseBackActor);
        getColor().a = 0;
        setTouchable(Touchable.disabled);
        setVisible(false);
        parent.root.setPause(false);
        dialog = null;
        showingLock = false;
    }

    // Back key closes the open dialog once it is fully shown, otherwise resumes the game
    private InputListener backListener = new InputListener() {
        @Override
        public boolean keyDown(InputEvent event, int keycode) {
            boolean result = false;
            // BACK and BACKSPACE are treated alike, so the key works on devices with a back button
            // and on keyboards.
            if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE) {
                // A null dialog, or one no longer on a stage, means the pause menu is the open
                // layer, so back resumes play.
                if (dialog == null || dialog.getStage()==null) {
                    doResume();
                } else {
                    // Acts only once the dialog's 0.1 s fade-in is complete. A back press during
                    // fade-in or fade-out is consumed but ignored, so removeDialog is not started
                    // twice.
                    if (dialog.getColor().a > 0.99f) {
                        dialog.removeDialog();
                    }
                }
                // Cancels all touch focus, so a finger still held on a button when back is pressed
                // does not complete as a click afterwards.
                parent.getStage().cancelTouchFocus();
                result = true;
            }
            // True only for the back keys, which marks them handled; other keys pass on.
            return result;
        }
    };

    /**
     * Full-screen 800x480 group with its own dim layer and a dialog background centred at 400,240.
     * The origin is set there so the scale pop grows from the centre. The constructor calls init
     * after initDialog, so subclass content is drawn above the background. Fields a subclass
     * assigns in init must have no initializers, because those would run after this constructor
     * and overwrite the values.
     */
    public class Dialog extends Group {
        public Dialog() {
            initDialog();
            init();
        }

        private void initDialog() {
            setSize(800, 480);
            setOrigin(400, 240);

            SpriteActor black = new SpriteActor(atlas1.createSprite("black"));
            black.setScaleX(800);
            black.setScaleY(480);
            addActor(black);

            SpriteActor dialogBg = new SpriteActor(atlas1.createSprite("dialog"));
            dialogBg.setAnchorPoint(0.5f, 0.5f);
            dialogBg.setPosition(400, 240);
            addActor(dialogBg);
        }

        protected void init() {

        }

        public void addDialog() {
            // Clearing first drops any half-finished removal. Scale goes 1 to 1.1 to 1 over 0.2 s,
            // in parallel with a 0.1 s fade-in, and touch is enabled only at the end, so buttons
            // cannot be hit mid-pop. Alpha and touch are reset after queuing because actions run
            // only on the next act.
            clearActions();
            addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.touchable(Touchable.enabled)));
            addAction(Actions.alpha(1, 0.1f));
            getColor().a = 0;
            setTouchable(Touchable.disabled);
        }

        public void removeDialog() {
            // Touch is disabled at once. The 0.2 s scale pop runs beside a 0.1 s wait plus a 0.1 s
            // fade-out, so both finish together before doRemoveDialog runs and the actor is
            // removed.
            clearActions();
            addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
            addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0, 0.1f),
                    Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            doRemoveDialog();
                        }
                    }),Actions.removeActor()));
            setTouchable(Touchable.disabled);
        }
    }

    public class DialogAddLife extends TierPause.Dialog {
        /**
         * Gems charged per health purchase. The COST label below shows a literal "2", so it does
         * not follow this constant.
         */
        private static final int lifeValue = 2;

        public DialogAddLife() {
            super();
        }

        @Override
        protected void init() {
            // Four copies of one sprite are anchored at each of their corners on 400,280 and
            // flipped, forming mirrored quadrants of a frame centred on that point.
            SpriteActor magBglu = new SpriteActor(atlas1.createSprite("magazineUnder"));
            magBglu.setAnchorPoint(1, 0);
            magBglu.setPosition(400, 280);
            addActor(magBglu);

            SpriteActor magBgld = new SpriteActor(atlas1.createSprite("magazineUnder"));
            magBgld.setAnchorPoint(1, 1);
            magBgld.setFlip(false, true);
            magBgld.setPosition(400, 280);
            addActor(magBgld);

            SpriteActor magBgru = new SpriteActor(atlas1.createSprite("magazineUnder"));
            magBgru.setAnchorPoint(0, 0);
            magBgru.setFlip(true, false);
            magBgru.setPosition(400, 280);
            addActor(magBgru);

            SpriteActor magBgrd = new SpriteActor(atlas1.createSprite("magazineUnder"));
            magBgrd.setAnchorPoint(0, 1);
            magBgrd.setFlip(true, true);
            magBgrd.setPosition(400, 280);
            addActor(magBgrd);

            SpriteActor gem = new SpriteActor(atlas1.createSprite("gem"));
            gem.setAnchorPoint(0.5f, 0.5f);
            gem.setPosition(600, 169);
            addActor(gem);

            // Closes the dialog without charging anything.
            ButtonA cancel = new ButtonA(atlas1.createSprite("buttonLeft"), atlas1.createSprite("titleCancel")) {

                @Override
                public void clicked() {
                    removeDialog();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                }
            };
            cancel.addSize(20, 20);
            cancel.setPosition(205, 100);
            addActor(cancel);

            ButtonA buy = new ButtonA(atlas1.createSprite("buttonRight"), atlas1.createSprite("titleBuy")) {

                @Override
                public void clicked() {
                    // At full health, the dialog closes with no charge. Otherwise, with enough
                    // gems, for example 5, two are spent (leaving 3), a life is added through
                    // tierControl and the dialog closes. With too few gems, for example 1, it
                    // switches to the store scene instead.
                    if( DataProfile.getProfile().now_hp == DataProfile.getProfile().getLife() ) {
                        DialogAddLife.this.removeDialog();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                    } else {
                        int gem = DataProfile.getProfile().getgem();
                        if (lifeValue <= gem) {
                            DataProfile.getProfile().reduceGem(lifeValue);
                            TierPause.this.parent.tierControl.addLife();
                            DialogAddLife.this.removeDialog();
                        } else {
                            if (TierPause.this.parent == null) {
                                throw new NullPointerException("TierPause Buy parent Null");
                            }
                            // The play scene is recorded in DataUI, and the gem label selected,
                            // before TransformScene.playToStore switches scenes.
                            DataUI.getInstance().scenePlay = TierPause.this.parent;
                            DataUI.getInstance().curStoreLabel = DataUI.LABEL_GEM;
                            TransformScene.playToStore();
                            DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
                        }
                    }
                }
            };
            buy.addSize(20, 20);
            buy.setPosition(600, 100);
            addActor(buy);

            SpriteActor mag = new SpriteActor(atlas2.createSprite("addLife"));
            mag.setAnchorPoint(0.5f, 0.5f);
            mag.setPosition(400, 280);
            addActor(mag);

            Label.LabelStyle style = new Label.LabelStyle(font32, Color.RED);
            Label title = new Label("BUY HP", style);
            title.setPosition(80, 370);
            addActor(title);

            Label.LabelStyle style_32_a = new Label.LabelStyle(font32, new Color(0.99215686f, 0.22352941f, 0.10980392f,1));
            Label.LabelStyle style_32_w = new Label.LabelStyle(font32, Color.WHITE);
            // Labels are placed left to right by fixed steps on y=150: the HP label at 240, its
            // value at 290, the cost label at 470 and its value at 550. The value texts are
            // literals.
            float x = 240;
            float y = 150;
            Label ammo = new Label("HP :", style_32_a);
            ammo.setPosition(x, y);
            addActor(ammo);

            x = x + 50;
            Label ammoNum = new Label("100%", style_32_w);
            ammoNum.setPosition(x, y);
            addActor(ammoNum);

            x = x+180;
            Label cost = new Label("COST :", style_32_a);
            cost.setPosition(x, y);
            addActor(cost);

            x = x+80;
            Label costNum = new Label("2", style_32_w);
            costNum.setPosition(x, y);
            addActor(costNum);
        }
    }

    public class DialogAddGrenade extends TierPause.Dialog {
        /**
         * Gems charged per grenade, so the total cost is grenNum times this value.
         */
        private static final int grenValue = 2;

        /**
         * Chosen grenade count, kept between 1 and 50 by the sub and add buttons. It is set only
         * in init, so it persists across openings.
         */
        private int grenNum;
        private Label numLabel;
        private Label costLabel;

        public DialogAddGrenade() {
            super();
        }

        @Override
        protected void init() {
            SpriteActor magBglu = new SpriteActor(atlas1.createSprite("magazineUnder"));
            magBglu.setAnchorPoint(1, 0);
            magBglu.setPosition(400, 280);
            addActor(magBglu);

            SpriteActor magBgld = new SpriteActor(atlas1.createSprite("magazineUnder"));
            magBgld.setAnchorPoint(1, 1);
            magBgld.setFlip(false, true);
            magBgld.setPosition(400, 280);
            addActor(magBgld);

            SpriteActor magBgru = new SpriteActor(atlas1.createSprite("magazineUnder"));
            magBgru.setAnchorPoint(0, 0);
            magBgru.setFlip(true, false);
            magBgru.setPosition(400, 280);
            addActor(magBgru);

            SpriteActor magBgrd = new SpriteActor(atlas1.createSprite("magazineUnder"));
            magBgrd.setAnchorPoint(0, 1);
            magBgrd.setFlip(true, true);
            magBgrd.setPosition(400, 280);
            addActor(magBgrd);

            SpriteActor gem = new SpriteActor(atlas1.createSprite("gem"));
            gem.setAnchorPoint(0.5f, 0.5f);
            gem.setPosition(591, 166);
            addActor(gem);

            SpriteActor sub = new SpriteActor(atlas1.createSprite("buttonSub"));
            sub.setAnchorPoint(0.5f,0.5f);
            sub.setPosition(265, 167);
            sub.addSize(20,20);
            sub.addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    // The lower bound is 1. At 1 a press plays the forbid sound and the count
                    // stays the same.
                    if (grenNum > 1) {
                        grenNum--;
                        update();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
                    }else{
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
                    }

                    return true;
                }
            });
            addActor(sub);

            SpriteActor add = new SpriteActor(atlas1.createSprite("buttonAdd"));
            add.setAnchorPoint(0.5f, 0.5f);
            add.setPosition(364, 167);
            add.addSize(20, 20);
            add.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {

                    // The upper bound is 50. At 50 a press shows a toast and the count stays the
                    // same.
                    if (grenNum < 50) {
                        grenNum++;
                        update();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
                    } else {
                        Doodle.showToast("Reach to Max Grenade!");
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
                    }
                    return true;
                }
            });
            addActor(add);
            // Starts at 3, which is a cost of 6 gems. The value must be set before numLabel is
            // created from it.
            grenNum = 3;

            ButtonA cancel = new ButtonA(atlas1.createSprite("buttonLeft"), atlas1.createSprite("titleCancel")) {
                @Override
                public void clicked() {
                    removeDialog();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                }
            };
            cancel.addSize(20, 20);
            cancel.setPosition(205, 100);
            addActor(cancel);

            ButtonA buy = new ButtonA(atlas1.createSprite("buttonRight"), atlas1.createSprite("titleBuy")) {
                @Override
                public void clicked() {
                    int gem = DataProfile.getProfile().getgem();
                    // With grenNum 3 and 10 gems, 6 are spent, 3 grenades are added to the profile
                    // and 4 gems remain. With 5 gems the check fails and the player is sent to the
                    // store's gem label instead.
                    if (grenNum *grenValue <= gem) {
                        DataProfile.getProfile().reduceGem( grenNum*grenValue);
                        DataProfile.getProfile().addGrenadeNum(grenNum);
                        DialogAddGrenade.this.removeDialog();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUY);
                    } else {
                        if (TierPause.this.parent == null) {
                            throw new NullPointerException("TierPause Buy parent Null");
                        }
                        DataUI.getInstance().scenePlay = TierPause.this.parent;
                        DataUI.getInstance().curStoreLabel = DataUI.LABEL_GEM;
                        TransformScene.playToStore();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
                    }
                }
            };
            buy.addSize(20, 20);
            buy.setPosition(600, 100);
            addActor(buy);

            SpriteActor mag = new SpriteActor(atlas2.createSprite("grenade"));
            mag.setAnchorPoint(0.5f, 0.5f);
            mag.setPosition(400, 280);
            addActor(mag);

            Label.LabelStyle style = new Label.LabelStyle(font32, Color.RED);
            Label title = new Label("BUY GRENADE", style);
            title.setPosition(80, 370);
            addActor(title);

            Label.LabelStyle style_32_a = new Label.LabelStyle(font32, new Color(0.99215686f, 0.22352941f, 0.10980392f,1));
            Label.LabelStyle style_32_w = new Label.LabelStyle(font32, Color.WHITE);
            float x = 167;
            float y = 147;
            Label gren = new Label("GREN :", style_32_a);
            gren.setPosition(x, y);
            addActor(gren);

            // x steps from 167 to 305, 460 and 540, but numLabel is not given a position here;
            // update places it.
            x = x+138;
            numLabel = new Label(""+grenNum, style_32_w);
            addActor(numLabel);

            x = x+155;
            Label cost = new Label("COST :", style_32_a);
            cost.setPosition(x, y);
            addActor(cost);

            x = x+80;
            costLabel = new Label("2", style_32_w);
            costLabel.setPosition(x, y);
            addActor(costLabel);

            // The first update sets numLabel's position and the cost text, which replaces the
            // placeholder "2".
            update();
        }

        /**
         * Rebuilds both texts from grenNum. numLabel is centred on x=314, about midway between the
         * sub button at 265 and the add button at 364, by subtracting half its preferred width,
         * and on y=160 using half the font's cap height. This keeps "3" and "50" centred alike.
         * The cost label shows the product, for example 50 times 2 is 100.
         */
        private void update() {
            numLabel.setText(""+grenNum);
            numLabel.setPosition(314-numLabel.getPrefWidth()/2, 160-numLabel.getStyle().font.getCapHeight()/2);
            costLabel.setText(""+ grenNum *grenValue);
        }

    }

    /**
     * With transform off, the children are drawn at offsets from this group's position without a
     * group matrix. Touch goes to an invisible actor sized to the button sprite, which rejects any
     * pointer above 0, so only the first finger can press it.
     */
    public class ButtonResume extends Group {

        public ButtonResume() {
            setTransform(false);

            SpriteActor mainSprite = new SpriteActor(atlas1.createSprite("buttonPause"));
            mainSprite.setAnchorPoint(0.5f, 0.5f);
            addActor(mainSprite);

            SpriteActor titlePlay = new SpriteActor(atlas1.createSprite("titleResume"));
            titlePlay.setAnchorPoint(0.5f, 0.5f);
            addActor(titlePlay);

            SpriteActor listenerActor = new SpriteActor();
            listenerActor.setAnchorPoint(0.5f, 0.5f);
            listenerActor.setSize(mainSprite.getWidth(), mainSprite.getHeight());
            listenerActor.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return pointer > 0 ? false : super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Resumes play through the same 0.2 s fade-out that the back key uses.
                    doResume();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                }
            });
            addActor(listenerActor);
        }
    }

    public class ButtonRetry extends Group {
        public ButtonRetry() {
            setTransform(false);

            SpriteActor mainSprite = new SpriteActor(atlas1.createSprite("buttonPause"));
            mainSprite.setAnchorPoint(0.5f, 0.5f);
            addActor(mainSprite);

            SpriteActor titlePlay = new SpriteActor(atlas1.createSprite("titleRetry"));
            titlePlay.setAnchorPoint(0.5f, 0.5f);
            addActor(titlePlay);

            SpriteActor listenerActor = new SpriteActor();
            listenerActor.setAnchorPoint(0.5f, 0.5f);
            listenerActor.setSize(mainSprite.getWidth(), mainSprite.getHeight());
            listenerActor.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return pointer > 0 ? false : super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The flag is set before doResume, so the fade-out callback calls
                    // parent.gameToPlace once the overlay is gone.
                    gotoPlaceItem = true;
                    doResume();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                }
            });
            addActor(listenerActor);
        }
    }

    /**
     * The sprite, title and hit actor are all rotated 6 degrees, so the touch area matches the
     * tilted art.
     */
    public class ButtonQuit extends Group {

        public ButtonQuit() {
            setTransform(false);

            SpriteActor mainSprite = new SpriteActor(atlas1.createSprite("buttonPause"));
            mainSprite.setAnchorPoint(0.5f, 0.5f);
            mainSprite.setRotation(6);
            addActor(mainSprite);

            SpriteActor titlePlay = new SpriteActor(atlas1.createSprite("titleQuit"));
            titlePlay.setAnchorPoint(0.5f, 0.5f);
            titlePlay.setRotation(6);
            addActor(titlePlay);

            SpriteActor listenerActor = new SpriteActor();
            listenerActor.setAnchorPoint(0.5f, 0.5f);
            listenerActor.setSize(mainSprite.getWidth(), mainSprite.getHeight());
            listenerActor.setRotation(6);
            listenerActor.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return pointer > 0 ? false : super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Leaves the pause menu open and the root paused. It records a failure, calls
                    // DataUI.playAgain(false) and moves straight to the over scene, without the
                    // delay that doFail uses.
                    DataResult.getResult().setSuccess(false);
                    DataUI.getInstance().playAgain(false);
                    TransformScene.playToOver();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                }
            });
            addActor(listenerActor);
        }
    }

}
