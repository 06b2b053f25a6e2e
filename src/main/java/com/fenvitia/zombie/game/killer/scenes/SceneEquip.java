/*
 * Builds the equipment screen on the inherited scene2d stage: a top status bar, a panel of two
 * weapon slots and four item slots around the hero, and a horizontally scrolled strip of the owned
 * guns or owned items that ends in a GO TO SHOP tile. Tapping an unlocked slot highlights it, and
 * the strip's detail panel equips the centered entry into that highlighted slot, writing the
 * change to DataProfile at once. The tab buttons and slot taps decide which strip is attached, and
 * exitEquipAndSave runs before the exits shown here to persist the slots and note the open tab.
 * Dialogs sit above an invisible touch blocker.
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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.fenvitia.zombie.game.killer.base.AnimationAction;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.ButtonA;
import com.fenvitia.zombie.game.killer.base.ButtonVideo;
import com.fenvitia.zombie.game.killer.base.CachedLabel;
import com.fenvitia.zombie.game.killer.base.LabelCache;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.bit.Help;
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.director.TransformScene;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceVideoDialog;

/**
 * 装备场景
 *
 */
public class SceneEquip extends BaseScene implements InterfaceVideoDialog {

    /**
     * Atlases fetched from the shared AssetManager in initAtlas; every sprite in the scene is cut
     * from one of these four.
     */
    private TextureAtlas atlas1;
    private TextureAtlas atlas2;
    private TextureAtlas atlas3;
    private TextureAtlas atlas4;
    /**
     * Fonts are read from the AnimationCache singleton; this scene only uses them to build label
     * styles.
     */
    private BitmapFont font32;
    private BitmapFont font24;
    private BitmapFont font20;
    private BitmapFont font16;
    /**
     * Label styles filled in initAtlas; the _a styles at sizes 24 and 20 share one custom color,
     * and the rest use the named Color constants.
     */
    private Label.LabelStyle style32_red;
    private Label.LabelStyle style32_white;
    private Label.LabelStyle style24_white;
    private Label.LabelStyle style24_a;
    private Label.LabelStyle style20_white;
    private Label.LabelStyle style20_a;
    private Label.LabelStyle style16_white;

    /**
     * Shared cache passed to every CachedLabel in the scene; initStage also adds it to the stage
     * as an actor, after the blinking SHOP label.
     */
    private LabelCache labelCache;

    /**
     * The two scrolling strips. setListWeapon and setListItem detach one before attaching the
     * other, so at most one is a child of the root, and exitEquipAndSave tests
     * shopWeapon.getStage() to learn which one.
     */
    private ShopWeapon shopWeapon;
    private ShopItem shopItem;
    /**
     * Tab buttons; set and unset swap their background and label color, and setLabelWeapon and
     * setLabelItem always set one and unset the other.
     */
    private ButtonWeapon buttonWeapon;
    private ButtonItem buttonItem;
    private EquipGroup equipGroup;

    /**
     * Detail panels that last ran update(). EquipGroup.clickShow refreshes them so their buttons
     * match a newly highlighted slot; both stay null until a panel has been shown.
     */
    private ShopWeapon.WeaponDetail curWeaponDetail;
    private ShopItem.ItemDetail curItemDetail;

    /**
     * Created in initStage and added after the dialogs; the back button and the gun Equip button
     * call into it.
     */
    private Help help;

    /**
     * initAtlas has to run first, because initStage and every nested group constructor read the
     * atlases, fonts and styles it fills.
     */
    public SceneEquip() {
        initAtlas();
        initStage();
    }

    /**
     * AssetManager.get throws when the named asset has not been loaded, so all four atlases must
     * be finished loading before this scene is constructed.
     */
    private void initAtlas() {
        AssetManager assetManager = Director.getAssetManager();

        atlas1 = assetManager.get("background2", TextureAtlas.class);
        atlas2 = assetManager.get("ui.pack", TextureAtlas.class);
        atlas3 = assetManager.get("uiGun.pack", TextureAtlas.class);
        atlas4 = assetManager.get("uiItem.pack", TextureAtlas.class);

        font32 = AnimationCache.getCache().font_1_32;
        font24 = AnimationCache.getCache().font_1_24;
        font20 = AnimationCache.getCache().font_1_20;
        font16 = AnimationCache.getCache().font_1_16;

        style32_red = new Label.LabelStyle(font32, Color.RED);
        style32_white = new Label.LabelStyle(font32, Color.WHITE);
        style24_white = new Label.LabelStyle(font24, Color.WHITE);
        style24_a = new Label.LabelStyle(font24, new Color(0.99215686f, 0.22352941f, 0.10980392f, 1));
        style20_white = new Label.LabelStyle(font20, Color.WHITE);
        style20_a = new Label.LabelStyle(font20, new Color(0.99215686f, 0.22352941f, 0.10980392f, 1));
        style16_white = new Label.LabelStyle(font16, Color.WHITE);
    }

    /**
     * Adds actors to the root in draw order; later actors draw on top and are hit-tested first.
     * The first four children are the background, back button, status bar and slot panel, which is
     * why setListWeapon and setListItem insert a strip at index 4.
     */
    private void initStage() {
        labelCache = new LabelCache();

        stage.addActor(new SpriteActor(atlas1.createSprite("background")));

        // Back button: saves the slots and the current tab before TransformScene.toBack leaves the
        // scene, then plays the back sound.
        ButtonA buttonBack = new ButtonA(atlas2.createSprite("buttonBack"), atlas2.createSprite("titleBack"), atlas2.createSprite("buttonBack", 1), null) {
            @Override
            public void clicked() {
                help.nextLevel(12);
                exitEquipAndSave();
                TransformScene.toBack();
                DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_BACK);
            }
        };
        buttonBack.addSize(20, 20);
        buttonBack.setPosition(80, 440);
        stage.addActor(buttonBack);

        // Status bar whose children are laid out around its local y = 0, placed here at screen y
        // 438.
        Profile profile = new Profile();
        profile.setPosition(0, 438);
        stage.addActor(profile);

        equipGroup = new EquipGroup();
        stage.addActor(equipGroup);

        // Both strips are built now but not attached; one only appears after setWeaponShop or
        // setItemShop runs.
        shopWeapon = new ShopWeapon();
        shopItem = new ShopItem();

        buttonWeapon = new ButtonWeapon();
        stage.addActor(buttonWeapon);

        buttonItem = new ButtonItem();
        stage.addActor(buttonItem);

        // Blinking arrow that opens the shop: alpha jumps between 1 and 0 every half second,
        // repeating forever (count -1). It reacts on touchDown rather than on release, and
        // returning true claims the touch.
        SpriteActor buttonShop = new SpriteActor(atlas2.createSprite("labelArrow"));
        buttonShop.setAnchorPoint(0.5f, 0.5f);
        buttonShop.setPosition(722, 390);
        buttonShop.addSize(20, 20);
        buttonShop.addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(1, 0), Actions.delay(0.5f),
                Actions.alpha(0, 0), Actions.delay(0.5f))));
        buttonShop.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                exitEquipAndSave();
                TransformScene.equipToShop();
                DataSoundManager.getData().playSound(DataSoundManager.SOUND_TURN_PAGE);
                return true;
            }
        });
        stage.addActor(buttonShop);

        // Same blink started at the same moment, so text and arrow flash together; touch is
        // disabled so taps on the text go to the actors beneath it.
        CachedLabel labelShop = new CachedLabel("SHOP", new Label.LabelStyle(font24, Color.RED), labelCache);
        labelShop.setPosition(701, 375);
        labelShop.setTouchable(Touchable.disabled);
        labelShop.addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(1, 0), Actions.delay(0.5f),
                Actions.alpha(0, 0), Actions.delay(0.5f))));
        stage.addActor(labelShop);

        stage.addActor(labelCache);

        // Receives this scene as its InterfaceVideoDialog; the callbacks at the end of the class
        // open the matching video dialog.
        ButtonVideo buttonVideo = new ButtonVideo(this, atlas2, atlas3, 1);
        buttonVideo.setPosition(604, 391);
        stage.addActor(buttonVideo);

        // Screen-edge frame drawn above the strips and slots; touch is disabled so it never
        // swallows taps.
        TopFrame topFrame = new TopFrame();
        topFrame.setTouchable(Touchable.disabled);
        stage.addActor(topFrame);

        // Invisible full-screen blocker placed above everything added before it and below the
        // dialogs. A plain Actor draws nothing, but while touchable it becomes the hit target for
        // any touch outside a dialog, so the scene behind cannot be pressed. Dialogs enable it
        // when opening and disable it when their close animation ends.
        underDialog = new Actor();
        underDialog.setSize(800, 480);
        underDialog.setTouchable(Touchable.disabled);
        stage.addActor(underDialog);

        dialog = new DialogUnlock();
        stage.addActor(dialog);

        dialogVideoUnActive = new DialogVideoUnActive();
        stage.addActor(dialogVideoUnActive);

        dialogVideoMoney = new DialogVideoMoney();
        stage.addActor(dialogVideoMoney);

        dialogVideoGem = new DialogVideoGem();
        stage.addActor(dialogVideoGem);

        // backListener is created by its field initializer before the constructor body runs, so it
        // already exists here even though it is declared further down.
        setBackListener(backListener);

        help = new Help(this);
        stage.addActor(help);

        // Routes input to this stage; catching the back key lets Android deliver BACK to
        // backListener instead of handling it itself.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
    }

    /************************************************ logic *************************************************************/
    public void setWeaponShop() {
        // Switches the screen to guns: tab look, attached strip and highlighted slot change
        // together. Called by the WEAPONS tab and by EquipGroup.clickShow when a weapon slot is
        // tapped while an item slot was highlighted.
        setLabelWeapon();
        setListWeapon();
        setGroupWeapon();
    }

    /**
     * Item counterpart of setWeaponShop, used by the ITEMS tab and by clickShow.
     */
    public void setItemShop() {
        setLabelItem();
        setListItem();
        setGroupItem();
    }

    private void setLabelWeapon() {
        buttonItem.unset();
        buttonWeapon.set();
    }

    private void setLabelItem() {
        buttonWeapon.unset();
        buttonItem.set();
    }

    /**
     * Detaches the item strip first, then inserts the gun strip at root index 4, just above the
     * slot panel and below the tabs, frame and dialogs. Removing first keeps exactly four children
     * below that index whether or not a strip was attached.
     */
    private void setListWeapon() {
        shopItem.remove();
        stage.getRoot().addActorAt(4, shopWeapon);
    }

    private void setListItem() {
        shopWeapon.remove();
        stage.getRoot().addActorAt(4, shopItem);
    }

    /**
     * Highlights the last chosen weapon slot, which need not be slot 0.
     */
    private void setGroupWeapon() {
        equipGroup.setWeapon();
    }

    private void setGroupItem() {
        equipGroup.setItem();
    }

    /**
     * Persists slot contents, then stores in DataUI.curLabel which strip is attached; when neither
     * is attached the item label is stored. The back button, back key, SHOP arrow and both GO TO
     * SHOP tiles call it before changing scene.
     */
    private void exitEquipAndSave() {
        DataProfile.getProfile().saveEquipData();

        if (shopWeapon.getStage() != null) {
            DataUI.getInstance().curLabel = DataUI.LABEL_WEAPON;
        } else {
            DataUI.getInstance().curLabel = DataUI.LABEL_ITEM;
        }
    }

    /************************************************ view **************************************************************/
    private Actor underDialog;
    /**
     * Dialogs built in initStage; backListener checks them in the order unlock, unavailable,
     * money, gem.
     */
    private DialogUnlock dialog;
    private Dialog dialogVideoUnActive;
    private Dialog dialogVideoMoney;
    private Dialog dialogVideoGem;

    /**
     * Handles BACK on Android and BACKSPACE on keyboards. It closes at most one dialog per press,
     * and a dialog counts as open only when visible with alpha above 0.99, so one still fading
     * does not count. With no open dialog the key saves and leaves the scene. Touch focus is
     * cancelled so a finger held on an actor gets no further events, and returning false leaves
     * the key event unhandled.
     */
    private InputListener backListener = new InputListener() {
        @Override
        public boolean keyDown(InputEvent event, int keycode) {
            if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE) {
                if (dialog.isVisible() && dialog.getColor().a > 0.99f) {
                    dialog.removeDialog();
                } else if (dialogVideoUnActive.isVisible() && dialogVideoUnActive.getColor().a > 0.99f) {
                    dialogVideoUnActive.removeDialog();
                } else if (dialogVideoMoney.isVisible() && dialogVideoMoney.getColor().a > 0.99f) {
                    dialogVideoMoney.removeDialog();
                } else if (dialogVideoGem.isVisible() && dialogVideoGem.getColor().a > 0.99f) {
                    dialogVideoGem.removeDialog();
                } else {
                    exitEquipAndSave();
                    TransformScene.toBack();
                }
                stage.cancelTouchFocus();
            }
            return false;
        }
    };

    /**
     * Four frame pieces, each anchored to its own edge of the 800 by 480 layout: top and bottom
     * centered on x 400, left and right centered on y 240.
     */
    public class TopFrame extends Group {
        public TopFrame() {
            setTransform(false);

            SpriteActor up = new SpriteActor(atlas2.createSprite("onUp"));
            up.setAnchorPoint(0.5f, 1);
            up.setPosition(400, 480);
            addActor(up);

            SpriteActor down = new SpriteActor(atlas2.createSprite("onDown"));
            down.setAnchorPoint(0.5f, 0);
            down.setPosition(400, 0);
            addActor(down);

            SpriteActor left = new SpriteActor(atlas2.createSprite("onLeft"));
            left.setAnchorPoint(0, 0.5f);
            left.setPosition(0, 240);
            addActor(left);

            SpriteActor right = new SpriteActor(atlas2.createSprite("onRight"));
            right.setAnchorPoint(1, 0.5f);
            right.setPosition(800, 240);
            addActor(right);
        }
    }

    /**
     * Slot panel around the hero image. curWeapon and curItem remember the last chosen slot of
     * each kind, while curShow is the single slot drawn highlighted; it starts as weapon slot 0
     * and is never set back to null.
     */
    public class EquipGroup extends Group {
        /**
         * Slot index equals the id given to its constructor: weapons 0 and 1 read the profile's
         * major and minor gun, items 0 to 3 read profile item slots 0 to 3.
         */
        private WeaponShow[] weapons = new WeaponShow[2];
        private ItemShow[] items = new ItemShow[4];

        private WeaponShow curWeapon;
        private ItemShow curItem;

        private EquipShow curShow;

        public EquipGroup() {
            setTransform(false);

            SpriteActor nameUnder = new SpriteActor(atlas2.createSprite("nameUnder"));
            nameUnder.setAnchorPoint(0.5f, 0);
            nameUnder.setPosition(400, 359);
            addActor(nameUnder);

            SpriteActor heroUnder = new SpriteActor(atlas2.createSprite("heroUnder"));
            heroUnder.setAnchorPoint(0.5f, 0);
            heroUnder.setPosition(400, 16);
            addActor(heroUnder);

            SpriteActor hero = new SpriteActor(atlas2.createSprite("hero"));
            hero.setAnchorPoint(0.5f, 0.5f);
            hero.setPosition(400, 90);
            addActor(hero);

            /** 左下方的线 */
            SpriteActor line1 = new SpriteActor(atlas2.createSprite("equipArrow", 0));
            line1.setAnchorPoint(1, 0);
            line1.setPosition(367, 42);
            addActor(line1);
            /** 右下方的线 */
            SpriteActor line2 = new SpriteActor(atlas2.createSprite("equipArrow", 0));
            line2.setAnchorPoint(0, 0);
            line2.setFlip(true, false);
            line2.setPosition(433, 42);
            addActor(line2);
            /** 左上方的线 */
            SpriteActor line3 = new SpriteActor(atlas2.createSprite("equipArrow", 1));
            line3.setAnchorPoint(1, 0);
            line3.setPosition(367, 86);
            addActor(line3);
            /** 右上方的线 */
            SpriteActor line4 = new SpriteActor(atlas2.createSprite("equipArrow", 1));
            line4.setAnchorPoint(0, 0);
            line4.setFlip(true, false);
            line4.setPosition(433, 86);
            addActor(line4);

            /** label LH */
            CachedLabel lh = new CachedLabel("L.H", style20_a, labelCache);
            lh.setPosition(280, 155);
            addActor(lh);

            /** label RH */
            CachedLabel rh = new CachedLabel("R.H", style20_a, labelCache);
            // R.H is centered on x 520 using its measured width, while L.H is simply placed with
            // its left edge at x 280.
            rh.setPosition(520 - rh.getWidth() / 2, 155);
            addActor(rh);

            // Left and right weapon slots, filled from the profile; a null gun shows either the
            // EMPTY label or the lock.
            weapons[0] = new WeaponShow(0);
            weapons[0].setPosition(162, 180);
            weapons[0].setData(DataProfile.getProfile().getMajorGun());
            addActor(weapons[0]);

            weapons[1] = new WeaponShow(1);
            weapons[1].setPosition(638, 180);
            weapons[1].setData(DataProfile.getProfile().getMinorGun());
            addActor(weapons[1]);

            items[0] = new ItemShow(0);
            items[0].setPosition(109, 98);
            addActor(items[0]);

            items[1] = new ItemShow(1);
            items[1].setPosition(252, 98);
            addActor(items[1]);

            items[2] = new ItemShow(2);
            items[2].setPosition(548, 98);
            addActor(items[2]);

            items[3] = new ItemShow(3);
            items[3].setPosition(691, 98);
            addActor(items[3]);

            for (int i = 0; i < 4; i++) {
                items[i].setData(DataProfile.getProfile().getDataItem(i));
            }

            // Both kinds start at their first slot and weapon 0 is highlighted; no strip is
            // attached and no tab is set here.
            curWeapon = weapons[0];
            curItem = items[0];
            setCur(weapons[0]);
        }

        /**
         * Entry point for taps on unlocked slots. A slot of the other kind goes through
         * setWeaponShop or setItemShop, which swap tab and strip and, since curWeapon or curItem
         * was already updated, highlight the tapped slot; a slot of the same kind only moves the
         * highlight. Example: with item slot 2 highlighted, tapping weapon slot 1 attaches the gun
         * strip, highlights weapon 1 and plays the page sound. The last shown detail panel then
         * re-reads the highlighted slot.
         */
        public void clickShow(EquipShow show) {
            if (show instanceof WeaponShow) {
                curWeapon = (WeaponShow) show;
                if (curShow instanceof ItemShow) {
                    setWeaponShop();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_TURN_PAGE);
                } else {
                    setCur(show);
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
                }
                if (curWeaponDetail != null) {
                    curWeaponDetail.update();
                }
            } else {
                curItem = (ItemShow) show;
                if (curShow instanceof WeaponShow) {
                    setItemShop();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_TURN_PAGE);
                } else {
                    setCur(show);
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
                }
                if (curItemDetail != null) {
                    curItemDetail.update();
                }
            }
        }

        /**
         * Does nothing when the slot is already highlighted, so repeated taps do not re-add
         * borders. The null check only matters on the first call from the constructor.
         */
        private void setCur(EquipShow show) {
            if (curShow != show) {
                if (curShow != null) {
                    curShow.unset();
                }
                show.set();
                curShow = show;
            }
        }

        /**
         * Moves the highlight to the remembered slot of the other kind without touching tabs or
         * strips; relies on curShow being non-null.
         */
        public void doSwitch() {
            curShow.unset();
            if (curShow instanceof WeaponShow) {
                curShow = curItem;
            } else {
                curShow = curWeapon;
            }
            curShow.set();
        }

        public void setWeapon() {
            setCur(curWeapon);
        }

        public void setItem() {
            setCur(curItem);
        }

        /**
         * Counts weapon slots holding a gun; WeaponDetail.update uses the count to keep the last
         * equipped gun from being removed.
         */
        public int getWeaponNum() {
            int sum = 0;
            for (int i = 0; i < weapons.length; i++) {
                if (weapons[i].getDataGun() != null) {
                    sum++;
                }
            }
            return sum;
        }

        /**
         * Counts item slots whose getDataItem is non-null.
         */
        public int getItemNum() {
            int sum = 0;
            for (int i = 0; i < items.length; i++) {
                if (items[i].getDataItem() != null) {
                    sum++;
                }
            }
            return sum;
        }

        /**
         * Common base for both slot kinds. Both setData overloads and both getters default to
         * doing nothing or returning null, so a caller holding an EquipShow can call either
         * overload and only the subclass of the matching kind reacts. getGridId gives one
         * numbering across all six slots.
         */
        public abstract class EquipShow extends Group {
            public void setData(DataGun dataGun) {
            }

            public void setData(DataItem dataItem) {
            }

            public DataGun getDataGun() {
                return null;
            }

            public DataItem getDataItem() {
                return null;
            }

            public abstract int getGridId();

            public abstract void set();

            public abstract void unset();
        }

        /**
         * Gun slot. Two border sets are swapped by set and unset: four white edges when idle, four
         * red edges plus two pulsing glow strips when highlighted. gunData mirrors what the
         * profile holds for this slot.
         */
        public class WeaponShow extends EquipShow {
            private SpriteActor gunUnder;
            private SpriteActor gun;
            private SpriteActor[] unsetBorders = new SpriteActor[4];
            private SpriteActor[] setBorders = new SpriteActor[6];
            private int id;
            /**
             * The frame is 160 by 80 around the group's origin, so the edges sit at y = ±40 and x
             * = ±80.
             */
            private final float w = 160;
            private final float h = 80;
            private DataGun gunData;
            private SpriteActor lock;
            private CachedLabel empty;

            public WeaponShow(int id) {
                setTransform(false);
                this.id = id;

                // Only the white set is attached now; the red set is attached by set().
                for (int i = 0; i < 4; i++) {
                    unsetBorders[i] = new SpriteActor(atlas3.createSprite("gunWhite", i));
                    unsetBorders[i].setAnchorPoint(0.5f, 0.5f);
                    addActor(unsetBorders[i]);

                    setBorders[i] = new SpriteActor(atlas3.createSprite("gunRed", i));
                    setBorders[i].setAnchorPoint(0.5f, 0.5f);
                }

                unsetBorders[0].setPosition(0, h / 2);
                unsetBorders[1].setPosition(0, -h / 2);
                unsetBorders[2].setPosition(-w / 2, 0);
                unsetBorders[3].setPosition(w / 2, 0);

                setBorders[0].setPosition(0, h / 2);
                setBorders[1].setPosition(0, -h / 2);
                setBorders[2].setPosition(-w / 2, 0);
                setBorders[3].setPosition(w / 2, 0);

                // Glow strips sit just outside the left and right edges (x = -81 and x = 82),
                // stretched vertically by (80 + 2) / 2 = 41, and fade between alpha 0.5 and 1
                // every 0.8 seconds.
                setBorders[4] = new SpriteActor(atlas3.createSprite("gunLight"));
                setBorders[4].setAnchorPoint(1, 0.5f);
                setBorders[4].setPosition(-w / 2 - 1, 0);
                setBorders[4].setScaleY((h + 2) / 2);
                setBorders[4].addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0.5f, 0.8f),
                        Actions.alpha(1, 0.8f))));

                setBorders[5] = new SpriteActor(atlas3.createSprite("gunLight"));
                setBorders[5].setAnchorPoint(0, 0.5f);
                setBorders[5].setPosition(w / 2 + 2, 0);
                setBorders[5].setScaleY((h + 2) / 2);
                setBorders[5].setFlip(true, false);
                setBorders[5].addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0.5f, 0.8f),
                        Actions.alpha(1, 0.8f))));

                // The lock and the EMPTY label are created once and attached or removed by setData
                // as the slot state changes.
                lock = new SpriteActor(atlas3.createSprite("shopLock"));
                lock.setAnchorPoint(0.5f, 0.5f);

                // Centered on the slot by offsetting half of its measured width and height.
                empty = new CachedLabel("- EMPTY -", style24_a, labelCache);
                empty.setPosition(-empty.getWidth() / 2, -empty.getHeight() / 2);

                // Invisible hit area the size of the frame. setData inserts its sprites at low
                // indices, so this actor stays above them and receives the taps.
                SpriteActor listenerActor = new SpriteActor();
                listenerActor.setAnchorPoint(0.5f, 0.5f);
                listenerActor.setSize(w, h);
                listenerActor.addListener(new ClickListener() {
                    // Only the first pointer may start a click; a second finger returns false and
                    // is ignored.
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if (pointer > 0) return false;
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    // An unlocked slot is selected through clickShow; a locked one opens the
                    // unlock dialog for this slot.
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (DataProfile.getProfile().getGridWeapon(id)) {
                            clickShow(WeaponShow.this);
                        } else {
                            dialog.addDialog(WeaponShow.this);
                        }
                    }
                });
                addActor(listenerActor);
            }

            /**
             * Null gun: the slot shows EMPTY if its grid is unlocked, removing any earlier lock,
             * or the lock otherwise. A gun drops the EMPTY label and adds new under-plate and gun
             * sprites at indices 0 and 1, scaled to 0.45, below the borders and hit area. Old gun
             * sprites are not removed here; changeData does that before calling it.
             */
            @Override
            public void setData(DataGun dataGun) {
                if (dataGun == null) {
                    if (DataProfile.getProfile().getGridWeapon(id)) {
                        lock.remove();
                        addActorAt(0, empty);
                    } else {
                        addActorAt(0, lock);
                    }
                } else {
                    empty.remove();

                    gunUnder = new SpriteActor(atlas3.createSprite("gunUnder"));
                    gunUnder.setAnchorPoint(0.5f, 0.5f);
                    gunUnder.setScale(0.45f);
                    addActorAt(0, gunUnder);

                    // The frame within the gun sprite region is chosen by the gun's id.
                    gun = new SpriteActor(atlas3.createSprite("gun", dataGun.getId()));
                    gun.setAnchorPoint(0.5f, 0.5f);
                    gun.setScale(0.45f);
                    addActorAt(1, gun);
                }
                gunData = dataGun;
            }

            /**
             * Writes the new gun into the profile first (slot 0 as major gun, slot 1 as minor),
             * then removes the old sprites and redraws. Passing null empties the slot.
             */
            public void changeData(DataGun dataGun) {
                if (id == 0) {
                    DataProfile.getProfile().setMajorGun(dataGun);
                } else {
                    DataProfile.getProfile().setMinorGun(dataGun);
                }
                if (gun != null) {
                    gun.remove();
                    gunUnder.remove();
                }
                setData(dataGun);
            }

            @Override
            public DataGun getDataGun() {
                return gunData;
            }

            /**
             * Weapon grids are 0 and 1, the same as the slot id.
             */
            @Override
            public int getGridId() {
                return id;
            }

            /**
             * Highlight: removes the white edges and appends the red edges and glows, which
             * therefore draw after the gun sprites.
             */
            @Override
            public void set() {
                for (int i = 0; i < unsetBorders.length; i++) {
                    unsetBorders[i].remove();
                }
                for (int i = 0; i < setBorders.length; i++) {
                    addActor(setBorders[i]);
                }
            }

            /**
             * Reverse of set: drops the red set and glows and re-attaches the white edges.
             */
            @Override
            public void unset() {
                for (int i = 0; i < setBorders.length; i++) {
                    setBorders[i].remove();
                }
                for (int i = 0; i < unsetBorders.length; i++) {
                    addActor(unsetBorders[i]);
                }
            }
        }

        /**
         * Item slot built like WeaponShow on a 118 by 61 frame (edges at x = ±59, y = ±30.5), plus
         * the held amount; its grid id is shifted by two so the item slots follow the two weapon
         * slots.
         */
        public class ItemShow extends EquipShow {
            private SpriteActor item;
            private SpriteActor itemUnder;
            private SpriteActor[] unsetBorders = new SpriteActor[4];
            private SpriteActor[] setBorders = new SpriteActor[6];
            private int id;
            private float w;
            private float h;
            private CachedLabel ownedNum;
            private DataItem itemData;
            private SpriteActor lock;
            private CachedLabel empty;

            public ItemShow(int id) {
                setTransform(false);
                this.id = id;
                w = 118;
                h = 61;

                for (int i = 0; i < 4; i++) {
                    unsetBorders[i] = new SpriteActor(atlas4.createSprite("itemWhite", i));
                    unsetBorders[i].setAnchorPoint(0.5f, 0.5f);
                    addActor(unsetBorders[i]);

                    setBorders[i] = new SpriteActor(atlas4.createSprite("itemRed", i));
                    setBorders[i].setAnchorPoint(0.5f, 0.5f);
                }

                unsetBorders[0].setPosition(0, h / 2);
                unsetBorders[1].setPosition(0, -h / 2);
                unsetBorders[2].setPosition(-w / 2, 0);
                unsetBorders[3].setPosition(w / 2, 0);

                setBorders[0].setPosition(0, h / 2);
                setBorders[1].setPosition(0, -h / 2);
                setBorders[2].setPosition(-w / 2, 0);
                setBorders[3].setPosition(w / 2, 0);

                setBorders[4] = new SpriteActor(atlas4.createSprite("itemLight"));
                setBorders[4].setAnchorPoint(1, 0.5f);
                setBorders[4].setPosition(-w / 2 - 1, 0);
                setBorders[4].setScaleY((h + 2) / 2);
                setBorders[4].addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0.5f, 0.8f),
                        Actions.alpha(1, 0.8f))));

                setBorders[5] = new SpriteActor(atlas4.createSprite("itemLight"));
                setBorders[5].setAnchorPoint(0, 0.5f);
                setBorders[5].setPosition(w / 2 + 1, 0);
                setBorders[5].setScaleY((h + 2) / 2);
                setBorders[5].setFlip(true, false);
                setBorders[5].addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0.5f, 0.8f),
                        Actions.alpha(1, 0.8f))));

                // The lock sprite comes from the gun atlas, the same image weapon slots use.
                lock = new SpriteActor(atlas3.createSprite("shopLock"));
                lock.setAnchorPoint(0.5f, 0.5f);

                empty = new CachedLabel("- EMPTY -", style20_a, labelCache);
                empty.setPosition(-empty.getWidth() / 2, -empty.getHeight() / 2);

                SpriteActor listenerActor = new SpriteActor();
                listenerActor.setAnchorPoint(0.5f, 0.5f);
                listenerActor.setSize(w, h);
                listenerActor.addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if (pointer > 0) return false;
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (DataProfile.getProfile().getGridItem(id)) {
                            clickShow(ItemShow.this);
                        } else {
                            dialog.addDialog(ItemShow.this);
                        }
                    }
                });
                addActor(listenerActor);
            }

            /**
             * Same flow as WeaponShow.setData, but a filled slot gets three actors at indices 0 to
             * 2: an under-plate at y -19.95 and scale 0.35, the item sprite at scale 0.35, and the
             * amount right-aligned in a 50-wide box with its left edge at x 5.
             */
            @Override
            public void setData(DataItem dataItem) {
                if (dataItem == null) {
                    if (DataProfile.getProfile().getGridItem(id)) {
                        lock.remove();
                        addActorAt(0, empty);
                    } else {
                        addActorAt(0, lock);
                    }
                } else {
                    empty.remove();

                    itemUnder = new SpriteActor(atlas4.createSprite("itemUnder"));
                    itemUnder.setAnchorPoint(0.5f, 0.5f);
                    itemUnder.setPosition(0, -19.95f);
                    itemUnder.setScale(0.35f);
                    addActorAt(0, itemUnder);

                    item = new SpriteActor(atlas4.createSprite("item", dataItem.getId()));
                    item.setAnchorPoint(0.5f, 0.5f);
                    item.setScale(0.35f);
                    addActorAt(1, item);

                    // The amount is read once here; it only changes on screen when setData runs
                    // again.
                    ownedNum = new CachedLabel(dataItem.getAmount() + "", style16_white, labelCache);
                    ownedNum.setWidth(50);
                    ownedNum.setAlignment(Align.right);
                    ownedNum.setPosition(5, -33);
                    addActorAt(2, ownedNum);
                }
                itemData = dataItem;
            }

            /**
             * Stores the item in profile slot id, removes the three old actors when an item had
             * been shown, then redraws.
             */
            public void changeData(DataItem dataItem) {
                DataProfile.getProfile().setDataItem(id, dataItem);
                if (item != null) {
                    ownedNum.remove();
                    item.remove();
                    itemUnder.remove();
                }
                setData(dataItem);
            }

            @Override
            public DataItem getDataItem() {
                return itemData;
            }

            /**
             * Item slots 0 to 3 become grids 2 to 5, the numbers DialogUnlock uses for price
             * lookup and unlocking.
             */
            @Override
            public int getGridId() {
                return id + 2;
            }

            @Override
            public void set() {
                for (int i = 0; i < unsetBorders.length; i++) {
                    unsetBorders[i].remove();
                }
                for (int i = 0; i < setBorders.length; i++) {
                    addActor(setBorders[i]);
                }
            }

            @Override
            public void unset() {
                for (int i = 0; i < setBorders.length; i++) {
                    setBorders[i].remove();
                }
                for (int i = 0; i < unsetBorders.length; i++) {
                    addActor(unsetBorders[i]);
                }
            }
        }
    }

    /**
     * WEAPONS tab at (90, 390). The constructor attaches only the label; a background appears once
     * set or unset runs, inserted at index 0 so it stays behind the label.
     */
    public class ButtonWeapon extends Group {
        private SpriteActor bgNo;
        private SpriteActor bgYes;

        private CachedLabel label;

        public ButtonWeapon() {
            setTransform(false);
            setPosition(90, 390);

            bgNo = new SpriteActor(atlas2.createSprite("buttonSwitch", 0));
            bgNo.setAnchorPoint(0.5f, 0.5f);

            bgYes = new SpriteActor(atlas2.createSprite("buttonSwitch", 1));
            bgYes.setAnchorPoint(0.5f, 0.5f);

            label = new CachedLabel("WEAPONS", style20_white, labelCache);
            label.setPosition(-label.getWidth() / 2, -label.getHeight() / 2);
            addActor(label);

            SpriteActor listenerActor = new SpriteActor();
            listenerActor.setAnchorPoint(0.5f, 0.5f);
            // Hit area sized to the set-state background.
            listenerActor.setSize(bgYes.getWidth(), bgYes.getHeight());
            listenerActor.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (pointer > 0) return false;
                    return super.touchDown(event, x, y, pointer, button);
                }

                // Ignores taps while the gun strip is already attached, so no sound plays for a
                // tap that changes nothing.
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (shopWeapon.getStage() == null) {
                        setWeaponShop();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_TURN_PAGE);
                    }
                }
            });
            addActor(listenerActor);
        }

        /**
         * Set look uses bgYes with a white label; unset uses bgNo with a red label.
         */
        public void set() {
            addActorAt(0, bgYes);
            bgNo.remove();
            label.setColor(Color.WHITE);
        }

        public void unset() {
            addActorAt(0, bgNo);
            bgYes.remove();
            label.setColor(Color.RED);
        }

    }

    /**
     * ITEMS tab at (210, 390), identical to ButtonWeapon except that it attaches the item strip.
     */
    public class ButtonItem extends Group {
        private SpriteActor bgNo;
        private SpriteActor bgYes;
        private CachedLabel label;

        public ButtonItem() {
            setTransform(false);
            setPosition(210, 390);

            bgNo = new SpriteActor(atlas2.createSprite("buttonSwitch", 0));
            bgNo.setAnchorPoint(0.5f, 0.5f);

            bgYes = new SpriteActor(atlas2.createSprite("buttonSwitch", 1));
            bgYes.setAnchorPoint(0.5f, 0.5f);

            label = new CachedLabel("ITEMS", style20_white, labelCache);
            label.setPosition(-label.getWidth() / 2, -label.getHeight() / 2);
            addActor(label);

            SpriteActor listenerActor = new SpriteActor();
            listenerActor.setAnchorPoint(0.5f, 0.5f);
            listenerActor.setSize(bgYes.getWidth(), bgYes.getHeight());
            listenerActor.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (pointer > 0) return false;
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (shopItem.getStage() == null) {
                        setItemShop();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_TURN_PAGE);
                    }
                }
            });
            addActor(listenerActor);
        }

        public void set() {
            addActorAt(0, bgYes);
            bgNo.remove();
            label.setColor(Color.WHITE);
        }

        public void unset() {
            addActorAt(0, bgNo);
            bgYes.remove();
            label.setColor(Color.RED);
        }
    }

    /**
     * Scrolling strip of owned guns. The gesture listener on this 800 by 170 group feeds drags and
     * flings into WeaponList, whose act() moves the strip every frame; flingTimer and velocityX
     * are shared between the listener and act(). The centered gun's detail panel lives in a
     * separate group drawn above the strip.
     */
    public class ShopWeapon extends Group {
        private ActorGestureListener gestureListener;

        private WeaponList list;

        /**
         * Length of a fling in seconds; the glide speed decays linearly over it.
         */
        private final float flingTime = 1f;
        private float flingTimer;
        private float velocityX;

        public ShopWeapon() {
            // Drags move the strip by the finger's delta directly; touchDown and touchUp tell the
            // list when a finger is down so it stops snapping.
            gestureListener = new ActorGestureListener() {

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    list.touchDown();
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    list.addBaseLine(deltaX);
                }

                // In ActorGestureListener the second and third arguments are the fling velocities,
                // so x here is horizontal speed in pixels per second. Only flings faster than 150
                // in either direction start the one-second glide.
                @Override
                public void fling(InputEvent event, float x, float y, int button) {
                    if (Math.abs(x) > 150) {
                        flingTimer = flingTime;
                        velocityX = x;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    list.touchUp();
                }
            };

            // Center (400, 310), size 800 by 170 and anchor 0.5 give a bottom-left corner of (0,
            // 225).
            float x = 400;
            float y = 310;

            float w = 800;
            float h = 170;

            float anchorX = 0.5f;
            float anchorY = 0.5f;

            setTransform(false);

            setPosition(x - anchorX * w, y - anchorY * h);
            setSize(w, h);

            addListener(gestureListener);

            WeaponListBg bg = new WeaponListBg();
            bg.setPosition(w / 2, h / 2);
            bg.setTouchable(Touchable.disabled);
            addActor(bg);

            // Offset by minus this group's position, (0, -225), so its children can be placed in
            // screen coordinates; setPosition above must already have run. Touch starts disabled
            // and is turned on once the strip settles.
            Group listDetail = new Group();
            listDetail.setPosition(-getX(), -getY());
            listDetail.setTransform(false);
            listDetail.setTouchable(Touchable.disabled);

            list = new WeaponList(listDetail);
            list.setPosition(w / 2, h / 2);
            addActor(list);

            // Added last so the detail panel draws above the strip and is hit-tested first.
            addActor(listDetail);
        }

        /**
         * Tile pitch POS_DIS = 324 × 0.55 + 9 = 187.2. Tile i sits at x = 187.2 × i + baseLine
         * from the strip center, so baseLine = -187.2 × k centers tile k. Settled baseLine runs
         * from 0 (first tile) to -TOTAL_LENGTH (shop tile), with up to 50 pixels of overscroll at
         * either end.
         */
        public class WeaponList extends Group {
            private final float PIC_WIDTH = 324;
            private final float SCALE = 0.55f;
            private final float DIS = 9;
            private final float POS_DIS = PIC_WIDTH * SCALE + DIS;
            /**
             * Farthest the detail panel slides sideways while it fades, in pixels.
             */
            private final float MAX_DETAIL_LENGHT = 15;
            private final int PIC_NUM;
            private final float TOTAL_LENGTH;

            /**
             * Index of the tile whose detail is shown; orgLine is the baseLine that centers it.
             */
            private int curId;
            private boolean touching;

            /**
             * overscrollDistance limits how far the strip can go past either end;
             * overscrollSpeedMin is the slowest spring-back or snap speed in pixels per second.
             */
            private final static float overscrollDistance = 50;
            private final static float overscrollSpeedMin = 30;
            private final static float overscrollSpeedMax = 200;
            private float baseLine = 0;

            private Group[] weapons;
            private WeaponDetail[] details;

            private Group goTo;
            private Group detailRoot;

            private float orgLine;

            /**
             * Scans gun ids 0 to 11 twice: once to count owned guns, then to build a tile and a
             * detail panel for each, in id order. The extra last slot holds the GO TO SHOP tile
             * with a null detail. Example: owning three guns gives PIC_NUM 4 and TOTAL_LENGTH 3 ×
             * 187.2 = 561.6. The local curId defaults to 0 when the profile's current weapon is
             * not among them, and setId stores it in the field.
             */
            public WeaponList(Group detailRoot) {
                setTransform(false);

                this.detailRoot = detailRoot;

                int curId = 0;
                int ownedNum = 0;
                for (int i = 0; i < 12; i++) {
                    if (DataGun.getGun(i).getOwned()) {
                        ownedNum++;
                    }
                }

                // Matched by reference against DataGun.getGun(i), so the profile must hold the
                // same instance.
                DataGun nowGun = DataProfile.getProfile().getCurWeapon();
                PIC_NUM = ownedNum + 1;
                TOTAL_LENGTH = POS_DIS * (PIC_NUM - 1);
                weapons = new Group[ownedNum + 1];
                details = new ShopWeapon.WeaponDetail[ownedNum + 1];
                for (int i = 0, j = 0; i < 12; i++) {
                    if (DataGun.getGun(i).getOwned()) {
                        if (nowGun == DataGun.getGun(i)) {
                            curId = j;
                        }
                        details[j] = new ShopWeapon.WeaponDetail(DataGun.getGun(i));
                        weapons[j] = new ShopWeapon.WeaponShow(DataGun.getGun(i));
                        weapons[j].setScale(SCALE);
                        // Tiles ignore touch; the whole strip is dragged through ShopWeapon's
                        // listener.
                        weapons[j].setTouchable(Touchable.disabled);
                        addActor(weapons[j]);
                        j++;
                    }
                }
                GoShop shop = new GoShop();
                weapons[ownedNum] = shop;
                goTo = shop;
                addActor(goTo);

                setId(curId);
            }

            /**
             * Shows the detail for tile id and jumps the strip to center that tile, without
             * animation.
             */
            private void setId(int id) {
                changeDetail(id);
                setBaseLine(-id * POS_DIS);
            }

            /**
             * Ids past either end are ignored, which stops a drag from stepping beyond the first
             * or last tile. Otherwise the detail group is emptied, the new panel is reset to full
             * opacity and no offset and refreshed, and orgLine becomes the line that centers this
             * tile. For the shop tile details[id] is null, so the panel stays empty.
             */
            private void changeDetail(int id) {
                if (id >= 0 && id < details.length) {
                    detailRoot.clear();
                    if (details[id] != null) {
                        detailRoot.addActor(details[id]);
                        details[id].setPosition(0, 0);
                        details[id].getColor().a = 1;
                        details[id].update();
                    }
                    curId = id;
                    orgLine = -id * POS_DIS;
                }
            }

            /**
             * Drag entry point; the strip moves one to one with the finger.
             */
            public void addBaseLine(float add) {
                setBaseLine(baseLine + add);
            }

            /**
             * Clamps to [-TOTAL_LENGTH - 50, 50], places every tile with its x truncated to whole
             * pixels, stores the line and updates the detail fade. Every movement path in this
             * class ends here.
             */
            private void setBaseLine(float x) {
                if (x > overscrollDistance) x = overscrollDistance;

                if (x < -TOTAL_LENGTH - overscrollDistance) x = -TOTAL_LENGTH - overscrollDistance;

                for (int i = 0; i < PIC_NUM; i++) {
                    weapons[i].setX((int) (POS_DIS * i + x));
                }

                baseLine = x;

                setDetail();
            }

            /**
             * reDis is how far the strip has moved from centering curId. Moving left by nearly a
             * full pitch (below -187.1) hands the detail to the next tile; moving right that far
             * hands it to the previous one. In between the panel fades and slides: at reDis =
             * -93.6 it has alpha 1 - 93.6 / 187.2 = 0.5 and x = -0.5 × 15 = -7.5.
             */
            private void setDetail() {
                float reDis = baseLine - orgLine;
                if (reDis < -POS_DIS + 0.1f) {
                    changeDetail(curId + 1);
                } else if (reDis > POS_DIS - 0.1f) {
                    changeDetail(curId - 1);
                } else {
                    if (details[curId] != null) {
                        float a = 1 - Math.abs(reDis) / POS_DIS;
                        details[curId].getColor().a = a;
                        details[curId].setX(reDis / POS_DIS * MAX_DETAIL_LENGHT);
                    }
                }
            }

            /**
             * Works on a copy nowLine in three stages, fling glide, spring-back from overscroll
             * and snapping to the nearest tile, then commits it through setBaseLine.
             */
            @Override
            public void act(float delta) {
                super.act(delta);

                // Spring-back below is suspended while the detector reports a pan in progress.
                boolean panning = gestureListener.getGestureDetector().isPanning();
                float nowLine = baseLine;
                // Speed falls linearly with the time left: halfway through a 1000 px/s fling the
                // strip moves at 500 px/s. Reaching an overscroll limit zeroes the velocity,
                // though the timer still runs out.
                if (flingTimer > 0) {
                    float alpha = flingTimer / flingTime;
                    float xa = alpha * velocityX;
                    nowLine += xa * delta;
                    if (nowLine > overscrollDistance) {
                        nowLine = overscrollDistance;
                        velocityX = 0;
                    }
                    if (nowLine < -TOTAL_LENGTH - overscrollDistance) {
                        nowLine = -TOTAL_LENGTH - overscrollDistance;
                        velocityX = 0;
                    }
                    flingTimer -= delta;
                    if (flingTimer <= 0) velocityX = 0;
                }

                // Speed grows with the overshoot as overshoot × 170 / 50 + 30: a full 50-pixel
                // overshoot returns at 200 px/s, a 5-pixel one at 47 px/s, and the result is
                // clamped so it stops exactly at the end.
                if (!panning) {
                    if (nowLine < -TOTAL_LENGTH) {
                        float xa = (-TOTAL_LENGTH - nowLine) * 170 / overscrollDistance + overscrollSpeedMin;
                        nowLine += xa * delta;
                        if (nowLine > -TOTAL_LENGTH) nowLine = -TOTAL_LENGTH;
                    } else if (nowLine > 0) {
                        float xa = nowLine * 170 / overscrollDistance + overscrollSpeedMin;
                        nowLine -= xa * delta;
                        if (nowLine < 0) nowLine = 0;
                    }
                }

                // Snapping waits until no finger is down, no fling is running and the stored
                // baseLine is back inside [-TOTAL_LENGTH, 0]; the test reads last frame's
                // baseLine, not this frame's nowLine.
                if (touching || flingTimer > 0 || baseLine > 0 || baseLine < -TOTAL_LENGTH) {

                } else {
                    // Nearest tile position. The int cast truncates toward zero, so with pitch
                    // 187.2 a line of -50 gives (int)(-0.77) = 0 and target 0, while -100 gives
                    // (int)(-1.03) = -1 and target -187.2.
                    float targetLine = (int) ((nowLine - POS_DIS / 2) / POS_DIS) * POS_DIS;

                    boolean going = true;
                    if (nowLine > targetLine + 0.0001f) {
                        float xa = nowLine - targetLine;
                        // Snap speed is distance × 340 / 187.2 + 30 px/s, so 93.6 pixels away
                        // moves at 200 px/s; passing the target clamps to it and ends the move.
                        nowLine -= (xa * 170 * 2 / POS_DIS + overscrollSpeedMin) * delta;
                        if (nowLine <= targetLine) {
                            nowLine = targetLine;
                            going = false;
                        }
                    } else if (nowLine < targetLine - 0.0001f) {
                        float xa = targetLine - nowLine;
                        nowLine += (xa * 170 * 2 / POS_DIS + overscrollSpeedMin) * delta;
                        if (nowLine > targetLine) {
                            nowLine = targetLine;
                            going = false;
                        }
                    } else {
                        going = false;
                    }

                    // Once settled, the detail buttons and shop tile accept touches again;
                    // touchDown switched them off.
                    if (!going) {
                        detailRoot.setTouchable(Touchable.enabled);
                        goTo.setTouchable(Touchable.enabled);
                    }
                }

                setBaseLine(nowLine);
            }

            /**
             * A finger on the strip stops snapping and blocks taps on the detail panel and shop
             * tile until the strip settles again.
             */
            public void touchDown() {
                touching = true;
                detailRoot.setTouchable(Touchable.disabled);
                goTo.setTouchable(Touchable.disabled);
            }

            public void touchUp() {
                touching = false;
            }
        }

        /**
         * Strip tile for one gun: under-plate, gun sprite and a four-line frame built from the
         * shopLine sprite.
         */
        public class WeaponShow extends Group {
            private SpriteActor[] border;
            private SpriteActor gunUnder;
            private SpriteActor gun;

            public WeaponShow(DataGun dataGun) {
                setTransform(false);

                gunUnder = new SpriteActor(atlas3.createSprite("gunUnder"));
                gunUnder.setAnchorPoint(0.5f, 0.5f);
                addActor(gunUnder);

                gun = new SpriteActor(atlas3.createSprite("gun", dataGun.getId()));
                gun.setAnchorPoint(0.5f, 0.5f);
                addActor(gun);

                border = new SpriteActor[4];
                for (int i = 0; i < border.length; i++) {
                    border[i] = new SpriteActor(atlas3.createSprite("shopLine"));
                    border[i].setAnchorPoint(0.5f, 0.5f);
                    if (i < 2) {
                        border[i].setScaleY(0.5f);
                    } else {
                        border[i].setScaleX(0.5f);
                    }
                    addActor(border[i]);
                }
            }

            /**
             * With transform turned off, a Group's own scale does not reach its children, so each
             * sprite is scaled directly, and the frame lines are moved onto the scaled gun bounds
             * and stretched by half the scaled width or height. The list calls it once with 0.55.
             */
            @Override
            public void setScale(float scale) {
                gunUnder.setScale(scale);
                gun.setScale(scale);
                border[0].setPosition(0, gun.getHeight() * scale / 2);
                border[0].setScaleX(gun.getWidth() * scale / 2);
                border[1].setPosition(0, -gun.getHeight() * scale / 2);
                border[1].setScaleX(gun.getWidth() * scale / 2);
                border[2].setPosition(-gun.getWidth() * scale / 2, 0);
                border[2].setScaleY(gun.getHeight() * scale / 2);
                border[3].setPosition(gun.getWidth() * scale / 2, 0);
                border[3].setScaleY(gun.getHeight() * scale / 2);

                super.setScale(scale);
            }
        }

        /**
         * Fixed frame around the centered tile: four horizontal lines stretched by 200/81 that
         * reach left and right from the center at y ±49 (98 / 2 in integer math), four mirrored
         * corner pieces, a down arrow below the center and two looping animated arrows at x ±373.
         */
        public class WeaponListBg extends Group {
            public WeaponListBg() {
                setTransform(false);

                float rate = 200f / 81;

                SpriteActor luLine = new SpriteActor(atlas3.createSprite("shopBorder"));
                luLine.setAnchorPoint(1, 0.5f);
                luLine.setPosition(0, 98 / 2);
                luLine.setScaleX(rate);
                addActor(luLine);

                SpriteActor ldLine = new SpriteActor(atlas3.createSprite("shopBorder"));
                ldLine.setAnchorPoint(1, 0.5f);
                ldLine.setPosition(0, -98 / 2);
                ldLine.setScaleX(rate);
                addActor(ldLine);

                SpriteActor ruLine = new SpriteActor(atlas3.createSprite("shopBorder"));
                ruLine.setAnchorPoint(0, 0.5f);
                ruLine.setPosition(0, 98 / 2);
                ruLine.setScaleX(rate);
                addActor(ruLine);

                SpriteActor rdLine = new SpriteActor(atlas3.createSprite("shopBorder"));
                rdLine.setAnchorPoint(0, 0.5f);
                rdLine.setPosition(0, -98 / 2);
                rdLine.setScaleX(rate);
                addActor(rdLine);

                SpriteActor luRect = new SpriteActor(atlas3.createSprite("gunRect"));
                luRect.setAnchorPoint(1, 0);
                addActor(luRect);

                SpriteActor ldRect = new SpriteActor(atlas3.createSprite("gunRect"));
                ldRect.setAnchorPoint(1, 1);
                ldRect.setFlip(false, true);
                addActor(ldRect);

                SpriteActor ruRect = new SpriteActor(atlas3.createSprite("gunRect"));
                ruRect.setAnchorPoint(0, 0);
                ruRect.setFlip(true, false);
                addActor(ruRect);

                SpriteActor rdRect = new SpriteActor(atlas3.createSprite("gunRect"));
                rdRect.setAnchorPoint(0, 1);
                rdRect.setFlip(true, true);
                addActor(rdRect);

                SpriteActor arrowDown = new SpriteActor(atlas3.createSprite("arrowDown"));
                arrowDown.setAnchorPoint(0.5f, 1);
                arrowDown.setPosition(0, -51);
                addActor(arrowDown);

                SpriteActor arrowLeft = new SpriteActor(atlas3.createSprite("arrowLeft", 0));
                arrowLeft.setAnchorPoint(0, 1);
                arrowLeft.setPosition(-373, -51);
                arrowLeft.addAction(Actions.repeat(-1, AnimationAction.getAction(AnimationCache.getCache().gunArrowLeft)));
                addActor(arrowLeft);

                SpriteActor arrowRight = new SpriteActor(atlas3.createSprite("arrowLeft", 0));
                arrowRight.setAnchorPoint(1, 1);
                arrowRight.setPosition(373, -51);
                arrowRight.setFlip(true, false);
                arrowRight.addAction(Actions.repeat(-1, AnimationAction.getAction(AnimationCache.getCache().gunArrowRight)));
                addActor(arrowRight);
            }
        }

        /**
         * Last tile of the gun strip: a 178 by 86 frame with a GO TO SHOP label.
         */
        public class GoShop extends Group {
            private final float w = 178;
            private final float h = 86;

            public GoShop() {
                setTransform(false);

                SpriteActor[] border = new SpriteActor[4];
                for (int i = 0; i < border.length; i++) {
                    border[i] = new SpriteActor(atlas3.createSprite("shopLine"));
                    border[i].setAnchorPoint(0.5f, 0.5f);
                    border[i].setTouchable(Touchable.disabled);
                    if (i < 2) {
                        border[i].setScaleY(0.5f);
                    } else {
                        border[i].setScaleX(0.5f);
                    }
                    addActor(border[i]);
                }

                border[0].setPosition(0, h / 2);
                border[0].setScaleX(w / 2);
                border[1].setPosition(0, -h / 2);
                border[1].setScaleX(w / 2);
                border[2].setPosition(-w / 2, 0);
                border[2].setScaleY(h / 2);
                border[3].setPosition(w / 2, 0);
                border[3].setScaleY(h / 2);

                CachedLabel label = new CachedLabel("GO TO SHOP", style24_white, labelCache);
                label.setPosition(-label.getWidth() / 2, -label.getHeight() / 2);
                label.setTouchable(Touchable.disabled);
                addActor(label);

                SpriteActor listener = new SpriteActor();
                listener.setSize(w, h);
                listener.setAnchorPoint(0.5f, 0.5f);
                // Arguments are halfTapSquareSize 1, tapCountInterval 0.4, longPressDuration 1.1
                // and maxFlingDelay 0.15; moving the finger more than about a pixel cancels the
                // tap, so dragging the strip across this tile does not open the shop.
                listener.addListener(new ActorGestureListener(1, 0.4f, 1.1f, 0.15f) {
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        exitEquipAndSave();
                        TransformScene.equipToShop();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
                    }
                });
                addActor(listener);
            }
        }

        /**
         * Panel for one owned gun, shown above the strip while its tile is centered. The name sits
         * at screen (400, 364) and three overlapping controls at (400, 216); update leaves exactly
         * one of them visible.
         */
        public class WeaponDetail extends Group {
            private DataGun dataGun;

            private ButtonA buttonEquip;
            private ButtonA buttonUnEquip;
            private SpriteActor buttonEquiped;

            public WeaponDetail(DataGun dataGun) {
                setTransform(false);
                this.dataGun = dataGun;

                CachedLabel name = new CachedLabel("GUN: " + dataGun.getName(), style16_white, labelCache);
                name.setPosition(400 - name.getWidth() / 2, 364);
                addActor(name);

                // Equip also passes 11 to help.setNextLevel before changing the slots.
                buttonEquip = new ButtonA(atlas2.createSprite("buttonEquip"), atlas2.createSprite("titleEquip", 0)) {
                    @Override
                    public void clicked() {
                        help.setNextLevel(11);
                        equip();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_EQUIP);
                    }
                };
                buttonEquip.setPosition(400, 216);
                buttonEquip.setVisible(false);
                addActor(buttonEquip);

                buttonUnEquip = new ButtonA(atlas2.createSprite("buttonEquip"), atlas2.createSprite("titleUnepuip")) {
                    @Override
                    public void clicked() {
                        unEquip();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_EQUIP);
                    }
                };
                buttonUnEquip.setPosition(400, 216);
                buttonUnEquip.setVisible(false);
                addActor(buttonUnEquip);

                buttonEquiped = new SpriteActor(atlas2.createSprite("buttonEquiped"));
                buttonEquiped.setAnchorPoint(0.5f, 0.5f);
                buttonEquiped.setPosition(400, 216);
                buttonEquiped.setVisible(false);
                addActor(buttonEquiped);
            }

            /**
             * Compares this panel's gun with what the highlighted slot holds. A different gun
             * shows Equip; the same gun shows Unequip, or the equipped badge when at most one
             * weapon slot is filled, so the last gun cannot be removed. With an item slot
             * highlighted getDataGun returns null and Equip shows. Registers itself as
             * curWeaponDetail so slot changes can refresh it.
             */
            public void update() {
                DataGun chooseGun = equipGroup.curShow.getDataGun();
                if (dataGun != chooseGun) {
                    buttonEquip.setVisible(true);
                    buttonUnEquip.setVisible(false);
                    buttonEquiped.setVisible(false);
                } else {
                    if (equipGroup.getWeaponNum() <= 1) {
                        buttonEquip.setVisible(false);
                        buttonUnEquip.setVisible(false);
                        buttonEquiped.setVisible(true);
                    } else {
                        buttonEquip.setVisible(false);
                        buttonUnEquip.setVisible(true);
                        buttonEquiped.setVisible(false);
                    }
                }

                curWeaponDetail = this;
            }

            /**
             * A gun may sit in only one slot: if another weapon slot already holds this gun, that
             * slot is emptied first. Example: gun in slot 0, slot 1 chosen, Equip empties slot 0
             * and fills slot 1. Guns are compared by reference, and changeData writes both changes
             * to the profile.
             */
            private void equip() {
                for (int i = 0; i < equipGroup.weapons.length; i++) {
                    if (equipGroup.weapons[i].getDataGun() == dataGun) {
                        equipGroup.weapons[i].changeData(null);
                        break;
                    }
                }

                equipGroup.curWeapon.changeData(dataGun);

                update();
            }

            /**
             * Empties the last chosen weapon slot; only reachable when another slot still holds a
             * gun, because update hides this button otherwise.
             */
            private void unEquip() {
                equipGroup.curWeapon.changeData(null);

                update();
            }

        }
    }

    /**
     * Item counterpart of ShopWeapon with the same gesture handling, 800 by 170 geometry at (0,
     * 225) and detail layering.
     */
    public class ShopItem extends Group {
        private ActorGestureListener gestureListener;

        private ItemList list;

        private final float flingTime = 1f;
        private float flingTimer;
        private float velocityX;

        public ShopItem() {
            gestureListener = new ActorGestureListener() {

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    list.touchDown();
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    list.addBaseLine(deltaX);
                }

                @Override
                public void fling(InputEvent event, float x, float y, int button) {
                    if (Math.abs(x) > 150) {
                        flingTimer = flingTime;
                        velocityX = x;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    list.touchUp();
                }
            };

            float x = 400;
            float y = 310;

            float w = 800;
            float h = 170;

            float anchorX = 0.5f;
            float anchorY = 0.5f;

            setTransform(false);

            setPosition(x - anchorX * w, y - anchorY * h);
            setSize(w, h);

            addListener(gestureListener);

            ItemListBg bg = new ItemListBg();
            bg.setPosition(w / 2, h / 2);
            bg.setTouchable(Touchable.disabled);
            addActor(bg);

            Group listDetail = new Group();
            listDetail.setPosition(-getX(), -getY());
            listDetail.setTransform(false);
            listDetail.setTouchable(Touchable.disabled);

            list = new ItemList(listDetail);
            list.setPosition(w / 2, h / 2);
            addActor(list);

            addActor(listDetail);
        }

        /**
         * Same scrolling and snapping as WeaponList with a pitch of 248 × 0.5 + 9 = 133 pixels;
         * holding three items gives TOTAL_LENGTH 3 × 133 = 399.
         */
        public class ItemList extends Group {
            private final float PIC_WIDTH = 248;
            private final float SCALE = 0.5f;
            private final float DIS = 9;
            private final float POS_DIS = PIC_WIDTH * SCALE + DIS;
            private final float MAX_DETAIL_LENGHT = 15;
            private final int PIC_NUM;
            private final float TOTAL_LENGTH;

            private int curId;
            private boolean touching;

            private final static float overscrollDistance = 50;
            private final static float overscrollSpeedMin = 30;
            private final static float overscrollSpeedMax = 200;
            private float baseLine = 0;

            private Group[] items;
            private ItemDetail[] details;

            private Group goTo;
            private Group detailRoot;

            private float orgLine;

            /**
             * Scans item ids 0 to 15; an item counts as owned only when its amount is above zero,
             * so an item with none left gets no tile.
             */
            public ItemList(Group detailRoot) {
                setTransform(false);

                this.detailRoot = detailRoot;

                int curId = 0;
                int ownedNum = 0;
                for (int i = 0; i < 16; i++) {
                    if (DataItem.getItem(i).getAmount() > 0) {
                        ownedNum++;
                    }
                }

                // Matched by reference against DataItem.getItem(i); with no match the strip starts
                // at tile 0.
                DataItem nowItem = DataProfile.getProfile().getCurItem();
                PIC_NUM = ownedNum + 1;
                TOTAL_LENGTH = POS_DIS * (PIC_NUM - 1);
                items = new Group[ownedNum + 1];
                details = new ShopItem.ItemDetail[ownedNum + 1];
                for (int i = 0, j = 0; i < 16; i++) {
                    if (DataItem.getItem(i).getAmount() > 0) {
                        if (nowItem == DataItem.getItem(i)) {
                            curId = j;
                        }
                        details[j] = new ItemDetail(DataItem.getItem(i));
                        items[j] = new ShopItem.ItemShow(DataItem.getItem(i));
                        items[j].setScale(SCALE);
                        items[j].setTouchable(Touchable.disabled);
                        addActor(items[j]);
                        j++;
                    }
                }
                GoShop shop = new GoShop();
                items[ownedNum] = shop;
                goTo = shop;
                addActor(goTo);

                setId(curId);
            }

            private void setId(int id) {
                changeDetail(id);
                setBaseLine(-id * POS_DIS);
            }

            private void changeDetail(int id) {
                if (id >= 0 && id < details.length) {
                    detailRoot.clear();
                    if (details[id] != null) {
                        detailRoot.addActor(details[id]);
                        details[id].setPosition(0, 0);
                        details[id].getColor().a = 1;
                        details[id].update();
                    }
                    curId = id;
                    orgLine = -id * POS_DIS;
                }
            }

            public void addBaseLine(float add) {
                setBaseLine(baseLine + add);
            }

            private void setBaseLine(float x) {
                if (x > overscrollDistance) x = overscrollDistance;

                if (x < -TOTAL_LENGTH - overscrollDistance) x = -TOTAL_LENGTH - overscrollDistance;

                for (int i = 0; i < PIC_NUM; i++) {
                    items[i].setX((int) (POS_DIS * i + x));
                }

                baseLine = x;

                setDetail();
            }

            private void setDetail() {
                float reDis = baseLine - orgLine;
                if (reDis < -POS_DIS + 0.1f) {
                    changeDetail(curId + 1);
                } else if (reDis > POS_DIS - 0.1f) {
                    changeDetail(curId - 1);
                } else {
                    if (details[curId] != null) {
                        float a = 1 - Math.abs(reDis) / POS_DIS;
                        details[curId].getColor().a = a;
                        details[curId].setX(reDis / POS_DIS * MAX_DETAIL_LENGHT);
                    }
                }
            }

            /**
             * Identical to WeaponList.act; the snap arithmetic uses 133 in place of 187.2, so a
             * line of -70 gives (int)(-136.5 / 133) = -1 and target -133.
             */
            @Override
            public void act(float delta) {
                super.act(delta);

                boolean panning = gestureListener.getGestureDetector().isPanning();
                float nowLine = baseLine;
                if (flingTimer > 0) {
                    float alpha = flingTimer / flingTime;
                    float xa = alpha * velocityX;
                    nowLine += xa * delta;
                    if (nowLine > overscrollDistance) {
                        nowLine = overscrollDistance;
                        velocityX = 0;
                    }
                    if (nowLine < -TOTAL_LENGTH - overscrollDistance) {
                        nowLine = -TOTAL_LENGTH - overscrollDistance;
                        velocityX = 0;
                    }
                    flingTimer -= delta;
                    if (flingTimer <= 0) velocityX = 0;
                }

                if (!panning) {
                    if (nowLine < -TOTAL_LENGTH) {
                        float xa = (-TOTAL_LENGTH - nowLine) * 170 / overscrollDistance + overscrollSpeedMin;
                        nowLine += xa * delta;
                        if (nowLine > -TOTAL_LENGTH) nowLine = -TOTAL_LENGTH;
                    } else if (nowLine > 0) {
                        float xa = nowLine * 170 / overscrollDistance + overscrollSpeedMin;
                        nowLine -= xa * delta;
                        if (nowLine < 0) nowLine = 0;
                    }
                }

                if (touching || flingTimer > 0 || baseLine > 0 || baseLine < -TOTAL_LENGTH) {

                } else {
                    float targetLine = (int) ((nowLine - POS_DIS / 2) / POS_DIS) * POS_DIS;

                    boolean going = true;
                    if (nowLine > targetLine + 0.0001f) {
                        float xa = nowLine - targetLine;
                        nowLine -= (xa * 170 * 2 / POS_DIS + overscrollSpeedMin) * delta;
                        if (nowLine <= targetLine) {
                            nowLine = targetLine;
                            going = false;
                        }
                    } else if (nowLine < targetLine - 0.0001f) {
                        float xa = targetLine - nowLine;
                        nowLine += (xa * 170 * 2 / POS_DIS + overscrollSpeedMin) * delta;
                        if (nowLine > targetLine) {
                            nowLine = targetLine;
                            going = false;
                        }
                    } else {
                        going = false;
                    }

                    if (!going) {
                        detailRoot.setTouchable(Touchable.enabled);
                        goTo.setTouchable(Touchable.enabled);
                    }
                }

                setBaseLine(nowLine);
            }

            public void touchDown() {
                touching = true;
                detailRoot.setTouchable(Touchable.disabled);
                goTo.setTouchable(Touchable.disabled);
            }

            public void touchUp() {
                touching = false;
            }
        }

        /**
         * Strip tile for one item with its held amount right-aligned in a 50-wide box at (8, -42).
         */
        public class ItemShow extends Group {
            private SpriteActor itemUnder;
            private SpriteActor item;
            private SpriteActor[] border;

            public ItemShow(DataItem dataItem) {
                setTransform(false);

                itemUnder = new SpriteActor(atlas4.createSprite("itemUnder"));
                itemUnder.setAnchorPoint(0.5f, 0.5f);
                addActor(itemUnder);

                item = new SpriteActor(atlas4.createSprite("item", dataItem.getId()));
                item.setAnchorPoint(0.5f, 0.5f);
                addActor(item);

                border = new SpriteActor[4];
                for (int i = 0; i < border.length; i++) {
                    border[i] = new SpriteActor(atlas4.createSprite("shopLine"));
                    border[i].setAnchorPoint(0.5f, 0.5f);
                    if (i < 2) {
                        border[i].setScaleY(0.5f);
                    } else {
                        border[i].setScaleX(0.5f);
                    }
                    addActor(border[i]);
                }

                // The amount is read once when the strip is built.
                CachedLabel label = new CachedLabel(dataItem.getAmount() + "", style20_white, labelCache);
                label.setWidth(50);
                label.setAlignment(Align.right);
                label.setPosition(8, -42);
                addActor(label);
            }

            /**
             * Scales each sprite directly as in the gun tile, and moves the under-plate to y = (28
             * - itemHeight / 2) × scale from the center.
             */
            @Override
            public void setScale(float scale) {
                itemUnder.setPosition(0, (-item.getHeight() / 2 + 28 * 1) * scale);
                itemUnder.setScale(scale);
                item.setScale(scale);
                border[0].setPosition(0, item.getHeight() * scale / 2);
                border[0].setScaleX(item.getWidth() * scale / 2);
                border[1].setPosition(0, -item.getHeight() * scale / 2);
                border[1].setScaleX(item.getWidth() * scale / 2);
                border[2].setPosition(-item.getWidth() * scale / 2, 0);
                border[2].setScaleY(item.getHeight() * scale / 2);
                border[3].setPosition(item.getWidth() * scale / 2, 0);
                border[3].setScaleY(item.getHeight() * scale / 2);

                super.setScale(scale);
            }
        }

        /**
         * Same frame layout as WeaponListBg, built from the item atlas and the item arrow
         * animations.
         */
        public class ItemListBg extends Group {
            public ItemListBg() {
                setTransform(false);

                float rate = 200f / 81;

                SpriteActor luLine = new SpriteActor(atlas4.createSprite("shopBorder"));
                luLine.setAnchorPoint(1, 0.5f);
                luLine.setPosition(0, 98 / 2);
                luLine.setScaleX(rate);
                addActor(luLine);

                SpriteActor ldLine = new SpriteActor(atlas4.createSprite("shopBorder"));
                ldLine.setAnchorPoint(1, 0.5f);
                ldLine.setPosition(0, -98 / 2);
                ldLine.setScaleX(rate);
                addActor(ldLine);

                SpriteActor ruLine = new SpriteActor(atlas4.createSprite("shopBorder"));
                ruLine.setAnchorPoint(0, 0.5f);
                ruLine.setPosition(0, 98 / 2);
                ruLine.setScaleX(rate);
                addActor(ruLine);

                SpriteActor rdLine = new SpriteActor(atlas4.createSprite("shopBorder"));
                rdLine.setAnchorPoint(0, 0.5f);
                rdLine.setPosition(0, -98 / 2);
                rdLine.setScaleX(rate);
                addActor(rdLine);

                SpriteActor luRect = new SpriteActor(atlas4.createSprite("itemRect"));
                luRect.setAnchorPoint(1, 0);
                addActor(luRect);

                SpriteActor ldRect = new SpriteActor(atlas4.createSprite("itemRect"));
                ldRect.setAnchorPoint(1, 1);
                ldRect.setFlip(false, true);
                addActor(ldRect);

                SpriteActor ruRect = new SpriteActor(atlas4.createSprite("itemRect"));
                ruRect.setAnchorPoint(0, 0);
                ruRect.setFlip(true, false);
                addActor(ruRect);

                SpriteActor rdRect = new SpriteActor(atlas4.createSprite("itemRect"));
                rdRect.setAnchorPoint(0, 1);
                rdRect.setFlip(true, true);
                addActor(rdRect);

                SpriteActor arrowDown = new SpriteActor(atlas4.createSprite("arrowDown"));
                arrowDown.setAnchorPoint(0.5f, 1);
                arrowDown.setPosition(0, -51);
                addActor(arrowDown);

                SpriteActor arrowLeft = new SpriteActor(atlas4.createSprite("arrowLeft", 0));
                arrowLeft.setAnchorPoint(0, 1);
                arrowLeft.setPosition(-373, -51);
                arrowLeft.addAction(Actions.repeat(-1, AnimationAction.getAction(AnimationCache.getCache().itemArrowLeft)));
                addActor(arrowLeft);

                SpriteActor arrowRight = new SpriteActor(atlas4.createSprite("arrowLeft", 0));
                arrowRight.setAnchorPoint(1, 1);
                arrowRight.setPosition(373, -51);
                arrowRight.setFlip(true, false);
                arrowRight.addAction(Actions.repeat(-1, AnimationAction.getAction(AnimationCache.getCache().itemArrowRight)));
                addActor(arrowRight);
            }
        }

        /**
         * Last tile of the item strip: a 124 by 86 frame whose lines come from the gun atlas. Its
         * tap tolerance is 2 pixels instead of 1.
         */
        public class GoShop extends Group {
            private final float w = 124;
            private final float h = 86;

            public GoShop() {
                setTransform(false);

                SpriteActor[] border = new SpriteActor[4];
                for (int i = 0; i < border.length; i++) {
                    border[i] = new SpriteActor(atlas3.createSprite("shopLine"));
                    border[i].setAnchorPoint(0.5f, 0.5f);
                    border[i].setTouchable(Touchable.disabled);
                    if (i < 2) {
                        border[i].setScaleY(0.5f);
                    } else {
                        border[i].setScaleX(0.5f);
                    }
                    addActor(border[i]);
                }

                border[0].setPosition(0, h / 2);
                border[0].setScaleX(w / 2);
                border[1].setPosition(0, -h / 2);
                border[1].setScaleX(w / 2);
                border[2].setPosition(-w / 2, 0);
                border[2].setScaleY(h / 2);
                border[3].setPosition(w / 2, 0);
                border[3].setScaleY(h / 2);

                CachedLabel label = new CachedLabel("GO TO SHOP", style24_white, labelCache);
                label.setPosition(-label.getWidth() / 2, -label.getHeight() / 2);
                label.setTouchable(Touchable.disabled);
                addActor(label);

                SpriteActor listener = new SpriteActor();
                listener.setSize(w, h);
                listener.setAnchorPoint(0.5f, 0.5f);
                listener.addListener(new ActorGestureListener(2, 0.4f, 1.1f, 0.15f) {
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        exitEquipAndSave();
                        TransformScene.equipToShop();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
                    }
                });
                addActor(listener);
            }
        }

        /**
         * Item panel with only Equip and Unequip; unlike guns, the last equipped item can be
         * removed.
         */
        public class ItemDetail extends Group {
            private DataItem dataItem;

            private ButtonA buttonEquip;
            private ButtonA buttonUnEquip;

            public ItemDetail(DataItem dataItem) {
                setTransform(false);
                this.dataItem = dataItem;

                CachedLabel name = new CachedLabel("ITEM: " + dataItem.getName(), style16_white, labelCache);
                name.setPosition(400 - name.getWidth() / 2, 364);
                addActor(name);

                buttonEquip = new ButtonA(atlas2.createSprite("buttonEquip"), atlas2.createSprite("titleEquip", 0)) {
                    @Override
                    public void clicked() {
                        equip();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_EQUIP);
                    }
                };
                buttonEquip.setPosition(400, 216);
                buttonEquip.setVisible(false);
                addActor(buttonEquip);

                buttonUnEquip = new ButtonA(atlas2.createSprite("buttonEquip"), atlas2.createSprite("titleUnepuip")) {
                    @Override
                    public void clicked() {
                        unEquip();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_EQUIP);
                    }
                };
                buttonUnEquip.setPosition(400, 216);
                buttonUnEquip.setVisible(false);
                addActor(buttonUnEquip);
            }

            /**
             * Equip shows unless the highlighted slot already holds this exact item, in which case
             * Unequip shows. Registers itself as curItemDetail.
             */
            public void update() {
                DataItem chooseItem = equipGroup.curShow.getDataItem();
                if (dataItem != chooseItem) {
                    buttonEquip.setVisible(true);
                    buttonUnEquip.setVisible(false);
                } else {
                    buttonEquip.setVisible(false);
                    buttonUnEquip.setVisible(true);
                }

                curItemDetail = this;
            }

            /**
             * Empties any item slot already holding this item, then fills the last chosen item
             * slot; its amount label is rebuilt from the item's current amount.
             */
            private void equip() {
                for (int i = 0; i < equipGroup.items.length; i++) {
                    if (equipGroup.items[i].getDataItem() == dataItem) {
                        equipGroup.items[i].changeData(null);
                        break;
                    }
                }

                equipGroup.curItem.changeData(dataItem);

                update();
            }

            /**
             * Empties the last chosen item slot and refreshes the buttons.
             */
            private void unEquip() {
                equipGroup.curItem.changeData(null);

                update();
            }

        }
    }

    /**
     * Base for the three video dialogs: the black sprite scaled by 400 and 240, a centered dialog
     * sprite, then subclass content from init(). init runs inside this constructor, before any
     * subclass field initializers, so overrides may only rely on fields of the enclosing scene.
     */
    public class Dialog extends Group {
        public Dialog() {
            initDialog();
            init();
        }

        /**
         * Starts hidden; 800 by 480 with its origin at the center so the pop animation scales
         * around the middle of the layout.
         */
        protected void initDialog() {
            setVisible(false);
            setSize(800, 480);
            setOrigin(400, 240);

            SpriteActor black = new SpriteActor(atlas2.createSprite("black"));
            black.setScaleX(400);
            black.setScaleY(240);
            addActor(black);

            SpriteActor dialog = new SpriteActor(atlas2.createSprite("dialog"));
            dialog.setAnchorPoint(0.5f, 0.5f);
            dialog.setPosition(400, 240);
            addActor(dialog);
        }

        protected void init() {

        }

        /**
         * Called at the start of every addDialog; empty in this class.
         */
        protected void reset() {
        }

        /**
         * Opens with a 0.1 s pop to 1.1 and back while fading in from alpha 0 over 0.1 s. The
         * dialog refuses touches until the pop sequence ends, while underDialog starts blocking
         * the scene at once. clearActions first cancels a close animation still in progress.
         */
        public void addDialog() {
            reset();

            clearActions();
            addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.touchable(Touchable.enabled)));
            addAction(Actions.alpha(1, 0.1f));
            getColor().a = 0;
            setVisible(true);
            setTouchable(Touchable.disabled);
            underDialog.setTouchable(Touchable.enabled);
        }

        /**
         * Closes with the same pop while alpha fades to 0 in the second 0.1 s. Only after the pop
         * does the dialog hide and underDialog stop blocking; the dialog itself refuses touches
         * from this call on.
         */
        public void removeDialog() {
            clearActions();
            addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.visible(false),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }), Actions.addAction(Actions.touchable(Touchable.disabled), underDialog)));
            addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0, 0.1f)));
            setTouchable(Touchable.disabled);
        }
    }

    /**
     * Unlock offer for a locked slot, built like Dialog but standalone, with Cancel and Unlock
     * buttons. It remembers the slot it was opened for and shows that grid's gem price.
     */
    public class DialogUnlock extends Group {
        private EquipGroup.EquipShow show;
        private int gridId;
        private Label number;

        public DialogUnlock() {
            initDialog();
            init();
        }

        private void initDialog() {
            setVisible(false);
            setSize(800, 480);
            setOrigin(400, 240);

            SpriteActor black = new SpriteActor(atlas2.createSprite("black"));
            black.setScaleX(400);
            black.setScaleY(240);
            addActor(black);

            SpriteActor dialog = new SpriteActor(atlas2.createSprite("dialog"));
            dialog.setAnchorPoint(0.5f, 0.5f);
            dialog.setPosition(400, 240);
            addActor(dialog);

            ButtonA cancel = new ButtonA(atlas2.createSprite("buttonLeft"), atlas2.createSprite("titleCancel"), atlas2.createSprite("buttonLeft", 1), null) {
                @Override
                public void clicked() {
                    removeDialog();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                }
            };
            cancel.addSize(20, 20);
            cancel.setPosition(205, 100);
            addActor(cancel);
        }

        /**
         * With enough gems the profile unlocks and saves the remembered grid, and the slot is
         * redrawn through both setData overloads with null; only the overload of the slot's own
         * kind is overridden, so the slot re-checks its lock state. With too few gems the store's
         * gem tab is chosen and the scene changes to the store, without closing this dialog.
         */
        private void init() {
            ButtonA buy = new ButtonA(atlas2.createSprite("buttonRight"), atlas2.createSprite("titleUnlock", 1), null, atlas2.createSprite("buttonLeft", 1)) {
                @Override
                public void clicked() {
                    int gem = DataProfile.getProfile().getgem();
                    int cost = DataProfile.getProfile().getUnlockGridGem(gridId);
                    if (cost <= gem) {
                        DataProfile.getProfile().unlockGridAndSave(gridId);
                        /** 更新格子 */
                        show.setData((DataGun) null);
                        show.setData((DataItem) null);
                        removeDialog();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_UNLOCK);
                    } else {
                        DataUI.getInstance().curStoreLabel = DataUI.LABEL_GEM;
                        TransformScene.toStore();
                        DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
                    }
                }
            };
            buy.addSize(20, 20);
            buy.setPosition(600, 100);
            addActor(buy);

            SpriteActor gem = new SpriteActor(atlas2.createSprite("gem"));
            gem.setPosition(357, 160);
            addActor(gem);

            Label title = new Label("UNLOCK", style32_red);
            title.setPosition(80, 370);
            addActor(title);

            Label content1 = new Label("WILL YOU UNLOCK THIS", style32_white);
            content1.setPosition(284, 300);
            addActor(content1);

            Label content2 = new Label("EQUIPMENT SLOT IN ADVANCE ?", style32_white);
            content2.setPosition(241, 240);
            addActor(content2);

            // setDialog replaces this text with the grid's price each time the dialog opens.
            number = new Label("10", style32_red);
            number.setPosition(420, 162);
            addActor(number);
        }

        /**
         * Stores the slot and its grid id for the Unlock button and shows that grid's gem price.
         */
        private void setDialog(EquipGroup.EquipShow global) {
            show = global;
            gridId = global.getGridId();
            number.setText(DataProfile.getProfile().getUnlockGridGem(gridId) + "");
        }

        /**
         * Same opening animation as Dialog.addDialog, followed by recording the tapped slot.
         */
        public void addDialog(EquipGroup.EquipShow global) {
            clearActions();
            addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.touchable(Touchable.enabled)));
            addAction(Actions.alpha(1, 0.1f));
            getColor().a = 0;
            setVisible(true);
            setTouchable(Touchable.disabled);
            underDialog.setTouchable(Touchable.enabled);

            setDialog(global);
        }

        /**
         * Same closing sequence as Dialog.removeDialog.
         */
        public void removeDialog() {
            clearActions();
            addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.visible(false),
                    Actions.addAction(Actions.touchable(Touchable.disabled), underDialog)));
            addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0, 0.1f)));
            setTouchable(Touchable.disabled);
        }
    }

    /**
     * Fixed message with a +1 gem line and an OK button that closes it; nothing in this dialog
     * changes the profile.
     */
    public class DialogVideoGem extends Dialog{

        public DialogVideoGem() {
            super();
        }

        @Override
        protected void init() {
            ButtonA ok = new ButtonA(atlas2.createSprite("buttonCenter", 0), atlas3.createSprite("titleOK"), atlas2.createSprite("buttonCenter", 1), atlas2.createSprite("buttonCenter", 1)) {
                @Override
                public void clicked() {
                    removeDialog();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                }
            };
            ok.addHeight(30);
            ok.setPosition(400, 110);
            ok.getTitle().setPosition(0, -2);
            addActor(ok);

            Label title = new Label("REWARD", style32_red);
            title.setPosition(80, 370);
            addActor(title);

            Label content2 = new Label("Here is the reward for watching", style32_white);
            content2.setPosition(400 - content2.getPrefWidth() / 2, 280);
            addActor(content2);

            Label content3 = new Label("videos", style32_white);
            content3.setPosition(400 - content3.getPrefWidth() / 2, 220);
            addActor(content3);

            SpriteActor gem = new SpriteActor(atlas2.createSprite("gem"));
            gem.setPosition(352, 160);
            addActor(gem);

            Label number = new Label("+1", style32_red);
            number.setPosition(415, 162);
            addActor(number);
        }
    }

    /**
     * Same layout as DialogVideoGem with the money icon and a +400 line.
     */
    public class DialogVideoMoney extends Dialog{
        public DialogVideoMoney() {
            super();
        }

        @Override
        protected void init() {
            ButtonA ok = new ButtonA(atlas2.createSprite("buttonCenter", 0), atlas3.createSprite("titleOK"), atlas2.createSprite("buttonCenter", 1), atlas2.createSprite("buttonCenter", 1)) {
                @Override
                public void clicked() {
                    removeDialog();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                }
            };
            ok.addHeight(30);
            ok.setPosition(400, 110);
            ok.getTitle().setPosition(0, -2);
            addActor(ok);

            Label title = new Label("REWARD", style32_red);
            title.setPosition(80, 370);
            addActor(title);

            Label content2 = new Label("Here is the reward for watching", style32_white);
            content2.setPosition(400 - content2.getPrefWidth() / 2, 280);
            addActor(content2);

            Label content3 = new Label("videos", style32_white);
            content3.setPosition(400 - content3.getPrefWidth() / 2, 220);
            addActor(content3);

            SpriteActor money = new SpriteActor(atlas2.createSprite("money"));
            money.setPosition(342, 160);
            addActor(money);

            Label number = new Label("+400", style32_red);
            number.setPosition(402, 159);
            addActor(number);
        }
    }

    /**
     * Three text lines, each centered by placing it at 400 minus half its preferred width, and an
     * OK button.
     */
    public class DialogVideoUnActive extends Dialog {
        public DialogVideoUnActive() {
            super();
        }

        @Override
        protected void init() {
            ButtonA ok = new ButtonA(atlas2.createSprite("buttonCenter", 0), atlas3.createSprite("titleOK"), atlas2.createSprite("buttonCenter", 1), atlas2.createSprite("buttonCenter", 1)) {
                @Override
                public void clicked() {
                    removeDialog();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
                }
            };
            ok.addHeight(30);
            ok.setPosition(400, 110);
            ok.getTitle().setPosition(0, -2);
            addActor(ok);

            Label content1 = new Label("Sorry", style32_white);
            content1.setPosition(400 - content1.getPrefWidth() / 2, 300);
            addActor(content1);

            Label content2 = new Label("Video is still on its way!", style32_white);
            content2.setPosition(400 - content2.getPrefWidth() / 2, 240);
            addActor(content2);

            Label content3 = new Label("Please wait ...", style32_white);
            content3.setPosition(400 - content3.getPrefWidth() / 2, 180);
            addActor(content3);
        }
    }

    /**
     * InterfaceVideoDialog callback: opens the dialog telling the player no video is available.
     */
    @Override
    public void videoUnActive() {
        dialogVideoUnActive.addDialog();
    }

    /**
     * Opens the money reward dialog; the dialog only displays the amount.
     */
    @Override
    public void videoRewardMoney() {
        dialogVideoMoney.addDialog();
    }

    /**
     * Opens the gem reward dialog.
     */
    @Override
    public void videoRewardGem() {
        dialogVideoGem.addDialog();
    }

    /**
     * Spin rewards have no dialog in this scene, so the callback does nothing.
     */
    @Override
    public void videoRewardSpin() {
    }

    /**
     * Top status bar laid out along its local y = 0; since the group sits at x 0, the x values
     * below are screen positions.
     */
    public class Profile extends Group {
        private CachedLabel moneyNum;
        private CachedLabel gemNum;

        public Profile() {
            setTransform(false);

            DataProfile dataProfile = DataProfile.getProfile();

            // Level and experience are read once, so the level label and bar do not update while
            // the scene is open.
            int valueLevel = dataProfile.getLevel();
            int valueExp = dataProfile.getExp();
            int valueMaxExp = dataProfile.getMaxExp();

            float x;

            /** 角色等级 */
            x = 138;
            CachedLabel level;
            Label.LabelStyle style = new Label.LabelStyle(font24, Color.WHITE);
            // Levels below 10 get a leading zero: level 7 shows LV:07, level 12 shows LV:12.
            if (valueLevel < 10) {
                level = new CachedLabel("LV:0" + DataProfile.getProfile().getLevel(), style, labelCache);
            } else {
                level = new CachedLabel("LV:" + DataProfile.getProfile().getLevel(), style, labelCache);
            }
            level.setPosition(x, -level.getHeight() / 2 + 2);
            addActor(level);

            /** 经验值 */
            x += 52;
            // Experience bar from x 190: the border, then, only for positive experience, a left
            // cap at 192, a middle piece at 199 stretched by half of lineLength and a mirrored cap
            // after it. lineLength = exp × 84 / maxExp in integer math: 30 of 100 gives 25, so the
            // right cap lands at 199 + 25 + 7 = 231.
            SpriteActor border = new SpriteActor(atlas2.createSprite("barLevel", 0));
            border.setAnchorPoint(0, 0.5f);
            border.setPosition(x, 0);
            addActor(border);
            if (valueExp > 0) {
                x += 2;
                SpriteActor line1 = new SpriteActor(atlas2.createSprite("barLevel", 1));
                line1.setAnchorPoint(0, 0.5f);
                line1.setPosition(x, 0);
                addActor(line1);
                x += 7;
                int lineLength = valueExp * 84 / valueMaxExp;
                SpriteActor line2 = new SpriteActor(atlas2.createSprite("barLevel", 2));
                line2.setAnchorPoint(0, 0.5f);
                line2.setPosition(x, 0);
                line2.setScaleX(lineLength * 0.5f);
                addActor(line2);
                x += lineLength;
                x += 7;
                SpriteActor line3 = new SpriteActor(atlas2.createSprite("barLevel", 1));
                line3.setAnchorPoint(0, 0.5f);
                line3.setPosition(x, 0);
                // A negative x scale mirrors the left cap to close the bar on the right.
                line3.setScaleX(-1);
                addActor(line3);
            }

            /** 金币数 */
            x = 320;
            // Money block from x 320: frame, icon centered at 323, add button at 320 + 124 + 15 =
            // 459, and the number right-aligned to end at 320 + 114 = 434.
            SpriteActor moneyFrame = new SpriteActor(atlas2.createSprite("moneyUnder"));
            moneyFrame.setAnchorPoint(0, 0.5f);
            moneyFrame.setPosition(x, 0);
            addActor(moneyFrame);

            x += 3;
            SpriteActor money = new SpriteActor(atlas2.createSprite("money"));
            money.setAnchorPoint(0.5f, 0.5f);
            money.setPosition(x, 0);
            addActor(money);

            x = 320;
            x += 124;
            x += 15;

            SpriteActor MoneyAdd = new SpriteActor(atlas2.createSprite("buttonAdd"));
            MoneyAdd.setAnchorPoint(0.5f, 0.5f);
            MoneyAdd.setPosition(x, 0);
            MoneyAdd.addSize(15, 15);
            // Chooses the money tab in DataUI and switches to the store on touchDown, claiming the
            // touch.
            MoneyAdd.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    DataUI.getInstance().curStoreLabel = DataUI.LABEL_MONEY;
                    TransformScene.toStore();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
                    return true;
                }
            });

            x = 320;
            x += 114;

            // Positioned once from its creation-time width; act() later changes only the text,
            // keeping the right alignment within that width.
            moneyNum = new CachedLabel(DataProfile.getProfile().getmoney() + "", style, labelCache);
            moneyNum.setAlignment(Align.right);
            moneyNum.setPosition(x - moneyNum.getWidth(), -moneyNum.getHeight() / 2 + 1);
            addActor(moneyNum);


            /** 宝石数 */
            x = 503;
            // Gem block with the same offsets from x 503: icon at 506, add button at 642, number
            // ending at 617.
            SpriteActor gemFrame = new SpriteActor(atlas2.createSprite("gemUnder"));
            gemFrame.setAnchorPoint(0, 0.5f);
            gemFrame.setPosition(x, 0);
            addActor(gemFrame);

            x += 3;
            SpriteActor gem = new SpriteActor(atlas2.createSprite("gem"));
            gem.setAnchorPoint(0.5f, 0.5f);
            gem.setPosition(x, 0);
            addActor(gem);

            x = 503;
            x += 124;
            x += 15;

            SpriteActor gemAdd = new SpriteActor(atlas2.createSprite("buttonAdd"));
            gemAdd.setAnchorPoint(0.5f, 0.5f);
            gemAdd.setPosition(x, 0);
            gemAdd.addSize(15, 15);
            // Same as the money add button but selects the gem tab.
            gemAdd.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    DataUI.getInstance().curStoreLabel = DataUI.LABEL_GEM;
                    TransformScene.toStore();
                    DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
                    return true;
                }
            });

            x = 503;
            x += 114;

            gemNum = new CachedLabel(DataProfile.getProfile().getgem() + "", style, labelCache);
            gemNum.setAlignment(Align.right);
            gemNum.setPosition(x - gemNum.getWidth(), -gemNum.getHeight() / 2 + 1);
            addActor(gemNum);

            // Plate and title image for the equipment screen, centered at x 724.
            SpriteActor labelUnder = new SpriteActor(atlas2.createSprite("underLabel"));
            labelUnder.setAnchorPoint(0.5f, 0.5f);
            labelUnder.setPosition(724, 0);
            addActor(labelUnder);

            SpriteActor labelStage = new SpriteActor(atlas2.createSprite("labelEquip"));
            labelStage.setAnchorPoint(0.5f, 0.5f);
            labelStage.setPosition(724, 0);
            addActor(labelStage);

            // The add buttons are attached last so they draw above the frames and numbers and
            // receive taps first.
            addActor(MoneyAdd);
            addActor(gemAdd);
        }

        /**
         * Re-reads money and gems from the profile every frame, so unlocks and rewards show
         * without rebuilding the bar.
         */
        @Override
        public void act(float delta) {
            moneyNum.setText(DataProfile.getProfile().getmoney() + "");
            gemNum.setText(DataProfile.getProfile().getgem() + "");
            super.act(delta);
        }
    }

}
