/*
 * Builds the shop screen on a scene2d stage. It has a weapon panel and an item panel that take
 * turns in the same slot, a header showing level, experience, money and gems, and seven modal
 * dialogs for ammo, upgrades, unlocks and video rewards. Each panel holds a circular carousel; the
 * centred entry drives a detail view with a buy, unlock or upgrade button. Detail buttons store
 * themselves in curWeaponDetail or curItemDetail before opening a dialog, and that dialog's reset
 * reads its gun or item from there. Back and delete keys close the first visible dialog, or leave
 * the scene when no dialog is visible.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.fenvitia.zombie.game.killer.Doodle;
import com.fenvitia.zombie.game.killer.base.AnimationAction;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.ButtonA;
import com.fenvitia.zombie.game.killer.base.ButtonC;
import com.fenvitia.zombie.game.killer.base.ButtonVideo;
import com.fenvitia.zombie.game.killer.base.CachedLabel;
import com.fenvitia.zombie.game.killer.base.LabelCache;
import com.fenvitia.zombie.game.killer.base.NumberLabel;
import com.fenvitia.zombie.game.killer.base.ParticleActor;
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

import java.util.Locale;

public class SceneShop extends BaseScene implements InterfaceVideoDialog {
	private TextureAtlas atlas1;
	private TextureAtlas atlas2;
	private TextureAtlas atlas3;
	private TextureAtlas atlas4;

	private BitmapFont font32;
	private BitmapFont font24;
	private BitmapFont font20;
	private BitmapFont font16;

	private Label.LabelStyle style32_white;
	private Label.LabelStyle style32_red;
	private Label.LabelStyle style32_a;
	private Label.LabelStyle style24_white;
	private Label.LabelStyle style24_red;
	private Label.LabelStyle style24_a;
	private Label.LabelStyle style20_white;
	private Label.LabelStyle style20_a;
	private Label.LabelStyle style16_white;
	private Label.LabelStyle style16_a;

	/**
	 * Fixed slots: 0 ammo, 1 upgrade, 2 weapon unlock, 3 item unlock, 4 video not ready, 5 money
	 * reward, 6 gem reward. Callers open a dialog by index, so the order filled in initStage must
	 * stay in step with those callers.
	 */
	private Dialog[] dialogs = new Dialog[7];
	/**
	 * Full-screen actor stacked directly below the dialogs. addDialog makes it touchable, so taps
	 * outside the dialog box land on it instead of on the shop underneath. removeDialog turns it
	 * off again as the last step of its close sequence.
	 */
	private Actor underDialog;

	/**
	 * Set by a weapon detail's unlock, upgrade or ammo button just before that button opens a
	 * dialog. DialogAmmo, DialogUpgrade and DialogUnlockWeapon read its data in reset, and
	 * Dialog.removeDialog resets it so the detail reflects the purchase. It stays null until one
	 * of those buttons is first pressed.
	 */
	private ShopWeapon.WeaponDetail curWeaponDetail;
	/**
	 * Set by an item detail's unlock button before dialog 3 opens; that dialog reads its data in
	 * reset and resets it when it closes.
	 */
	private ShopItem.ItemDetail curItemDetail;
	private ShopWeapon shopWeapon;
	private ShopItem shopItem;
	private ButtonWeapon buttonWeapon;
	private ButtonItem buttonItem;
	private SkillDetail skillDetail;
	private Help help;

	private LabelCache labelCache;


	/**
	 * initAtlas has to run first, because every actor that initStage builds takes its sprites and
	 * label styles from the fields filled there.
	 */
	public SceneShop() {
		initAtlas();
		initStage();
	}

	/**
	 * Fetches the four atlases by name from the shared AssetManager, so they must already be
	 * loaded. It then builds one label style for each font size and colour pair from the cached
	 * fonts.
	 */
	private void initAtlas() {
		AssetManager manager = Director.getAssetManager();
		atlas1 = manager.get("background2", TextureAtlas.class);
		atlas2 = manager.get("ui.pack", TextureAtlas.class);
		atlas3 = manager.get("uiGun.pack", TextureAtlas.class);
		atlas4 = manager.get("uiItem.pack", TextureAtlas.class);

		font32 = AnimationCache.getCache().font_1_32;
		font24 = AnimationCache.getCache().font_1_24;
		font20 = AnimationCache.getCache().font_1_20;
		font16 = AnimationCache.getCache().font_1_16;

		style32_white = new Label.LabelStyle(font32, Color.WHITE);
		style32_red = new Label.LabelStyle(font32, Color.RED);
		style32_a = new Label.LabelStyle(font32, new Color(0.99215686f, 0.22352941f, 0.10980392f, 1f));

		style24_white = new Label.LabelStyle(font24, Color.WHITE);
		style24_red = new Label.LabelStyle(font24, Color.RED);
		style24_a = new Label.LabelStyle(font24, new Color(0.99215686f, 0.22352941f, 0.10980392f, 1f));

		style20_white = new Label.LabelStyle(font20, Color.WHITE);
		style20_a = new Label.LabelStyle(font20, new Color(0.99215686f, 0.22352941f, 0.10980392f, 1f));

		style16_white = new Label.LabelStyle(font16, Color.WHITE);
		style16_a = new Label.LabelStyle(font16, new Color(0.99215686f, 0.22352941f, 0.10980392f, 1f));
	}

	/**
	 * Adds actors in a fixed order, which is also the draw order; hits are tested in reverse. The
	 * order is background, tab buttons, equip link, back and video buttons, header, labelCache,
	 * skill popup, screen frame, click-blocking layer, the seven dialogs and finally the help
	 * overlay. Neither panel is added here; setWeaponShop or setItemShop later inserts one at
	 * index 1, just above the background.
	 */
	private void initStage() {
		labelCache = new LabelCache();
		stage.addActor(new SpriteActor(atlas1.createSprite("background")));

		buttonWeapon = new ButtonWeapon();
		stage.addActor(buttonWeapon);
		buttonItem = new ButtonItem();
		stage.addActor(buttonItem);

		SpriteActor buttonEquip = new SpriteActor(atlas2.createSprite("labelArrow"));
		buttonEquip.setAnchorPoint(0.5f, 0.5f);
		buttonEquip.setPosition(722, 390);
		buttonEquip.addSize(20, 20);
		// Alpha jumps between 1 and 0 every half second, forever (repeat count -1), so the arrow
		// blinks. The EQUIP label below uses the same timing, so both blink together.
		buttonEquip.addAction(Actions.repeat(-1,
											 Actions.sequence(Actions.alpha(1, 0.0f), Actions.delay(0.5f), Actions.alpha(0f, 0f), Actions.delay(0.5f))));
		buttonEquip.addListener(new InputListener() {
			// Records in DataUI which panel is attached, judged by whether shopWeapon is on the
			// stage, then switches scene through TransformScene. Returning true claims the touch.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				help.nextLevel(10);
				if(shopWeapon.getStage() != null)
					DataUI.getInstance().curLabel = DataUI.LABEL_WEAPON;
				else
					DataUI.getInstance().curLabel = DataUI.LABEL_ITEM;

				TransformScene.shopToEquip();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_TURN_PAGE);
				return true;
			}
		});
		stage.addActor(buttonEquip);

		// This label is made untouchable so taps on the text fall through to the blinking arrow
		// behind it.
		CachedLabel labelEquip = new CachedLabel("EQUIP", style24_red, labelCache);
		labelEquip.setPosition(701, 375);
		labelEquip.setTouchable(Touchable.disabled);
		labelEquip.addAction(Actions.repeat(-1,
											Actions.sequence(Actions.alpha(1, 0.0f), Actions.delay(0.5f), Actions.alpha(0f, 0f), Actions.delay(0.5f))));
		stage.addActor(labelEquip);

		// Both panels are built up front but neither is attached yet. Only one is ever on the
		// stage at a time, and getStage() != null is how the rest of the class tells which one.
		shopWeapon = new ShopWeapon();

		shopItem = new ShopItem();

		ButtonA back = new ButtonA(atlas2.createSprite("buttonBack"), atlas2.createSprite("titleBack"), atlas2.createSprite("buttonBack", 1),
								   null) {

			// Does the same tab bookkeeping as the equip arrow before going back, so DataUI always
			// records the panel that was showing when the scene was left.
			public void clicked() {
				help.saveHelpLevel(13);
				if(shopWeapon.getStage() != null)
					DataUI.getInstance().curLabel = DataUI.LABEL_WEAPON;
				else
					DataUI.getInstance().curLabel = DataUI.LABEL_ITEM;

				TransformScene.toBack();
				//-----------声音
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_BACK);
			}
		};
		back.addSize(30, 20);
		back.setPosition(80, 440);
		stage.addActor(back);

		// The scene passes itself as the InterfaceVideoDialog, so the video button's results come
		// back through videoUnActive and the reward callbacks at the end of the class.
		ButtonVideo buttonVideoGun = new ButtonVideo(this, atlas2, atlas3, 1);
		buttonVideoGun.setPosition(604, 391);
		stage.addActor(buttonVideoGun);

		// The header group sits at y 438, and its children treat their own y 0 as the strip's
		// vertical centre.
		Profile profile = new Profile();
		profile.setPosition(0, 438);
		stage.addActor(profile);

		stage.addActor(labelCache);

		skillDetail = new SkillDetail();
		stage.addActor(skillDetail);

		// The frame draws above every control except the dialogs and the help overlay. It is
		// untouchable so its edges never swallow taps meant for controls underneath.
		TopFrame topFrame = new TopFrame();
		topFrame.setTouchable(Touchable.disabled);
		stage.addActor(topFrame);

		// Starts untouchable, so the shop behaves normally until a dialog opens.
		underDialog = new Actor();
		underDialog.setSize(800, 480);
		underDialog.setTouchable(Touchable.disabled);
		stage.addActor(underDialog);

		dialogs[0] = new DialogAmmo();
		stage.addActor(dialogs[0]);
		dialogs[1] = new DialogUpgrade();
		stage.addActor(dialogs[1]);
		dialogs[2] = new DialogUnlockWeapon();
		stage.addActor(dialogs[2]);
		dialogs[3] = new DialogUnlockItem();
		stage.addActor(dialogs[3]);
		dialogs[4] = new DialogVideoUnActive();
		stage.addActor(dialogs[4]);
		dialogs[5] = new DialogVideoMoney();
		stage.addActor(dialogs[5]);
		dialogs[6] = new DialogVideoGem();
		stage.addActor(dialogs[6]);

		// backListener is assigned by a field initializer, so it already holds its value when the
		// constructor reaches this line.
		setBackListener(backListener);

		help=new Help(this);
		stage.addActor(help);

		// Makes the stage the input processor. Catching the back key turns the Android back button
		// into a key event for backListener, instead of letting the system handle it.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Treats BACK and DEL the same way. It scans the dialogs in index order and acts only on the
	 * first visible one, closing it only when fully faded in (alpha above 0.99). A press during an
	 * open or close animation is therefore consumed without effect; a dialog stays visible until
	 * its close sequence hides it. With no dialog visible, the scene goes back. Other keys return
	 * false and keep propagating.
	 */
	private InputListener backListener = new InputListener() {

		public boolean keyDown(InputEvent event, int keycode) {
			if(keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {
				for(int i = 0; i < dialogs.length; i++) {
					if(dialogs[i].isVisible()) {
						if(dialogs[i].getColor().a > 0.99f) dialogs[i].removeDialog();
						// Cancelling touch focus drops any press in progress, so a half-finished
						// drag or button press does not complete after the dialog or the scene
						// changes.
						stage.cancelTouchFocus();
						return true;
					}
				}
				stage.cancelTouchFocus();
				TransformScene.toBack();
				return true;
			}
			return false;
		}
	};

	/**
	 * Attaches the weapon panel at root index 1, directly above the background, so the header,
	 * buttons and dialogs still draw over it; then detaches the item panel. Does nothing if the
	 * weapon panel is already attached, so repeated calls do not reorder actors or flip the tab
	 * graphics.
	 */
	public void setWeaponShop() {
		if(shopWeapon.getStage() == null) {
			buttonWeapon.set();
			stage.getRoot().addActorAt(1, shopWeapon);
			shopItem.remove();
			buttonItem.unset();
		}
	}

	/**
	 * Mirror of setWeaponShop for the item panel: highlights the item tab, inserts the panel at
	 * index 1 and detaches the weapon panel.
	 */
	public void setItemShop() {
		if(shopItem.getStage() == null) {
			buttonItem.set();
			stage.getRoot().addActorAt(1, shopItem);
			shopWeapon.remove();
			buttonWeapon.unset();
		}
	}

	/**
	 * Header strip. Money and gem counts are read again from DataProfile on every frame in act, so
	 * spending in any dialog shows at once. Level and experience are read only when the header is
	 * built.
	 */
	public class Profile extends Group {
		private CachedLabel moneyNum;
		private CachedLabel gemNum;

		public Profile() {
			// A non-transform group draws its children by position offset only, so scale or
			// rotation set on this group is not applied to them.
			setTransform(false);
			DataProfile profile = DataProfile.getProfile();

			int valueLevel = profile.getLevel();
			int valueExp = profile.getExp();
			int valueMaxExp = profile.getMaxExp();

			float x0 = 138;
			CachedLabel level;
			// Zero-pads single-digit levels: level 5 shows "LV:05", level 12 shows "LV:12".
			if(valueLevel < 10)
				level = new CachedLabel("LV:0" + DataProfile.getProfile().getLevel(), style24_white, labelCache);
			else
				level = new CachedLabel("LV:" + DataProfile.getProfile().getLevel(), style24_white, labelCache);
			// Subtracting half the label height centres the text on the strip's y 0 line; the +2
			// nudges it up slightly.
			level.setPosition(x0, -level.getHeight() / 2 + 2);
			addActor(level);

			float x1 = x0 + 52;
			SpriteActor border = new SpriteActor(atlas2.createSprite("barLevel", 0));
			border.setAnchorPoint(0, 0.5f);
			border.setPosition(x1, 0);
			addActor(border);

			// With zero experience the fill pieces are skipped entirely, and only the empty border
			// is drawn.
			if(valueExp > 0) {
				float x2 = x1 + 2;
				SpriteActor line1 = new SpriteActor(atlas2.createSprite("barLevel", 1));
				line1.setAnchorPoint(0, 0.5f);
				line1.setPosition(x2, 0);
				addActor(line1);

				float x3 = x2 + 7;
				// Integer arithmetic maps experience onto an 84-unit track, truncating the result:
				// 50 of 200 gives 50*84/200 = 21. Multiplying before dividing keeps small ratios
				// from truncating to zero early. A valueMaxExp of 0 would raise an
				// ArithmeticException here.
				int lineLength = valueExp * 84 / valueMaxExp;
				SpriteActor line2 = new SpriteActor(atlas2.createSprite("barLevel", 2));
				line2.setAnchorPoint(0, 0.5f);
				line2.setPosition(x3, 0);
				// The middle piece is stretched with scaleX set to half the computed length, so 21
				// gives 10.5. The end cap at x4 is placed just past that length and mirrored with
				// scaleX -1.
				line2.setScaleX(lineLength * 0.5f);
				addActor(line2);

				float x4 = lineLength + x3 + 7;
				SpriteActor line3 = new SpriteActor(atlas2.createSprite("barLevel", 1));
				line3.setAnchorPoint(0, 0.5f);
				line3.setPosition(x4, 0);
				line3.setScaleX(-1);
				addActor(line3);
			}

			float x5 = 320;
			SpriteActor moneyFrame = new SpriteActor(atlas2.createSprite("moneyUnder"));
			moneyFrame.setAnchorPoint(0, 0.5f);
			moneyFrame.setPosition(x5, 0);
			addActor(moneyFrame);

			float x6 = x5 + 3;
			SpriteActor moneyIcon = new SpriteActor(atlas2.createSprite("money"));
			moneyIcon.setAnchorPoint(0.5f, 0.5f);
			moneyIcon.setPosition(x6, 0);
			addActor(moneyIcon);

			// The plus button sits 139 to the right of the money frame's left edge. It is added
			// near the end of the constructor so it draws above the labels and is hit-tested
			// first.
			float x7 = x5 + 124 + 15;
			SpriteActor moneyAdd = new SpriteActor(atlas2.createSprite("buttonAdd"));
			moneyAdd.setAnchorPoint(0.5f, 0.5f);
			moneyAdd.setPosition(x7, 0);
			moneyAdd.addSize(15, 15);
			moneyAdd.addListener(new InputListener() {
				// Opens the store with the money tab preselected through DataUI; the gem button
				// below does the same with the gem tab.
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					DataUI.getInstance().curStoreLabel = DataUI.LABEL_MONEY;
					TransformScene.toStore();
					//-----------声音
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
					return true;
				}
			});

			float x8 = x5 + 114;
			moneyNum = new CachedLabel("" + DataProfile.getProfile().getmoney(), style24_white, labelCache);
			moneyNum.setAlignment(Align.right);
			// Places the count's left edge at x8 minus its initial width, so at construction its
			// right edge lands at 434 (320 + 114) however many digits it has.
			moneyNum.setPosition(x8 - moneyNum.getWidth(), -moneyNum.getHeight() / 2 + 1);
			addActor(moneyNum);

			float x10 = 503;
			SpriteActor gemFrame = new SpriteActor(atlas2.createSprite("gemUnder"));
			gemFrame.setAnchorPoint(0, 0.5f);
			gemFrame.setPosition(x10, 0);
			addActor(gemFrame);

			float x11 = x10 + 3;
			SpriteActor gemIcon = new SpriteActor(atlas2.createSprite("gem"));
			gemIcon.setAnchorPoint(0.5f, 0.5f);
			gemIcon.setPosition(x11, 0);
			addActor(gemIcon);

			float x12 = x10 + 124 + 15;
			SpriteActor gemAdd = new SpriteActor(atlas2.createSprite("buttonAdd"));
			gemAdd.setAnchorPoint(0.5f, 0.5f);
			gemAdd.setPosition(x12, 0);
			gemAdd.addSize(15, 15);
			gemAdd.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					DataUI.getInstance().curStoreLabel = DataUI.LABEL_GEM;
					TransformScene.toStore();
					//-----------声音
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
					return true;
				}
			});

			float x13 = x10 + 114;
			gemNum = new CachedLabel("" + DataProfile.getProfile().getgem(), style24_white, labelCache);
			gemNum.setAlignment(Align.right);
			gemNum.setPosition(x13 - gemNum.getWidth(), -gemNum.getHeight() / 2 + 1);
			addActor(gemNum);

			SpriteActor labelUnder = new SpriteActor(atlas2.createSprite("underLabel"));
			labelUnder.setAnchorPoint(0.5f, 0.5f);
			labelUnder.setPosition(724, 0);
			addActor(labelUnder);
			SpriteActor labelStage = new SpriteActor(atlas2.createSprite("labelShop"));
			labelStage.setAnchorPoint(0.5f, 0.5f);
			labelStage.setPosition(724, 0);
			addActor(labelStage);

			// Adding the two plus buttons after the frames and labels puts them last in child
			// order, so they draw on top and receive touches before anything overlapping them.
			addActor(moneyAdd);
			addActor(gemAdd);
		}

		/**
		 * Refreshes both counts before super.act, so anything running in this frame's actions sees
		 * current values.
		 */
		public void act(float delta) {
			moneyNum.setText("" + DataProfile.getProfile().getmoney());
			gemNum.setText("" + DataProfile.getProfile().getgem());
			super.act(delta);
		}
	}

	/**
	 * Weapon tab with four layers: a background frame, a carousel of gun thumbnails, the detail
	 * view of the centred gun, and a touch strip that feeds drags and flings to the carousel. The
	 * carousel itself is untouchable, so all horizontal input arrives through listenerActor.
	 */
	public class ShopWeapon extends Group {

		private WeaponList list;

		public ShopWeapon() {
			WeaponListBg bg = new WeaponListBg();
			bg.setPosition(400, 310);
			addActor(bg);

			Group listDetail = new Group();
			listDetail.setTransform(false);

			// The carousel receives listDetail and swaps exactly one WeaponDetail into it as the
			// centred gun changes.
			list = new WeaponList(listDetail);
			list.setPosition(400, 310);
			list.setTouchable(Touchable.disabled);
			addActor(list);

			addActor(listDetail);

			// Invisible strip from y 260 to 360 across the full 800 width, centred on the carousel
			// drawn at y 310, so only that band starts a scroll.
			Actor listenerActor = new Actor();
			listenerActor.setPosition(0, 480 - 220);
			listenerActor.setSize(800, 100);
			listenerActor.addListener(gestureListener);
			addActor(listenerActor);
		}

		/**
		 * The listener is a field initializer, so it is assigned before the constructor body
		 * attaches it, even though it appears later in the source. Its arguments are libGDX's half
		 * tap square size (2), tap count interval (0.4 s), long press duration (1.1 s) and maximum
		 * fling delay (0.15 s). The tiny tap square lets panning begin almost at once.
		 */
		private ActorGestureListener gestureListener = new ActorGestureListener(2.0f, 0.4f, 1.1f, 0.15f) {
			private float startX;

			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only the first pointer starts or ends a drag, so a second finger cannot restart
				// the move or freeze snapping midway.
				if(pointer <= 0) {
					list.startMove();
					startX = x;
				}
			}

			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				// Pan distance is measured from the press point and added to the line saved in
				// startMove, so repeated pan events do not accumulate rounding error.
				float disX = x - startX;
				list.doMove(disX);
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(pointer <= 0) list.endMove();
			}

			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				// Fling speed is clamped to ±2000 units per second before the carousel takes over
				// and decelerates it.
				float maxv = 2000;
				if(velocityX > maxv) velocityX = maxv;
				if(velocityX < -maxv) velocityX = -maxv;
				list.addSpeed(velocityX);
			}
		};

		/**
		 * Circular carousel of 12 gun thumbnails spaced MIN_DIS (187.2) apart on a ring of
		 * TOTAL_LENGTH 2246.4, which is 12 × 187.2. baseLine is gun 0's position on the ring; gun
		 * i sits at baseLine + i × MIN_DIS, and the gun at TOTAL_LENGTH / 2 (1123.2) is centred.
		 * Since 1123.2 is exactly 6 × MIN_DIS, every multiple of MIN_DIS centres some gun, which
		 * is what the snapping in act relies on.
		 */
		public class WeaponList extends Group {
			private static final int PIC_NUM = 12;
			private static final float PIC_WIDTH = 324;
			private static final float DIS = 9;
			private static final float MIN_SCALE = 0.55f;
			private static final float MAX_SCALE = 0.55f;
			private static final float MIN_DIS = 187.2f;
			private static final float MAX_DIS = 187.2f;
			private static final float MAX_DETAIL_LENGHT = 50;
			private static final float TOTAL_LENGTH = 2246.4f;

			private float speed;

			private static final float reduceSpeed = 1000f;

			/**
			 * Ring position of gun 0. setBaseLine folds it back into the range 0 to TOTAL_LENGTH
			 * after every change.
			 */
			private float baseLine = -1;
			/**
			 * Ring position at which curId is exactly centred. setDetail measures drift from it to
			 * fade the detail and decide when to swap it.
			 */
			private float orgLine;
			private int curId;

			private Group detailRoot;
			private WeaponShow[] weapons;
			private WeaponDetail[] details;
			/**
			 * True while no finger is down; act snaps to a slot only while this holds and no fling
			 * is running.
			 */
			private boolean stilling;
			private float startLine;
			private boolean fastMoving;
			private static final float alignSpeed = 300;

			public WeaponList(Group detailRoot) {
				setTransform(false);
				this.detailRoot = detailRoot;
				weapons = new WeaponShow[PIC_NUM];
				details = new WeaponDetail[PIC_NUM];

				for(int i = 0; i < weapons.length; i++) {
					details[i] = new WeaponDetail(DataGun.getGun(i));
					weapons[i] = new WeaponShow(DataGun.getGun(i));
					addActor(weapons[i]);
				}

				// Starts centred on the profile's current weapon. This must come after the loop,
				// because changeDetail indexes the details array.
				setWeaponId(DataProfile.getProfile().getCurWeaponId());
				stilling = true;
				fastMoving = false;
			}

			/**
			 * Puts gun id at the centre. Id 0 gives baseLine 1123.2, id 3 gives 1123.2 − 561.6 =
			 * 561.6, and id 7 gives −187.2, which setBaseLine wraps to 2059.2. changeDetail runs
			 * first, so orgLine already matches and setDetail sees zero drift.
			 */
			private void setWeaponId(int id) {
				changeDetail(id);
				baseLine = TOTAL_LENGTH / 2 - MIN_DIS * id;
				setBaseLine(baseLine);
			}

			/**
			 * Stops snapping and any fling, and makes the current detail untouchable so its
			 * buttons cannot fire while the list moves. act makes it touchable again once the list
			 * settles on a slot.
			 */
			public void startMove() {
				startLine = baseLine;
				stilling = false;
				fastMoving = false;
				details[curId].setTouchable(Touchable.disabled);
			}

			public void doMove(float x) {
				setBaseLine(startLine + x);
			}

			/**
			 * Lets snapping resume. If a fling follows, addSpeed sets fastMoving, which takes
			 * priority in act.
			 */
			public void endMove() {
				startLine = baseLine;
				stilling = true;
			}

			public void addSpeed(float v) {
				fastMoving = true;
				speed = v;
			}

			/**
			 * During a fling, baseLine advances by speed × delta while speed decays toward zero at
			 * 1000 units/s²; the fling ends when speed changes sign. A 2000 fling lasts 2 s and
			 * covers about 2000² / (2 × 1000) = 2000 units, almost a full ring. Afterwards, if the
			 * finger is up, baseLine slides at 300 units/s to the nearer multiple of MIN_DIS, and
			 * the detail becomes touchable on arrival.
			 */
			public void act(float delta) {
				if(fastMoving) {
					if(speed > 0) {
						baseLine += speed * delta;
						speed -= delta * reduceSpeed;
						if(speed < 0) fastMoving = false;
					}
					else {
						baseLine += speed * delta;
						speed += delta * reduceSpeed;
						if(speed > 0) fastMoving = false;
					}
					setBaseLine(baseLine);
				}
				if(!fastMoving) {
					if(stilling) {
						// Truncation finds the slot boundaries around baseLine. For 1200: 1200 /
						// 187.2 = 6.41, so leftLine = 1123.2, rightLine = 1310.4 and middleLine =
						// 1216.8. Since 1200 is below the middle, it moves down and clamps at
						// 1123.2.
						float leftLine = (int)(baseLine / (MIN_DIS)) * (MIN_DIS);
						float rightLine = leftLine + (MIN_DIS);
						float middleLine = (leftLine + rightLine) / 2;

						if(baseLine > leftLine + 0.0001f || baseLine < rightLine - 0.0001f) {
							boolean atTarget = false;
							if(baseLine < middleLine) {
								baseLine -= delta * alignSpeed;
								if(baseLine < leftLine) {
									baseLine = leftLine;
									atTarget = true;
								}
							}
							else {
								baseLine += delta * alignSpeed;
								if(baseLine > rightLine) {
									baseLine = rightLine;
									atTarget = true;
								}
							}
							setBaseLine(baseLine);
							// Touch comes back only on the frame that lands exactly on a slot,
							// undoing the disable in startMove.
							if(atTarget) details[curId].setTouchable(Touchable.enabled);

						}
					}
				}
				super.act(delta);
			}

			/**
			 * Wraps x into the ring, then lays out every thumbnail: each gun's ring position lineX
			 * is wrapped once past TOTAL_LENGTH and turned into a screen offset from the centre.
			 * Because MIN_DIS equals MAX_DIS and MIN_SCALE equals MAX_SCALE, every branch below
			 * gives viewX = lineX − 1123.2 and scale 0.55. For baseLine 2000 and i = 3, lineX =
			 * 2561.6 wraps to 315.2, so viewX = −808, off to the left.
			 */
			public void setBaseLine(float x) {
				baseLine = x;
				if(baseLine > TOTAL_LENGTH) baseLine -= TOTAL_LENGTH;
				if(baseLine < 0) baseLine += TOTAL_LENGTH;

				for(int i = 0; i < weapons.length; i++) {
					float lineX = (baseLine + i * MIN_DIS);
					if(lineX > TOTAL_LENGTH) lineX -= TOTAL_LENGTH;
					float viewX, scale;

					scale = MIN_SCALE;
					if(lineX < (TOTAL_LENGTH / 2 - MIN_DIS))
						viewX = lineX + MAX_DIS - (TOTAL_LENGTH / 2) - MIN_DIS;
					else if(lineX > (TOTAL_LENGTH / 2 + MIN_DIS))
						viewX = lineX + MAX_DIS - MIN_DIS - TOTAL_LENGTH / 2;
					else {
						scale = MIN_SCALE - Math.abs(lineX - (TOTAL_LENGTH / 2)) / MIN_DIS * (MIN_SCALE - MAX_SCALE);
						viewX = (lineX - (TOTAL_LENGTH / 2)) * MAX_DIS / MIN_DIS;
					}

					weapons[i].setX(viewX);
					weapons[i].setScale(scale);
				}

				// setDetail runs after every baseLine change, so the detail view fades and swaps
				// in step with the carousel.
				setDetail();
			}

			/**
			 * Drift reDis = baseLine − orgLine is folded across the wrap point: with orgLine 0
			 * (gun 6) and baseLine 2150, the raw 2150 becomes −96.4. A drag left past almost a
			 * full slot (below −187.1) centres the next gun; a drag right past it centres the
			 * previous one, with ids wrapping modulo 12. In between, the current detail fades and
			 * slides: reDis −93.6 gives alpha 0.5 and x −25.
			 */
			private void setDetail() {
				if(orgLine < 0) orgLine = baseLine;

				float reDis = baseLine - orgLine;
				if(reDis > MIN_DIS * 2)
					reDis = -(TOTAL_LENGTH - reDis);
				if(reDis < -MIN_DIS * 2)
					reDis += TOTAL_LENGTH;

				if(reDis < -(MIN_DIS - 0.1f)) {
					changeDetail((curId + 1) % PIC_NUM);
				}
				else if(reDis > MIN_DIS - 0.1f) {
					changeDetail((curId + PIC_NUM - 1) % PIC_NUM);
				}
				else {
					float a = 1 - Math.abs(reDis) / (MIN_DIS) * 1f;
					details[curId].getColor().a = a;
					details[curId].setX(reDis / MIN_DIS * MAX_DETAIL_LENGHT);

				}
			}

			/**
			 * Replaces whatever is in detailRoot with details[id], placed at the origin at full
			 * opacity. It then records where that gun is centred on the ring, wrapped into range;
			 * for id 7 that is −187.2 + 2246.4 = 2059.2.
			 */
			private void changeDetail(int id) {
				detailRoot.clear();
				detailRoot.addActor(details[id]);
				details[id].setPosition(0, 0);
				details[id].getColor().a = 1;
				curId = id;

				orgLine = TOTAL_LENGTH / 2 - MIN_DIS * id;
				if(orgLine > TOTAL_LENGTH) orgLine -= TOTAL_LENGTH;
				if(orgLine < 0) orgLine += TOTAL_LENGTH;
			}
		}

		/**
		 * Detail view of one gun: a large image, the cost while not owned, name, five level stars,
		 * four stat bars, three skill icons, the ammo count and one action button. reset reads
		 * everything again from the DataGun and rebuilds the button, so it must be called after
		 * any change to that gun.
		 */
		public class WeaponDetail extends Group {
			private Sprite[] starSpr = new Sprite[2];

			private DataGun data;
			private WeaponShow weaponShow;
			private CachedLabel costLabel;
			private CachedLabel costNum;
			private SpriteActor money;
			private SpriteActor[] levelStar;
			private WeaponBar damageBar;
			private WeaponBar coolDownBar;
			private WeaponBar speedBar;
			private WeaponBar clipBar;
			private Skill[] skills;
			private CachedLabel ammoLabel;
			private Group button;
			private ParticleActor effectActor;
			private ButtonMore buyMore;

			public WeaponDetail(DataGun dataGun) {
				setTransform(false);

				data = dataGun;

				weaponShow = new WeaponShow(dataGun);
				weaponShow.setPosition(200, 155);
				weaponShow.setScale(1);
				addActor(weaponShow);

				costLabel = new CachedLabel("COST:", style24_a, labelCache);
				// The cost label, number and coin are always built, but attached only while the
				// gun is not owned; reset detaches them once it is bought.
				costLabel.setPosition(38, 50 - costLabel.getHeight() / 2);

				costNum = new CachedLabel("", style24_a, labelCache);
				costNum.setAlignment(8 | Align.left);
				costNum.setPosition(92, 50 - costNum.getHeight() / 2 - 1);

				money = new SpriteActor(atlas3.createSprite("shopMoney"));
				money.setAnchorPoint(0, 0.5f);
				money.setPosition(costNum.getX() + costNum.getPrefWidth() + 5, 50);

				if(!dataGun.getOwned()) {
					addActor(costLabel);
					addActor(costNum);
					addActor(money);
				}

				float x11 = 376;
				float y11 = 480 - 265;
				CachedLabel nameLabel = new CachedLabel("" + dataGun.getName(), style20_white, labelCache);
				nameLabel.setPosition(x11, y11 - nameLabel.getHeight() / 2);
				addActor(nameLabel);

				float x12 = x11 + 190;
				float y12 = y11;
				CachedLabel levelLabel = new CachedLabel("LEVEL: ", style20_white, labelCache);
				levelLabel.setPosition(x12, y12 - levelLabel.getHeight() / 2);
				addActor(levelLabel);

				// Two star sprites: index 0 for a level not yet reached, index 1 for a reached
				// one. All five star actors start empty, and reset swaps in the filled sprite.
				for(int i = 0; i < 2; i++) {
					starSpr[i] = atlas3.createSprite("gunLevel", i);
				}

				float x13 = x12 + 62 + 1;
				float y13 = y12 + 2;
				levelStar = new SpriteActor[5];
				for(int i = 0; i < levelStar.length; i++) {
					levelStar[i] = new SpriteActor(starSpr[0]);
					levelStar[i].setAnchorPoint(0.5f, 0.5f);
					levelStar[i].setPosition(x13 + i * 30, y13);
					addActor(levelStar[i]);
				}


				float x21 = x11 + 1;
				float y21 = y11 - 32;
				CachedLabel damageLabel = new CachedLabel("DAMAGE: ", style16_a, labelCache);
				damageLabel.setPosition(x21, y21 - levelLabel.getHeight() / 2);
				addActor(damageLabel);

				float x22 = x21 + 58;
				float y22 = y21 - 3;
				damageBar = new WeaponBar();
				damageBar.setPosition(x22, y22);
				addActor(damageBar);

				float x23 = x21 + 190;
				float y23 = y21;
				CachedLabel coolDownLabel = new CachedLabel("COOLDOWN: ", style16_a, labelCache);
				coolDownLabel.setPosition(x23, y23 - levelLabel.getHeight() / 2);
				addActor(coolDownLabel);

				float x24 = x23 + 78;
				float y24 = y23 - 3;
				coolDownBar = new WeaponBar();
				coolDownBar.setPosition(x24, y24);
				addActor(coolDownBar);

				float x31 = x21;
				float y31 = y21 - 32;
				CachedLabel speedLabel = new CachedLabel("SPEED: ", style16_a, labelCache);
				speedLabel.setPosition(x31, y31 - levelLabel.getHeight() / 2);
				addActor(speedLabel);

				float x32 = x22;
				float y32 = y31 - 3;
				speedBar = new WeaponBar();
				speedBar.setPosition(x32, y32);
				addActor(speedBar);

				float x33 = x23;
				float y33 = y31;
				CachedLabel clipLabel = new CachedLabel("CLIP: ", style16_a, labelCache);
				clipLabel.setPosition(x33, y33 - levelLabel.getHeight() / 2);
				addActor(clipLabel);

				float x34 = x24;
				float y34 = y33 - 3;
				clipBar = new WeaponBar();
				clipBar.setPosition(x34, y34);
				addActor(clipBar);

				float x41 = x31;
				float y41 = y31 - 32;
				CachedLabel skillLabel = new CachedLabel("SKILL: ", style16_a, labelCache);
				skillLabel.setPosition(x41, y41 - levelLabel.getHeight() / 2);
				addActor(skillLabel);

				float x42 = x41 + 74;
				float y42 = y41 - 13;
				// Three skill slots spaced 36 apart; reset fills each one from the gun's skill
				// list.
				skills = new Skill[3];
				for(int i = 0; i < 3; i++) {
					skills[i] = new Skill();
					skills[i].setPosition(x42 + 36 * i, y42);
					addActor(skills[i]);
				}

				float x43 = x33;
				float y43 = y41;
				ammoLabel = new CachedLabel("AMMO: ", style16_a, labelCache);
				ammoLabel.setPosition(x43, y43 - levelLabel.getHeight() / 2);
				addActor(ammoLabel);

				float x44 = x43 + 130;
				float y44 = y43 - 15;
				// The buy-more button is shown only while the gun is owned; reset toggles it.
				buyMore = new ButtonMore();
				buyMore.setPosition(x44, y44);
				addActor(buyMore);

				reset();
			}

			/**
			 * Rebuilds state from data. The cost coin goes 3 past the number's preferred width, so
			 * it follows the digits. With level 3 the first three stars are filled and the other
			 * two empty; level must lie between 0 and 5 because there are five star actors. Bars
			 * use fixed maxima: damage out of 700, clip out of 200, and cooldown (25 /
			 * uploadSpeed) and speed (10 / emitSpeed) out of 100. An uploadSpeed of 0.5 therefore
			 * shows 50.
			 */
			private void reset() {
				boolean unLocked = data.getUnlocked();
				boolean owned = data.getOwned();
				int level = data.getLevel();

				if(owned) {
					money.remove();
					costNum.remove();
					costLabel.remove();
				}
				else
					costNum.setText("" + data.getUnlockMoney());
				money.setPosition(costNum.getX() + costNum.getPrefWidth() + 3, 50);

				for(int i = 0; i < level; i++)
					levelStar[i].setSprite(starSpr[1]);
				for(int i = level; i < 5; i++)
					levelStar[i].setSprite(starSpr[0]);

				damageBar.setValue(data.getPower(), 700);
				clipBar.setValue(data.getCapacity(), 200);
				coolDownBar.setValue(25f / data.getUploadSpeed(), 100);
				speedBar.setValue(10f / data.getEmitSpeed(), 100);
				for(int i = 0; i < 3; i++) {
					skills[i].setSkill(data.getSkill(i));
				}

				ammoLabel.setText("AMMO: " + data.getBulletNumber());
				if(owned)
					buyMore.setVisible(true);
				else
					buyMore.setVisible(false);

				// The old button is always detached first, so each call leaves at most one action
				// button. The branches are checked in order. A locked gun gets an unlock button
				// showing the required level. An unlocked but unowned gun gets a buy button
				// charged in money. An owned gun that can still level up gets an upgrade button.
				// Otherwise there is no button.
				if(button != null) button.remove();
				if(!unLocked) {
					// Ten digit sprites, indexed 0 to 9, handed to NumberLabel so it can draw the
					// required level.
					Sprite[] numSprs = new Sprite[10];
					for(int i = 0; i < 10; i++)
						numSprs[i] = atlas2.createSprite("number", i);
					NumberLabel needLevel = new NumberLabel(numSprs, 1, 3, 15);
					needLevel.setNumber(data.getUnlockLevel());
					needLevel.setPosition(-19, -14);

					button = new ButtonC(atlas2.createSprite("buttonUnlock"), atlas2.createSprite("titleUnlock", 0), null, null,
										 needLevel) {
						public void clicked() {
							// Stores this detail for DialogUnlockWeapon's reset before the dialog
							// opens; the order matters because addDialog calls reset immediately.
							curWeaponDetail = WeaponDetail.this;
							dialogs[2].addDialog();
							//-----------声音
							DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
						}
					};
					((ButtonC)button).addSize(20, 20);
					button.setPosition(640, 50);
					addActor(button);
				}
				else if(!owned) {

					button = new ButtonA(atlas2.createSprite("buttonRight"),
										 atlas2.createSprite("titleBuy"),
										 null,
										 atlas2.createSprite("buttonLeft", 1)) {
						public void clicked() {
							help.setNextLevel(9);
							// The price is checked against current money before anything is
							// charged. On success, money is deducted and saved, the gun is bought
							// and saved, and reset hides the cost and swaps the button. With too
							// little money, the store opens on the money tab instead.
							int money = DataProfile.getProfile().getmoney();
							if(data.getUnlockMoney() <= money) {
								DataProfile.getProfile().reduceAndSaveMoney(data.getUnlockMoney());
								data.buyGun();
								data.save();
								WeaponDetail.this.reset();
								//-----------声音
								DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUY);
							}
							else {
								DataUI.getInstance().curStoreLabel = DataUI.LABEL_MONEY;
								TransformScene.toStore();
								//-----------声音
								DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
							}
						}
					};
					((ButtonA)button).addSize(20, 20);
					button.setPosition(640, 50);
					addActor(button);

				}
				else if(data.allowLevelup()) {

					button = new ButtonA(atlas2.createSprite("buttonRight"),
										 atlas2.createSprite("titleUpgrade", 0), null,
										 atlas2.createSprite("buttonLeft", 1)) {
						// Starts a particle burst at the touch point, converted to detail
						// coordinates by adding the button's own position (640, 50).
						public void touchDown(float x, float y) {
							effectActor.setPosition(640 + x, 50 + y);
							effectActor.start();
						}

						public void clicked() {
							curWeaponDetail = WeaponDetail.this;
							dialogs[1].addDialog();
							//-----------声音
							DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
						}
					};
					((ButtonA)button).addSize(20, 20);
					button.setPosition(640, 50);
					addActor(button);
					// A fresh particle actor replaces any left by a previous reset, so each detail
					// holds at most one.
					if(effectActor != null) effectActor.remove();
					effectActor = new ParticleActor(AnimationCache.getCache().oneStarEffect);
					addActor(effectActor);

				}
				else button = null;
			}

			/**
			 * Skill icon scaled to 0.8. setSkill with -1 shows the empty-slot sprite and attaches
			 * no listener.
			 */
			public class Skill extends SpriteActor {
				private int skillId;
				private boolean listenerAdded;

				public Skill() {
					setAnchorPoint(0.5f, 0.5f);
					setScale(0.8f);
				}

				public void setSkill(int skillId) {
					this.skillId = skillId;
					if(skillId != -1) {
						setSprite(atlas3.createSprite("skill", skillId));
						// one listener is enough, it reads the current skill id
						if(!listenerAdded) {
							addListener(new InputListener() {

								public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
									// Shows the popup at the icon's own x and top edge while the
									// icon is held, and hides it on release. The listener reads
									// skillId when touched, so later setSkill calls change what it
									// shows.
									skillDetail.setPosition(getX(), getY() + getHeight() / 2);
									skillDetail.show(Skill.this.skillId);
									DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
									return true;
								}

								public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
									skillDetail.hide();
								}
							});
							listenerAdded = true;
						}
					}
					else setSprite(atlas3.createSprite("skill_none"));
				}
			}

			/**
			 * Stat bar made of a background, a left cap, a middle piece stretched with scaleX, and
			 * a mirrored right cap moved to the end of the fill, with the integer value printed at
			 * x 100. setMaxValue must come before setNowValue, because setNowValue redraws using
			 * the stored maximum; setValue(now, max) calls them in that order.
			 */
			public class WeaponBar extends Group {
				private SpriteActor middle;
				private SpriteActor right;
				private CachedLabel number;

				private float maxValue;
				private float nowValue;

				public WeaponBar() {
					setTransform(false);

					SpriteActor bg = new SpriteActor(atlas3.createSprite("barValue", 0));
					bg.setAnchorPoint(0f, 0.5f);
					addActor(bg);

					SpriteActor left = new SpriteActor(atlas3.createSprite("barValue", 1));
					left.setAnchorPoint(0f, 0.5f);
					left.setPosition(2, 0);
					addActor(left);

					middle = new SpriteActor(atlas3.createSprite("barValue", 2));
					middle.setAnchorPoint(0f, 0.5f);
					middle.setPosition(5.6f, 0);
					addActor(middle);

					right = new SpriteActor(atlas3.createSprite("barValue", 1));
					right.setAnchorPoint(0f, 0.5f);
					right.setFlip(true, false);
					addActor(right);

					number = new CachedLabel("", style16_a, labelCache);
					number.setPosition(100, -number.getHeight() / 2 + 2);
					addActor(number);
				}

				public void setValue(float nowValue, float maxValue) {
					setMaxValue(maxValue);
					setNowValue(nowValue);
				}

				public void setMaxValue(float value) {
					maxValue = value;
				}

				public void setNowValue(float value) {
					nowValue = value;
					setValue();
				}

				public void setValue() {
					// Fill length is 80 × now / max. Power 350 of 700 gives 40, so the middle is
					// scaled by 40 and the right cap placed at 40 + 6 − 0.4 = 45.6. A value above
					// max draws past 80. The printed number is truncated, so 49.9 prints 49.
					float width = 80 * (nowValue / maxValue);
					middle.setScaleX(width);
					right.setX((int)width + 6 - 0.4f);
					number.setText("" + (int)nowValue);
				}

				public float getNowValue() {
					return nowValue;
				}
			}

			/**
			 * The label is centred by offsetting it by half its size. An empty actor the size of
			 * the sprite sits on top and catches taps anywhere on the button; it refuses extra
			 * pointers and then opens the ammo dialog for this gun.
			 */
			public class ButtonMore extends Group {

				public ButtonMore() {
					setTransform(false);

					SpriteActor mainSprite = new SpriteActor(atlas3.createSprite("buyMore"));
					mainSprite.setAnchorPoint(0.5f, 0.5f);
					addActor(mainSprite);

					CachedLabel buyMore = new CachedLabel("BUY MORE", style16_white, labelCache);
					buyMore.setPosition(-buyMore.getWidth() / 2, -buyMore.getHeight() / 2);
					addActor(buyMore);

					SpriteActor listenerActor = new SpriteActor();
					listenerActor.setAnchorPoint(0.5f, 0.5f);
					listenerActor.setSize(mainSprite.getWidth(), mainSprite.getHeight());
					listenerActor.addListener(new ClickListener() {

						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							if(pointer > 0) return false;
							return super.touchDown(event, x, y, pointer, button);
						}

						public void clicked(InputEvent event, float x, float y) {
							curWeaponDetail = WeaponDetail.this;
							dialogs[0].addDialog();
							//-----------声音
							DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
						}
					});
					addActor(listenerActor);
				}
			}
		}

		/**
		 * Static frame around the carousel. Four border lines at y ±49 extend left and right from
		 * the centre, and four corner pieces are set by anchor and flip to face outward. A down
		 * arrow sits under the centre, and animated side arrows sit at x ±373, the right one a
		 * flipped copy of the left.
		 */
		public class WeaponListBg extends Group {

			public WeaponListBg() {
				setTransform(false);

				SpriteActor luLine = new SpriteActor(atlas3.createSprite("shopBorder"));
				luLine.setAnchorPoint(1, 0.5f);
				luLine.setPosition(0, 49);
				luLine.setScaleX(2.4691358f);
				addActor(luLine);

				SpriteActor ldLine = new SpriteActor(atlas3.createSprite("shopBorder"));
				ldLine.setAnchorPoint(1, 0.5f);
				ldLine.setPosition(0, -49);
				ldLine.setScaleX(2.4691358f);
				addActor(ldLine);

				SpriteActor ruLine = new SpriteActor(atlas3.createSprite("shopBorder"));
				ruLine.setAnchorPoint(0, 0.5f);
				ruLine.setPosition(0, 49);
				ruLine.setScaleX(2.4691358f);
				addActor(ruLine);

				SpriteActor rdLine = new SpriteActor(atlas3.createSprite("shopBorder"));
				rdLine.setAnchorPoint(0, 0.5f);
				rdLine.setPosition(0, -49);
				rdLine.setScaleX(2.4691358f);
				addActor(rdLine);

				SpriteActor luRect = new SpriteActor(atlas3.createSprite("gunRect"));
				luRect.setAnchorPoint(1, 0f);
				addActor(luRect);

				SpriteActor ldRect = new SpriteActor(atlas3.createSprite("gunRect"));
				ldRect.setAnchorPoint(1, 1);
				ldRect.setFlip(false, true);
				addActor(ldRect);

				SpriteActor ruRect = new SpriteActor(atlas3.createSprite("gunRect"));
				ruRect.setAnchorPoint(0, 0f);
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
		 * One gun thumbnail, used in the carousel and, at scale 1 or 0.55, in the detail view and
		 * the upgrade dialog. The lock badge is attached only while the gun is locked and is
		 * removed in act once the gun unlocks. The equipped badge is attached at construction if
		 * the gun is the profile's major or minor gun; nothing here updates it later.
		 */
		public class WeaponShow extends Group {
			private DataGun dataGun;
			private SpriteActor gunUnder;
			private SpriteActor gun;
			private SpriteActor[] border;
			private SpriteActor lock;
			private SpriteActor equiped;

			public WeaponShow(DataGun dataGun) {
				setTransform(false);
				this.dataGun = dataGun;

				gunUnder = new SpriteActor(atlas3.createSprite("gunUnder"));
				gunUnder.setAnchorPoint(0.5f, 0.5f);
				addActor(gunUnder);
				gun = new SpriteActor(atlas3.createSprite("gun", dataGun.getId()));
				gun.setAnchorPoint(0.5f, 0.5f);
				addActor(gun);

				// Borders 0 and 1 are the top and bottom edges, and 2 and 3 the left and right.
				// Their thickness is halved once here, and setScale stretches their length.
				border = new SpriteActor[4];
				for(int i = 0; i < border.length; i++) {
					border[i] = new SpriteActor(atlas3.createSprite("shopLine"));
					border[i].setAnchorPoint(0.5f, 0.5f);
					if(i < 2)
						border[i].setScaleY(0.5f);
					else
						border[i].setScaleX(0.5f);
					addActor(border[i]);
				}

				lock = new SpriteActor(atlas3.createSprite("shopLock"));
				lock.setAnchorPoint(1, 0);
				if(!dataGun.getUnlocked()) addActor(lock);

				equiped = new SpriteActor(atlas3.createSprite("shopEquiped"));
				equiped.setAnchorPoint(1, 0);
				if(dataGun == DataProfile.getProfile().getMajorGun() || dataGun == DataProfile.getProfile().getMinorGun()) addActor(equiped);
			}

			/**
			 * The group is non-transform, so scaling it would not scale its children; each child
			 * is scaled and placed by hand. The four borders frame the gun's scaled width and
			 * height, the lock sits 5 inside the bottom-right corner, and the equipped badge sits
			 * exactly at that corner. super.setScale still records the value on the group.
			 */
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
				lock.setPosition(gun.getWidth() * scale / 2 - 5, -gun.getHeight() * scale / 2 + 5);
				lock.setScale(scale);
				equiped.setPosition(gun.getWidth() * scale / 2, -gun.getHeight() * scale / 2);
				equiped.setScale(scale);
				super.setScale(scale);
			}

			public void act(float delta) {
				// Checking in act catches unlocks made in a dialog, without the dialog needing a
				// reference to this thumbnail.
				if(dataGun.getUnlocked() && lock.getStage() != null) lock.remove();
				super.act(delta);
			}
		}
	}

	/**
	 * Item tab, built like ShopWeapon but with 16 entries. Here the detail group is added before
	 * the carousel, so the carousel draws over the detail.
	 */
	public class ShopItem extends Group {

		private ItemList list;

		public ShopItem() {
			ItemListBg bg = new ItemListBg();
			bg.setPosition(400, 310);
			addActor(bg);

			Group listDetail = new Group();
			listDetail.setTransform(false);
			addActor(listDetail);

			list = new ItemList(listDetail);
			list.setPosition(400, 310);
			list.setTouchable(Touchable.disabled);
			addActor(list);

			Actor listenerActor = new Actor();
			listenerActor.setPosition(0, 480 - 220);
			listenerActor.setSize(800, 100);
			listenerActor.addListener(gestureListener);
			addActor(listenerActor);
		}

		/**
		 * Same gesture handling as the weapon tab: only pointer 0 drags, pan is measured from the
		 * press point, and flings are clamped to ±2000 before the list decelerates them.
		 */
		private ActorGestureListener gestureListener = new ActorGestureListener(2.0f, 0.4f, 1.1f, 0.15f) {
			private float startX;

			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(pointer <= 0) {
					list.startMove();
					startX = x;
				}
			}

			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				float disX = x - startX;
				list.doMove(disX);
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(pointer <= 0) list.endMove();
			}

			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				float maxv = 2000;
				if(velocityX > maxv) velocityX = maxv;
				if(velocityX < -maxv) velocityX = -maxv;
				list.addSpeed(velocityX);
			}
		};

		/**
		 * Same circular carousel as WeaponList, with 16 entries spaced 133 apart on a 2128 ring
		 * (16 × 133). The centre is 1064 = 8 × 133, so every multiple of 133 centres an item. Item
		 * 0 starts at baseLine 1064; item 10 starts at 1064 − 1330 = −266, which wraps to 1862.
		 */
		public class ItemList extends Group {
			private static final int PIC_NUM = 16;
			private static final float PIC_WIDTH = 248;
			private static final float DIS = 9;
			private static final float MIN_SCALE = 0.5f;
			private static final float MAX_SCALE = 0.5f;
			private static final float MIN_DIS = 133f;
			private static final float MAX_DIS = 133f;
			private static final float MAX_DETAIL_LENGHT = 50;
			private static final float TOTAL_LENGTH = 2128f;

			private float speed;

			private static final float reduceSpeed = 1000f;

			private float baseLine = -1;
			private float orgLine;
			private int curId;

			private Group detailRoot;
			private ItemShow[] items;
			private ItemDetail[] details;
			private boolean stilling;
			private float startLine;
			private boolean fastMoving;
			private static final float alignSpeed = 300;

			public ItemList(Group detailRoot) {
				setTransform(false);
				this.detailRoot = detailRoot;
				items = new ItemShow[PIC_NUM];
				details = new ItemDetail[PIC_NUM];

				for(int i = 0; i < items.length; i++) {
					details[i] = new ItemDetail(DataItem.getItem(i));
					items[i] = new ItemShow(DataItem.getItem(i));
					addActor(items[i]);
				}

				setItemId(DataProfile.getProfile().getCurItemId());
				stilling = true;
				fastMoving = false;
			}

			private void setItemId(int id) {
				changeDetail(id);
				baseLine = TOTAL_LENGTH / 2 - MIN_DIS * id;
				setBaseLine(baseLine);
			}

			/**
			 * Freezes snapping and any fling, and makes the current item's buttons untouchable
			 * until act settles the list on a slot.
			 */
			public void startMove() {
				startLine = baseLine;
				stilling = false;
				fastMoving = false;
				details[curId].setTouchable(Touchable.disabled);
			}

			public void doMove(float x) {
				setBaseLine(startLine + x);
			}

			public void endMove() {
				startLine = baseLine;
				stilling = true;
			}

			public void addSpeed(float v) {
				fastMoving = true;
				speed = v;
			}

			/**
			 * Same fling and snap as WeaponList, with this ring's sizes: 1100 / 133 = 8.27 gives
			 * slots 1064 and 1197 with middle 1130.5, so 1100 slides down to 1064 at 300 units/s.
			 */
			public void act(float delta) {
				if(fastMoving) {
					if(speed > 0) {
						baseLine += speed * delta;
						speed -= delta * reduceSpeed;
						if(speed < 0) fastMoving = false;
					}
					else {
						baseLine += speed * delta;
						speed += delta * reduceSpeed;
						if(speed > 0) fastMoving = false;
					}
					setBaseLine(baseLine);
				}
				if(!fastMoving) {
					if(stilling) {
						float leftLine = (int)(baseLine / (MIN_DIS)) * (MIN_DIS);
						float rightLine = leftLine + (MIN_DIS);
						float middleLine = (leftLine + rightLine) / 2;

						if(baseLine > leftLine + 0.0001f || baseLine < rightLine - 0.0001f) {
							boolean atTarget = false;
							if(baseLine < middleLine) {
								baseLine -= delta * alignSpeed;
								if(baseLine < leftLine) {
									baseLine = leftLine;
									atTarget = true;
								}
							}
							else {
								baseLine += delta * alignSpeed;
								if(baseLine > rightLine) {
									baseLine = rightLine;
									atTarget = true;
								}
							}
							setBaseLine(baseLine);
							if(atTarget) details[curId].setTouchable(Touchable.enabled);

						}
					}
				}
				super.act(delta);
			}

			/**
			 * Here too every branch gives viewX = lineX − 1064 and scale 0.5, because the min and
			 * max constants are equal.
			 */
			public void setBaseLine(float x) {
				baseLine = x;
				if(baseLine > TOTAL_LENGTH) baseLine -= TOTAL_LENGTH;
				if(baseLine < 0) baseLine += TOTAL_LENGTH;

				for(int i = 0; i < items.length; i++) {
					float lineX = (baseLine + i * MIN_DIS);
					if(lineX > TOTAL_LENGTH) lineX -= TOTAL_LENGTH;
					float viewX, scale;

					scale = MIN_SCALE;
					if(lineX < (TOTAL_LENGTH / 2 - MIN_DIS))
						viewX = lineX + MAX_DIS - (TOTAL_LENGTH / 2) - MIN_DIS;
					else if(lineX > (TOTAL_LENGTH / 2 + MIN_DIS))
						viewX = lineX + MAX_DIS - MIN_DIS - TOTAL_LENGTH / 2;
					else {
						scale = MIN_SCALE - Math.abs(lineX - (TOTAL_LENGTH / 2)) / MIN_DIS * (MIN_SCALE - MAX_SCALE);
						viewX = (lineX - (TOTAL_LENGTH / 2)) * MAX_DIS / MIN_DIS;
					}

					items[i].setX(viewX);
					items[i].setScale(scale);
				}

				setDetail();
			}

			/**
			 * The swap threshold is just under one slot, 132.9. A drift of −66.5 fades the current
			 * detail to alpha 0.5 and slides it to x −25.
			 */
			private void setDetail() {
				if(orgLine < 0) orgLine = baseLine;

				float reDis = baseLine - orgLine;
				if(reDis > MIN_DIS * 2)
					reDis = -(TOTAL_LENGTH - reDis);
				if(reDis < -MIN_DIS * 2)
					reDis += TOTAL_LENGTH;

				if(reDis < -(MIN_DIS - 0.1f)) {
					changeDetail((curId + 1) % PIC_NUM);
				}
				else if(reDis > MIN_DIS - 0.1f) {
					changeDetail((curId + PIC_NUM - 1) % PIC_NUM);
				}
				else {
					float a = 1 - Math.abs(reDis) / (MIN_DIS) * 1f;
					details[curId].getColor().a = a;
					details[curId].setX(reDis / MIN_DIS * MAX_DETAIL_LENGHT);

				}
			}

			/**
			 * For item 10, orgLine = 1064 − 1330 = −266, which wraps to 1862.
			 */
			private void changeDetail(int id) {
				detailRoot.clear();
				detailRoot.addActor(details[id]);
				details[id].setPosition(0, 0);
				details[id].getColor().a = 1;
				curId = id;

				orgLine = TOTAL_LENGTH / 2 - MIN_DIS * id;
				if(orgLine > TOTAL_LENGTH) orgLine -= TOTAL_LENGTH;
				if(orgLine < 0) orgLine += TOTAL_LENGTH;
			}
		}

		/**
		 * Detail view of one item: image, cost (always shown), name, life, range and damage bars,
		 * owned count, a wrapped description, and one action button that reset rebuilds.
		 */
		public class ItemDetail extends Group {
			private ItemShow itemShow;
			private CachedLabel costNum;
			private SpriteActor money;
			private ItemBar lifeBar;
			private ItemBar rangeBar;
			private ItemBar damageBar;
			private CachedLabel ownedNumLabel;
			private Group button;
			private DataItem data;

			public ItemDetail(DataItem dataItem) {
				setTransform(false);

				data = dataItem;

				itemShow = new ItemShow(dataItem);
				itemShow.setPosition(190, 155);
				itemShow.setScale(1);
				addActor(itemShow);

				CachedLabel costLabel = new CachedLabel("COST:", style24_a, labelCache);
				costLabel.setPosition(66, 50 - costLabel.getHeight() / 2);
				addActor(costLabel);

				costNum = new CachedLabel("", style24_a, labelCache);
				costNum.setAlignment(8 | Align.left);
				costNum.setPosition(120, 50 - costNum.getHeight() / 2 - 1);
				addActor(costNum);

				money = new SpriteActor(atlas4.createSprite("shopMoney"));
				money.setAnchorPoint(0, 0.5f);
				addActor(money);

				float x11 = 351;
				float y11 = 480 - 265;
				CachedLabel nameLabel = new CachedLabel("" + dataItem.getName(), style20_white, labelCache);
				nameLabel.setPosition(x11, y11 - nameLabel.getHeight() / 2);
				addActor(nameLabel);

				float x21 = x11 + 1;
				float y21 = y11 - 32;
				CachedLabel lifeLabel = new CachedLabel("LIFE: ", style16_a, labelCache);
				lifeLabel.setPosition(x21, y21 - lifeLabel.getHeight() / 2);
				addActor(lifeLabel);

				float x22 = x21 + 58;
				float y22 = y21 - 3;
				lifeBar = new ItemBar();
				lifeBar.setPosition(x22, y22);
				addActor(lifeBar);

				float x31 = x21;
				float y31 = y21 - 32;
				CachedLabel rangeLabel = new CachedLabel("RANGE: ", style16_a, labelCache);
				rangeLabel.setPosition(x31, y31 - rangeLabel.getHeight() / 2);
				addActor(rangeLabel);

				float x32 = x22;
				float y32 = y31 - 3;
				rangeBar = new ItemBar();
				rangeBar.setPosition(x32, y32);
				addActor(rangeBar);

				float x41 = x31;
				float y41 = y31 - 32;
				CachedLabel damageLabel = new CachedLabel("DAMAGE: ", style16_a, labelCache);
				damageLabel.setPosition(x41, y41 - damageLabel.getHeight() / 2);
				addActor(damageLabel);

				float x42 = x32;
				float y42 = y41 - 3;
				damageBar = new ItemBar();
				damageBar.setPosition(x42, y42);
				addActor(damageBar);

				float x51 = x41;
				float y51 = y41 - 32;
				CachedLabel ownedLabel = new CachedLabel("OWNED: ", style16_a, labelCache);
				ownedLabel.setPosition(x51, y51 - ownedLabel.getHeight() / 2);
				addActor(ownedLabel);

				float x52 = x42;
				float y52 = y51;
				ownedNumLabel = new CachedLabel("0", style16_white, labelCache);
				ownedNumLabel.setPosition(x52, y52 - ownedNumLabel.getHeight() / 2);
				addActor(ownedNumLabel);

				// The description wraps inside a 220 by 204 box that starts at x 552, to the right
				// of the stat bars.
				CachedLabel explain = new CachedLabel(dataItem.getExplain(), style20_white, labelCache);
				explain.setPosition(552, 0);
				explain.setSize(220, 204);
				explain.setWrap(true);
				explain.setAlignment(10, 8);
				addActor(explain);

				reset();
			}

			/**
			 * Locked items get an unlock button showing the required level; it opens dialog 3.
			 * Unlocked items get a buy button that can be pressed repeatedly, each press charging
			 * the price once and adding one to the owned amount. Bars use fixed maxima: life and
			 * range out of 1000, damage out of 10.
			 */
			private void reset() {
				boolean unlock = data.getUnlock();

				costNum.setText("" + data.getUnlockMoney());
				money.setPosition(costNum.getX() + costNum.getPrefWidth() + 5, 50);

				lifeBar.setValue(data.getLifeValue(), 1000);
				rangeBar.setValue(data.getRangeValue(), 1000);
				damageBar.setValue(data.getDamageValue(), 10);
				ownedNumLabel.setText("" + data.getAmount());

				if(button != null) button.remove();
				if(!unlock) {
					Sprite[] numSprs = new Sprite[10];
					for(int i = 0; i < 10; i++)
						numSprs[i] = atlas2.createSprite("number", i);
					NumberLabel needLevel = new NumberLabel(numSprs, 1, 3, 15);
					needLevel.setNumber(data.getUnlockLevel());
					needLevel.setPosition(-19, -14);

					button = new ButtonC(atlas2.createSprite("buttonUnlock"), atlas2.createSprite("titleUnlock", 0), null, null,
										 needLevel) {
						public void clicked() {
							curItemDetail = ItemDetail.this;
							dialogs[3].addDialog();
							//-----------声音
							DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
						}
					};
					((ButtonC)button).addSize(20, 20);
					button.setPosition(640, 50);
					addActor(button);
				}
				else {

					button = new ButtonA(atlas2.createSprite("buttonRight"),
										 atlas2.createSprite("titleBuy"),
										 null,
										 atlas2.createSprite("buttonLeft", 1)) {
						public void clicked() {
							int money = DataProfile.getProfile().getmoney();
							// Money is checked, then deducted and saved, before increaseAmount and
							// saveAndFlush. reset then refreshes the owned count and rebuilds the
							// button. With too little money, the store opens on the money tab.
							if(data.getUnlockMoney() <= money) {
								DataProfile.getProfile().reduceAndSaveMoney(data.getUnlockMoney());
								data.increaseAmount();
								data.saveAndFlush();
								ItemDetail.this.reset();
								//-----------声音
								DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUY);
							}
							else {
								DataUI.getInstance().curStoreLabel = DataUI.LABEL_MONEY;
								TransformScene.toStore();
								//-----------声音
								DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
							}
						}
					};
					((ButtonA)button).addSize(20, 20);
					button.setPosition(640, 50);
					addActor(button);

				}
			}

			/**
			 * Like WeaponBar, but the maximum is passed on every call. At zero (below 0.001) both
			 * caps are hidden, so an empty bar shows only its background.
			 */
			public class ItemBar extends Group {
				private SpriteActor left;
				private SpriteActor middle;
				private SpriteActor right;
				private CachedLabel number;

				public ItemBar() {
					setTransform(false);

					SpriteActor bg = new SpriteActor(atlas4.createSprite("barValue", 0));
					bg.setAnchorPoint(0f, 0.5f);
					addActor(bg);

					left = new SpriteActor(atlas4.createSprite("barValue", 1));
					left.setAnchorPoint(0f, 0.5f);
					left.setPosition(2, 0);
					addActor(left);

					middle = new SpriteActor(atlas4.createSprite("barValue", 2));
					middle.setAnchorPoint(0f, 0.5f);
					middle.setPosition(5.6f, 0);
					addActor(middle);

					right = new SpriteActor(atlas4.createSprite("barValue", 1));
					right.setAnchorPoint(0f, 0.5f);
					right.setFlip(true, false);
					addActor(right);

					number = new CachedLabel("", style16_a, labelCache);
					number.setPosition(100, -number.getHeight() / 2 + 2);
					addActor(number);
				}

				public void setValue(float nowValue, float maxValue) {
					float width = 80 * (nowValue / maxValue);
					middle.setScaleX(width);
					right.setX((int)width + 6 - 0.4f);
					number.setText("" + (int)nowValue);

					if(nowValue < 0.001f) {
						left.setVisible(false);
						right.setVisible(false);
					}
					else {
						left.setVisible(true);
						right.setVisible(true);
					}
				}
			}
		}

		public class ItemShow extends Group {
			private DataItem dataItem;
			private SpriteActor itemUnder;
			private SpriteActor item;
			private SpriteActor[] border;
			private SpriteActor lock;
			private SpriteActor equiped;

			public ItemShow(DataItem dataItem) {
				setTransform(false);
				this.dataItem = dataItem;

				itemUnder = new SpriteActor(atlas4.createSprite("itemUnder"));
				itemUnder.setAnchorPoint(0.5f, 0.5f);
				addActor(itemUnder);
				item = new SpriteActor(atlas4.createSprite("item", dataItem.getId()));
				item.setAnchorPoint(0.5f, 0.5f);
				addActor(item);

				border = new SpriteActor[4];
				for(int i = 0; i < border.length; i++) {
					border[i] = new SpriteActor(atlas4.createSprite("shopLine"));
					border[i].setAnchorPoint(0.5f, 0.5f);
					if(i < 2)
						border[i].setScaleY(0.5f);
					else
						border[i].setScaleX(0.5f);
					addActor(border[i]);
				}

				lock = new SpriteActor(atlas4.createSprite("shopLock"));
				lock.setAnchorPoint(1, 0);
				if(!dataItem.getUnlock()) addActor(lock);

				equiped = new SpriteActor(atlas4.createSprite("shopEquiped"));
				equiped.setAnchorPoint(1, 0);
				// The equipped badge is attached if this DataItem is one of the profile's item
				// slots, compared by reference identity.
				DataItem[] items = DataProfile.getProfile().getDataItems();
				for(int i = 0; i < items.length; i++) {
					if(items[i] == dataItem) {
						addActor(equiped);
						break;
					}
				}
			}

			/**
			 * Same hand scaling as WeaponShow.setScale, plus the pedestal sprite is moved to (−h/2
			 * + 28) × scale so it stays under the item: a 100-high item at scale 0.5 puts it at
			 * −11.
			 */
			public void setScale(float scale) {
				itemUnder.setPosition(0, (-item.getHeight() / 2 + 28) * scale);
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
				lock.setPosition(item.getWidth() * scale / 2 - 5, -item.getHeight() * scale / 2 + 5);
				lock.setScale(scale);
				equiped.setPosition(item.getWidth() * scale / 2, -item.getHeight() * scale / 2);
				equiped.setScale(scale);
				super.setScale(scale);
			}

			public void act(float delta) {
				// Removes the lock once the item reports unlocked, so an unlock made in dialog 3
				// shows without the dialog touching this thumbnail.
				if(lock.getStage() != null && dataItem.getUnlock()) lock.remove();
				super.act(delta);
			}
		}

		/**
		 * Same frame as WeaponListBg, drawn from the item atlas with item corner pieces and item
		 * arrow animations.
		 */
		public class ItemListBg extends Group {

			public ItemListBg() {
				setTransform(false);

				SpriteActor luLine = new SpriteActor(atlas4.createSprite("shopBorder"));
				luLine.setAnchorPoint(1, 0.5f);
				luLine.setPosition(0, 49);
				luLine.setScaleX(2.4691358f);
				addActor(luLine);

				SpriteActor ldLine = new SpriteActor(atlas4.createSprite("shopBorder"));
				ldLine.setAnchorPoint(1, 0.5f);
				ldLine.setPosition(0, -49);
				ldLine.setScaleX(2.4691358f);
				addActor(ldLine);

				SpriteActor ruLine = new SpriteActor(atlas4.createSprite("shopBorder"));
				ruLine.setAnchorPoint(0, 0.5f);
				ruLine.setPosition(0, 49);
				ruLine.setScaleX(2.4691358f);
				addActor(ruLine);

				SpriteActor rdLine = new SpriteActor(atlas4.createSprite("shopBorder"));
				rdLine.setAnchorPoint(0, 0.5f);
				rdLine.setPosition(0, -49);
				rdLine.setScaleX(2.4691358f);
				addActor(rdLine);

				SpriteActor luRect = new SpriteActor(atlas4.createSprite("itemRect"));
				luRect.setAnchorPoint(1, 0f);
				addActor(luRect);

				SpriteActor ldRect = new SpriteActor(atlas4.createSprite("itemRect"));
				ldRect.setAnchorPoint(1, 1);
				ldRect.setFlip(false, true);
				addActor(ldRect);

				SpriteActor ruRect = new SpriteActor(atlas4.createSprite("itemRect"));
				ruRect.setAnchorPoint(0, 0f);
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
	}

	/**
	 * Base modal: a full-screen group holding a dark layer and a centred box, hidden until
	 * addDialog. The constructor calls initDialog and then the subclass hook init. Because init
	 * runs inside the base constructor, subclass field initializers run afterward and would
	 * overwrite any value init stored in such a field; that is why fields set in init are declared
	 * without initializers.
	 */
	public class Dialog extends Group {

		public Dialog() {
			initDialog();
			init();
		}

		/**
		 * Setting the origin to the screen centre makes the pop animation scale around the middle
		 * of the screen rather than the corner.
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

		protected void reset() {
		}

		/**
		 * reset refreshes the content first, and clearActions stops any close animation still
		 * running. The dialog then pops to 1.1 and back over 0.2 s while fading in over 0.1 s from
		 * alpha 0. It stays untouchable until the pop finishes, so taps during the animation are
		 * ignored, while underDialog starts blocking the shop at once.
		 */
		public void addDialog() {
			reset();
			clearActions();
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f),
									   Actions.scaleTo(1f, 1f, 0.1f),
									   Actions.touchable(Touchable.enabled)));
			addAction(Actions.alpha(1, 0.1f));
			getColor().a = 0;
			setVisible(true);
			setTouchable(Touchable.disabled);

			underDialog.setTouchable(Touchable.enabled);
		}

		/**
		 * Pops again, then in one sequence hides the dialog, resets the current weapon detail so
		 * purchases show, and makes underDialog untouchable, so the shop stays blocked until the
		 * dialog is gone. A second action fades alpha to 0 between 0.1 s and 0.2 s. The dialog
		 * stays visible though untouchable until the hide step, which is why backListener checks
		 * alpha.
		 */
		public void removeDialog() {
			clearActions();
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f),
									   Actions.scaleTo(1f, 1f, 0.1f),
									   Actions.visible(false),
									   Actions.run(new Runnable() {
										   public void run() {
											   if(curWeaponDetail != null) curWeaponDetail.reset();
										   }
									   }),
									   Actions.addAction(Actions.touchable(Touchable.disabled), underDialog)));
			addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0, 0.1f)));
			setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Buys 1 to 10 magazines for the current gun. numLabel shows rounds as magazines × capacity,
	 * and costLabel shows the price as magazines × bulletCost: 3 magazines of a 30-round gun at 50
	 * each show 90 and 150.
	 */
	public class DialogAmmo extends Dialog {
		private DataGun gunData;
		/**
		 * Set to 1 in init and never reset by reset, so the chosen count carries over to the next
		 * opening. It has no field initializer, so init's value survives construction.
		 */
		private int ammoNum;
		private Label numLabel;
		private Label costLabel;

		public DialogAmmo() {

		}

		protected void init() {
			SpriteActor magBglu = new SpriteActor(atlas2.createSprite("magazineUnder"));
			magBglu.setAnchorPoint(1, 0f);
			magBglu.setPosition(400, 280);
			addActor(magBglu);

			SpriteActor magBgld = new SpriteActor(atlas2.createSprite("magazineUnder"));
			magBgld.setAnchorPoint(1, 1);
			magBgld.setFlip(false, true);
			magBgld.setPosition(400, 280);
			addActor(magBgld);

			SpriteActor magBgru = new SpriteActor(atlas2.createSprite("magazineUnder"));
			magBgru.setAnchorPoint(0, 0f);
			magBgru.setFlip(true, false);
			magBgru.setPosition(400, 280);
			addActor(magBgru);

			SpriteActor magBgrd = new SpriteActor(atlas2.createSprite("magazineUnder"));
			magBgrd.setAnchorPoint(0, 1);
			magBgrd.setFlip(true, true);
			magBgrd.setPosition(400, 280);
			addActor(magBgrd);

			SpriteActor mag = new SpriteActor(atlas2.createSprite("magazine"));
			mag.setAnchorPoint(0.5f, 0.5f);
			mag.setPosition(400, 280);
			addActor(mag);

			SpriteActor sub = new SpriteActor(atlas2.createSprite("buttonSub"));
			sub.setAnchorPoint(0.5f, 0.5f);
			sub.setPosition(270, 167);
			sub.addSize(20, 20);
			sub.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Minus stops at 1 and plus stops at 10; a press beyond either limit plays the
					// refusal sound, and plus also shows a toast at the maximum.
					if(ammoNum > 1) {
						ammoNum--;
						update();
					}
					else
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
					return true;
				}
			});
			addActor(sub);

			SpriteActor add = new SpriteActor(atlas2.createSprite("buttonAdd", 1));
			add.setAnchorPoint(0.5f, 0.5f);
			add.setPosition(369, 167);
			add.addSize(20, 20);
			add.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if(ammoNum < 10) {
						ammoNum++;
						update();
					}
					else {
						Doodle.showToast("Reach to Max Ammo!");
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
					}
					return true;
				}
			});
			addActor(add);

			ammoNum = 1;

			ButtonA cancel = new ButtonA(atlas2.createSprite("buttonLeft"), atlas2.createSprite("titleCancel"),
										 atlas2.createSprite("buttonLeft", 1), null) {
				public void clicked() {
					removeDialog();
					//-----------声音
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			cancel.addSize(20, 20);
			cancel.setPosition(205, 100);
			addActor(cancel);

			ButtonA buy = new ButtonA(atlas2.createSprite("buttonRight"), atlas2.createSprite("titleBuy"), null,
									  atlas2.createSprite("buttonLeft", 1)) {
				public void clicked() {
					int money = DataProfile.getProfile().getmoney();
					// Total price is bulletCost × ammoNum, compared with current money. On
					// success, money, bullets and the gun are saved and the dialog closes; the
					// close resets the weapon detail, so its AMMO line updates.
					if(gunData.getBulletCost() * ammoNum <= money) {
						DataProfile.getProfile().reduceAndSaveMoney(gunData.getBulletCost() * ammoNum);
						gunData.addBulletNumber(ammoNum);
						gunData.save();
						removeDialog();
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUY_AMMO);
					}
					else {
						DataUI.getInstance().curStoreLabel = DataUI.LABEL_MONEY;
						TransformScene.toStore();
						//-----------声音
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
					}
				}
			};
			buy.addSize(20, 20);
			buy.setPosition(600, 100);
			addActor(buy);

			Label title = new Label("BUY / AMMO SUPPLY", style32_red);
			title.setPosition(80, 480 - 110);
			addActor(title);

			float x1 = 167, y = 147;
			Label gren = new Label("AMMO :", style32_a);
			gren.setPosition(x1, y);
			addActor(gren);

			float x2 = x1 + 138;
			numLabel = new Label("" + ammoNum, style32_white);
			numLabel.setPosition(322 - numLabel.getPrefWidth() / 2, 169 - numLabel.getStyle().font.getCapHeight() / 2);
			addActor(numLabel);

			float x3 = x2 + 155;
			Label cost = new Label("COST :", style32_a);
			cost.setPosition(x3, y);
			addActor(cost);

			float x4 = x3 + 80;
			costLabel = new Label("" + ammoNum, style32_white);
			costLabel.setPosition(x4, y);
			addActor(costLabel);
		}

		private void update() {
			numLabel.setText("" + (ammoNum * gunData.getCapacity()));
			numLabel.setPosition(319 - numLabel.getPrefWidth() / 2, 160 - numLabel.getStyle().font.getCapHeight() / 2);
			costLabel.setText("" + (ammoNum * gunData.getBulletCost()));
			//--------------声音
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
		}

		/**
		 * Called by addDialog. It reads the gun from curWeaponDetail, so a weapon detail must have
		 * set that field first. update also plays the small button sound, so it sounds on every
		 * opening.
		 */
		protected void reset() {
			gunData = curWeaponDetail.data;
			update();
		}
	}

	/**
	 * Upgrades the current gun for money, optionally spending gems for a chance at a new skill.
	 * Unlike the other dialogs it builds nothing in init. reset clears every child and rebuilds
	 * the whole dialog from the gun each time it opens, and again after each upgrade while more
	 * levels remain.
	 */
	public class DialogUpgrade extends Dialog {
		private final static float deltaTime = 0.5f;
		private DataGun gunData;
		private SpriteActor[] skills = new SpriteActor[3];
		private SpriteActor curSkill;
		private ShopWeapon.WeaponDetail.WeaponBar damageBar;
		private Label damageAdd;
		private ShopWeapon.WeaponDetail.WeaponBar coolDownBar;
		private Label coolDownAdd;
		private ShopWeapon.WeaponDetail.WeaponBar clipBar;
		private Label clipAdd;
		private ParticleActor effectStars;
		private ParticleActor effectOneStar;

		private Label rateNum;
		private Label gemNum;
		/**
		 * Skill chance, indexed by the number of gems spent, which moves in steps of 2: 0 gems
		 * give 10%, 2 give 20%, 8 give 50%, 18 give 95% and 20 give 100%. addGem accepts indices 0
		 * to 21.
		 */
		private int[] rates = new int[] {10, 10, 20, 20, 30, 30, 40, 40, 50, 50, 60, 60, 70, 70, 80, 80, 90, 90, 95, 95, 100, 100};
		private int upgradeRate;
		private int upgradeGem;
		private ButtonA upgrade;
		private ButtonA upgradeForbid;

		private int newSkill;

		public DialogUpgrade() {
		}

		protected void reset() {
			gunData = curWeaponDetail.data;
			// clearChildren removes everything, including the dark layer, so initDialog runs again
			// to restore the layer and the box before the upgrade content is added.
			clearChildren();
			initDialog();

			Label upgradeLabel = new Label("UPGRADE", style32_red);
			upgradeLabel.setPosition(625, 367);

			ButtonA back = new ButtonA(atlas2.createSprite("buttonBack"), atlas2.createSprite("titleBack"),
									   atlas2.createSprite("buttonBack", 1),
									   null) {
				public void clicked() {
					removeDialog();
					//-----------声音
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_BACK);
				}
			};
			back.addSize(20, 20);
			back.setPosition(125, 480 - 100);

			upgrade = new ButtonA(atlas2.createSprite("buttonRight"), atlas2.createSprite("titleUpgrade", 0), null,
								  atlas2.createSprite("buttonLeft", 1)) {
				public void touchDown(float x, float y) {
					effectOneStar.setPosition(600 + x, 100 + y);
					effectOneStar.start();
				}

				public void clicked() {
					startUpgrade();
					//-----------声音
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			upgrade.addSize(20, 20);
			upgrade.setPosition(600, 100);

			upgradeForbid = new ButtonA(atlas2.createSprite("buttonUnlock"), atlas2.createSprite("titleUpgrade", 1), null,
										atlas2.createSprite("buttonLeft", 1)) {
				public void clicked() {
					//-----------声音
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
				}
			};
			upgradeForbid.addSize(20, 20);
			upgradeForbid.setVisible(false);
			upgradeForbid.setPosition(600, 100);

			Label name = new Label("GUN NAME : " + gunData.getName(), style20_a);
			name.setPosition(88, 480 - 198);

			// A separate thumbnail built for this dialog, so its lock and equipped badges reflect
			// the gun at the moment of opening.
			ShopWeapon.WeaponShow weaponShow = shopWeapon.new WeaponShow(gunData);
			weaponShow.setPosition(177, 226);
			weaponShow.setScale(0.55f);

			float x = 357.0f;
			float y1 = 255, disY = 27;
			// Bars are built as inner instances of the current detail and use the same maxima as
			// the detail view. The maximum is set before the value, so the first draw already uses
			// it.
			damageBar = curWeaponDetail.new WeaponBar();
			damageBar.setPosition(x, y1);
			damageBar.setMaxValue(700);
			damageBar.setNowValue(gunData.getPower());

			float y2 = y1 - disY;
			coolDownBar = curWeaponDetail.new WeaponBar();
			coolDownBar.setPosition(x, y2);
			coolDownBar.setMaxValue(100);
			coolDownBar.setNowValue(25f / gunData.getUploadSpeed());


			float y3 = y2 - disY;
			clipBar = curWeaponDetail.new WeaponBar();
			clipBar.setPosition(x, y3);
			clipBar.setMaxValue(200);
			clipBar.setNowValue(gunData.getCapacity());


			Label damage = new Label("DAMAGE", style16_a);
			damage.setPosition(x - 5 - damage.getWidth(), 2 + y1 - damage.getHeight() / 2);
			// Each "+" label shows the gain at the next level; doBarAni later counts it down as
			// the bar fills. The cooldown gain is truncated to an int.
			damageAdd = new Label("+ " + (gunData.getNextPower() - gunData.getPower()), style16_white);
			damageAdd.setPosition(92 + x + 5, y1 - damageAdd.getHeight() / 2f + 3);

			Label coolDown = new Label("COOLDOWN", style16_a);
			coolDown.setPosition(x - 5 - coolDown.getWidth(), 2 + y2 - coolDown.getHeight() / 2);
			coolDownAdd = new Label("+ " + (int)(25f / gunData.getNextUploadSpeed() - 25f / gunData.getUploadSpeed()), style16_white);
			coolDownAdd.setPosition(92 + x + 5, y2 - coolDownAdd.getHeight() / 2f + 3);

			Label clip = new Label("CLIP", style16_a);
			clip.setPosition(x - 5 - clip.getWidth(), 2 + y3 - clip.getHeight() / 2);
			clipAdd = new Label("+ " + (gunData.getNextCapacity() - gunData.getCapacity()), style16_white);
			clipAdd.setPosition(92 + x + 5, y3 - clipAdd.getHeight() / 2f + 3);

			Label cost = new Label("COST : $  " + gunData.getLevelUpMoney(), style32_a);
			cost.setPosition(95, 80);

			SpriteActor money = new SpriteActor(atlas2.createSprite("money"));
			money.setAnchorPoint(0.5f, 0.5f);
			money.setPosition(95 + cost.getWidth() + 27, 99);

			float gemX = 611;
			float gemY = 395 - 165;
			Label rate = new Label("SKILL SUCCESS RATE", style20_a);
			rate.setPosition(gemX - rate.getWidth() / 2, 480 - 194);

			SpriteActor leftLine = new SpriteActor(atlas2.createSprite("upgradeLine"));
			leftLine.setAnchorPoint(1, 1);
			leftLine.setPosition(gemX - 28, 5 + gemY);

			SpriteActor rightLine = new SpriteActor(atlas2.createSprite("upgradeLine"));
			rightLine.setAnchorPoint(0, 1);
			rightLine.setFlip(true, false);
			rightLine.setPosition(28 + gemX, 5 + gemY);

			SpriteActor gem = new SpriteActor(atlas2.createSprite("gem", 1));
			gem.setAnchorPoint(0.5f, 0.5f);
			gem.setPosition(gemX, gemY - 10);

			SpriteActor add = new SpriteActor(atlas2.createSprite("buttonAdd", 1));
			add.setAnchorPoint(0.5f, 0.5f);
			add.setPosition(gemX + 54 + 28, gemY - 73);
			add.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Gem buttons ignore extra pointers and step by 2 gems per tap.
					if(pointer > 0) return false;
					addGem(2);
					return true;
				}
			});


			SpriteActor sub = new SpriteActor(atlas2.createSprite("buttonSub"));
			sub.setAnchorPoint(0.5f, 0.5f);
			sub.setPosition(gemX - 54 - 28, gemY - 73);
			sub.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if(pointer > 0) return false;
					addGem(-2);
					return true;
				}
			});

			rateNum = new Label(rates[0] + "%", style32_a);
			rateNum.setAlignment(Align.center);
			rateNum.setWidth(100);
			rateNum.setPosition(gemX - rateNum.getWidth() / 2, 480 - 227);
			gemNum = new Label("0", style32_a);
			gemNum.setAlignment(Align.center);
			gemNum.setWidth(100);
			gemNum.setPosition(gemX - gemNum.getWidth() / 2, 480 - 334);

			float starX = 400;
			float starY = 480 - 222;
			SpriteActor leftStar = new SpriteActor(atlas2.createSprite("upgradeStar"));
			leftStar.setAnchorPoint(0.5f, 0.5f);
			leftStar.setPosition(starX - 95, 66 + starY);
			SpriteActor rightStar = new SpriteActor(atlas2.createSprite("upgradeStar"));
			rightStar.setAnchorPoint(0.5f, 0.5f);
			rightStar.setPosition(95 + starX, 66 + starY);
			SpriteActor arrow = new SpriteActor(atlas2.createSprite("upgradeArrow", 0));
			arrow.setAnchorPoint(0.5f, 0.5f);
			arrow.setPosition(starX, 53 + starY);
			arrow.addAction(Actions.repeat(-1, AnimationAction.getAction(AnimationCache.getCache().upgradeArrow)));

			// The two number sprites show the current level plus one and plus two, so the sprite
			// set is indexed one step ahead of getLevel.
			SpriteActor numLeft = new SpriteActor(atlas2.createSprite("upgradeNum", gunData.getLevel() + 1));
			numLeft.setAnchorPoint(0.5f, 0.5f);
			numLeft.setPosition(starX - 95, 55 + starY);
			SpriteActor numRight = new SpriteActor(atlas2.createSprite("upgradeNum", gunData.getLevel() + 2));
			numRight.setAnchorPoint(0.5f, 0.5f);
			numRight.setPosition(95 + starX, 55 + starY);

			// The first empty skill slot becomes curSkill and pulses by flipping its x scale every
			// 0.4 s. If all three slots are filled, curSkill stays null and an upgrade just waits
			// 1.6 s.
			curSkill = null;
			for(int i = 0; i < 3; i++) {
				skills[i] = new SpriteActor();
				skills[i].setAnchorPoint(0.5f, 0.5f);
				skills[i].setPosition(44 * i + 565, 480 - 145);
				int skillId = gunData.getSkill(i);
				if(skillId == -1) {
					skills[i].setSprite(atlas3.createSprite("skill_none"));
					if(curSkill == null) curSkill = skills[i];
				}
				else
					skills[i].setSprite(atlas3.createSprite("skill", skillId));
			}
			if(curSkill != null) curSkill.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleBy(-1, 0.0f, 0.4f),
																						Actions.scaleBy(1, 0.0f, 0.4f))));

			addActor(back);
			addActor(upgrade);
			addActor(upgradeForbid);
			addActor(money);
			addActor(leftLine);
			addActor(rightLine);
			addActor(gem);
			addActor(add);
			addActor(sub);
			addActor(leftStar);
			addActor(rightStar);
			addActor(arrow);
			addActor(numLeft);
			addActor(numRight);
			addActor(weaponShow);
			addActor(damageBar);
			addActor(coolDownBar);
			addActor(clipBar);
			for(int i = 0; i < 3; i++) addActor(skills[i]);
			addActor(upgradeLabel);
			addActor(name);
			addActor(damage);
			addActor(damageAdd);
			addActor(coolDown);
			addActor(coolDownAdd);
			addActor(clip);
			addActor(clipAdd);
			addActor(cost);
			addActor(rate);
			addActor(rateNum);
			addActor(gemNum);

			// Two particle actors are added last, so they draw above the rest of the dialog.
			// effectStars bursts when a new skill is revealed; effectOneStar bursts when the
			// upgrade button is pressed.
			effectStars = new ParticleActor(AnimationCache.getCache().starsEffect);
			effectStars.setPosition(400, 240);
			addActor(effectStars);
			effectOneStar = new ParticleActor(AnimationCache.getCache().oneStarEffect);
			effectOneStar.setPosition(400, 240);
			addActor(effectOneStar);

			// Each opening starts with no gems and the base rate, 10%, or 0% if the gun cannot
			// take a new skill.
			updateRate(0);
		}

		/**
		 * Reads the current gem count back from the label text, so gemNum must always hold a plain
		 * integer. Steps outside 0 to 21 are ignored without a sound.
		 */
		private void addGem(int num) {
			int now = Integer.parseInt("" + gemNum.getText()) + num;
			if(now < 0 || now >= rates.length) return;

			updateRate(now);
			//--------------声音-
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
		}

		/**
		 * Without room for a new skill, the rate is 0, the gem count is still shown and stored,
		 * and endUpgrade then charges no gems.
		 */
		private void updateRate(int now) {
			if(gunData.allowNewSkill()) {
				upgradeRate = rates[now];
			}
			else upgradeRate = 0;
			upgradeGem = now;
			gemNum.setText("" + now);
			rateNum.setText(upgradeRate + "%");
		}

		/**
		 * One draw per upgrade: a value no greater than rate / 100 wins, so 100% always wins and
		 * 0% wins only on a draw of exactly 0. On a win the gun supplies the skill id; -1 means no
		 * new skill.
		 */
		private int getNewSkill() {
			float rand = Director.getRandom().nextFloat();
			if(rand <= upgradeRate / 100f) return gunData.getNewSkill();
			else return -1;
		}

		/**
		 * Money is checked before gems; either shortfall opens the store on that tab without
		 * charging anything. Otherwise input is locked on the whole stage, the back key is
		 * disabled, the skill outcome is decided up front, and the bars start animating. A chain
		 * of actions on a skill icon then plays the reveal and ends in endUpgrade, which is where
		 * money and gems are actually charged.
		 */
		public void startUpgrade() {
			int money = DataProfile.getProfile().getmoney();
			if(gunData.getLevelUpMoney() > money) {
				DataUI.getInstance().curStoreLabel = DataUI.LABEL_MONEY;
				TransformScene.toStore();
				return;
			}

			int gem = DataProfile.getProfile().getgem();
			if(upgradeGem > gem) {
				DataUI.getInstance().curStoreLabel = DataUI.LABEL_GEM;
				TransformScene.toStore();
				return;
			}

			stage.getRoot().setTouchable(Touchable.disabled);
			setBackable(false);
			newSkill = getNewSkill();

			// Clearing aniBar makes the first doBarAni call pick a target through nextTarget.
			updating = true;
			aniBar = null;
			upgrade.setVisible(false);
			upgradeForbid.setVisible(true);
			SequenceAction actions = Actions.sequence();
			// With no empty slot, the 1.6 s delay runs on skills[0] purely as a timer.
			if(curSkill == null) {
				actions.addAction(Actions.delay(1.6f));
				actions.addAction(Actions.run(new Runnable() {
					public void run() {
						endUpgrade();
					}
				}));
				skills[0].addAction(actions);
			}
			else {
				Action action;
				// The reveal is a series of horizontal flips using scaleX. A win first adds four
				// flips of 0.48 s each. The icon then narrows to zero width in 0.12 s; at that
				// point a win swaps in the new skill sprite, fires the stars and plays the
				// level-up sound. Six more flips taking 2.28 s follow. That is 2.4 s on a loss and
				// 4.32 s on a win before endUpgrade.
				if(newSkill != -1) {
					action = Actions.repeat(4, Actions.sequence(Actions.scaleTo(-1, 1, 0.24f), Actions.scaleTo(1, 1, 0.24f)));
					actions.addAction(action);
				}
				action = Actions.scaleTo(0.0f, 1, 0.12f);
				actions.addAction(action);
				if(newSkill != -1) {
					action = Actions.run(new Runnable() {
						public void run() {
							effectStars.start();
							curSkill.setSprite(atlas3.createSprite("skill", newSkill));
							DataSoundManager.getData().playSound(DataSoundManager.SOUND_LEVELUP);
						}
					});
					actions.addAction(action);
				}
				actions.addAction(Actions.scaleTo(-1, 1, 0.12f));
				actions.addAction(Actions.scaleTo(1, 1, 0.24f));
				actions.addAction(Actions.scaleTo(-1, 1, 0.36f));
				actions.addAction(Actions.scaleTo(1, 1, 0.36f));
				actions.addAction(Actions.scaleTo(-1, 1, 0.6f));
				actions.addAction(Actions.scaleTo(1, 1, 0.6f));
				actions.addAction(Actions.run(new Runnable() {
					public void run() {
						endUpgrade();
					}
				}));
				// clearActions removes the idle pulse, so it cannot compete with the reveal for
				// control of the scale.
				curSkill.clearActions();
				curSkill.addAction(actions);
			}
		}

		/**
		 * Restores input and the back key, then charges the level-up price and, only when the rate
		 * was above zero, the gems, before raising the level and saving. If the gun can still
		 * level up, the dialog is rebuilt in place for the next level; otherwise it closes, which
		 * resets the detail view.
		 */
		private void endUpgrade() {
			upgrade.setVisible(true);
			upgradeForbid.setVisible(false);
			stage.getRoot().setTouchable(Touchable.enabled);
			setBackable(true);

			DataProfile.getProfile().reduceAndSaveMoney(gunData.getLevelUpMoney());
			if(upgradeRate > 0) DataProfile.getProfile().reduceAndSaveGem(upgradeGem);

			gunData.upLevel();
			gunData.save();

			if(gunData.allowLevelup()) {
				reset();
				setVisible(true);
			}
			else removeDialog();
		}

		private boolean updating = false;
		private ShopWeapon.WeaponDetail.WeaponBar aniBar;
		private Label aniLabel;
		private float aniTarget = 0;
		private float aniSpeed = 0;

		/**
		 * The bar animation runs after super.act and only while updating is set.
		 */
		public void act(float delta) {
			super.act(delta);

			if(updating) doBarAni(delta);
		}

		/**
		 * Each frame grows the active bar by aniSpeed × delta, clamped at its target, and counts
		 * its "+" label down to 0. Once that bar reaches its target, nextTarget moves on to the
		 * next stat.
		 */
		private void doBarAni(float delta) {
			if(aniBar == null || aniBar.getNowValue() >= aniTarget) nextTarget();
			float nowValue = aniBar.getNowValue() + aniSpeed * delta;
			if(nowValue > aniTarget) nowValue = aniTarget;
			aniBar.setNowValue(nowValue);
			aniLabel.setText("+ " + (int)(aniTarget - aniBar.getNowValue()));
		}

		/**
		 * Picks the first bar still below its next-level value, in the order damage, cooldown,
		 * clip. It sets a speed that fills the gain in deltaTime, 0.5 s: damage going from 300 to
		 * 350 fills at 100 per second. When no bar is below its target, updating turns off.
		 */
		private void nextTarget() {
			if(damageBar.getNowValue() < gunData.getNextPower()) {
				aniBar = damageBar;
				aniLabel = damageAdd;
				aniTarget = gunData.getNextPower();
				aniSpeed = (gunData.getNextPower() - gunData.getPower()) / deltaTime;
			}
			else if(coolDownBar.getNowValue() < 25f / gunData.getNextUploadSpeed()) {
				aniBar = coolDownBar;
				aniLabel = coolDownAdd;
				aniTarget = 25f / gunData.getNextUploadSpeed();
				aniSpeed = (25f / gunData.getNextUploadSpeed() - 25f / gunData.getUploadSpeed()) / deltaTime;
			}
			else if(clipBar.getNowValue() < gunData.getNextCapacity()) {
				aniBar = clipBar;
				aniLabel = clipAdd;
				aniTarget = gunData.getNextCapacity();
				aniSpeed = (gunData.getNextCapacity() - gunData.getCapacity()) / deltaTime;
			}
			else updating = false;
		}
	}

	/**
	 * Unlocks the current gun early for gems. reset fills in the gun name, upper-cased in the
	 * default locale, and the gem price, re-centring the sentence each time. On success, gems are
	 * deducted and saved and the gun is unlocked and saved. Closing resets the detail, which swaps
	 * the unlock button for a buy button.
	 */
	public class DialogUnlockWeapon extends Dialog {
		private DataGun data;
		private Label content2;
		private Label number;

		public DialogUnlockWeapon() {
		}

		protected void init() {
			ButtonA cancel = new ButtonA(atlas2.createSprite("buttonLeft"), atlas2.createSprite("titleCancel"),
										 atlas2.createSprite("buttonLeft", 1), null) {
				public void clicked() {
					removeDialog();
					//-----------声音
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			cancel.addSize(20, 20);
			cancel.setPosition(205, 100);
			addActor(cancel);

			ButtonA buy = new ButtonA(atlas2.createSprite("buttonRight"), atlas2.createSprite("titleUnlock", 1), null,
									  atlas2.createSprite("buttonLeft", 1)) {
				public void clicked() {
					int gem = DataProfile.getProfile().getgem();
					if(data.getUnlockGem() <= gem) {
						DataProfile.getProfile().reduceAndSaveGem(data.getUnlockGem());
						data.unLock();
						data.save();
						removeDialog();

						//-----------声音
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_UNLOCK);
					}
					else {
						DataUI.getInstance().curStoreLabel = DataUI.LABEL_GEM;
						TransformScene.toStore();
						//-----------声音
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
			title.setPosition(80, 480 - 110);
			addActor(title);

			Label content1 = new Label("WILL YOU UNLOCK", style32_white);
			content1.setPosition(400 - content1.getPrefWidth() / 2, 480 - 180);
			addActor(content1);

			content2 = new Label("THIS", style32_white);
			content2.setPosition(400 - content2.getPrefWidth() / 2, 480 - 240);
			addActor(content2);

			number = new Label("10", style32_red);
			number.setPosition(420, 162);
			addActor(number);
		}

		protected void reset() {
			data = curWeaponDetail.data;
			content2.setText("THIS " + data.getName().toUpperCase(Locale.getDefault()) + " IN ADVANCE ?");
			content2.setPosition(400 - content2.getPrefWidth() / 2, 480 - 240);
			number.setText("" + data.getUnlockGem());
		}
	}

	/**
	 * Same as the weapon unlock, but for curItemDetail. It overrides removeDialog so closing
	 * resets the item detail instead of the weapon detail.
	 */
	public class DialogUnlockItem extends Dialog {
		private DataItem data;
		private Label content2;
		private Label number;

		public DialogUnlockItem() {
		}

		protected void init() {
			ButtonA cancel = new ButtonA(atlas2.createSprite("buttonLeft"), atlas2.createSprite("titleCancel"),
										 atlas2.createSprite("buttonLeft", 1), null) {
				public void clicked() {
					removeDialog();
					//-----------声音
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			cancel.addSize(20, 20);
			cancel.setPosition(205, 100);
			addActor(cancel);

			ButtonA buy = new ButtonA(atlas2.createSprite("buttonRight"), atlas2.createSprite("titleUnlock", 1), null,
									  atlas2.createSprite("buttonLeft", 1)) {
				public void clicked() {
					int gem = DataProfile.getProfile().getgem();
					if(data.getUnlockGem() <= gem) {
						DataProfile.getProfile().reduceAndSaveGem(data.getUnlockGem());
						data.unlock();
						data.saveAndFlush();
						removeDialog();
						//-----------声音
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_UNLOCK);
					}
					else {
						DataUI.getInstance().curStoreLabel = DataUI.LABEL_GEM;
						TransformScene.toStore();
						//-----------声音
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
			title.setPosition(80, 480 - 110);
			addActor(title);

			Label content1 = new Label("WILL YOU UNLOCK", style32_white);
			content1.setPosition(400 - content1.getPrefWidth() / 2, 480 - 180);
			addActor(content1);

			content2 = new Label("THIS", style32_white);
			content2.setPosition(400 - content2.getPrefWidth() / 2, 480 - 240);
			addActor(content2);

			number = new Label("10", style32_red);
			number.setPosition(420, 162);
			addActor(number);
		}

		protected void reset() {
			data = curItemDetail.data;
			content2.setText("THIS " + data.getName().toUpperCase(Locale.getDefault()) + " IN ADVANCE ?");
			content2.setPosition(400 - content2.getPrefWidth() / 2, 480 - 240);
			number.setText("" + data.getUnlockGem());
		}

		/**
		 * Same close sequence as Dialog.removeDialog, except the run step resets curItemDetail
		 * with no null check, so an item detail must have opened this dialog.
		 */
		public void removeDialog() {
			clearActions();
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f),
									   Actions.scaleTo(1f, 1f, 0.1f),
									   Actions.visible(false),
									   Actions.run(new Runnable() {
										   public void run() {
											   curItemDetail.reset();
										   }
									   }),
									   Actions.addAction(Actions.touchable(Touchable.disabled), underDialog)));
			addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0, 0.1f)));
			setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Opened by videoUnActive: fixed text and one OK button that closes the dialog.
	 */
	public class DialogVideoUnActive extends Dialog {
		public DialogVideoUnActive() {
		}

		protected void init() {
			ButtonA ok = new ButtonA(atlas2.createSprite("buttonCenter", 0), atlas2.createSprite("titleOK"),
									 atlas2.createSprite("buttonCenter", 1),
									 atlas2.createSprite("buttonCenter", 1)) {
				public void clicked() {
					removeDialog();
					//-----------声音
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			ok.addHeight(30);
			ok.setPosition(400, 110);
			ok.getTitle().setPosition(0, -2);
			addActor(ok);

			Label content1 = new Label("Sorry", style32_white);
			content1.setPosition(400 - content1.getPrefWidth() / 2, 480 - 180);
			addActor(content1);
			Label content2 = new Label("Video is still on its way!", style32_white);
			content2.setPosition(400 - content2.getPrefWidth() / 2, 480 - 240);
			addActor(content2);
			Label content3 = new Label("Please wait ...", style32_white);
			content3.setPosition(400 - content3.getPrefWidth() / 2, 480 - 300);
			addActor(content3);

		}
	}

	/**
	 * Opened by videoRewardMoney. It only displays fixed reward text; nothing here changes the
	 * profile.
	 */
	public class DialogVideoMoney extends Dialog {
		public DialogVideoMoney() {
		}

		protected void init() {
			ButtonA ok = new ButtonA(atlas2.createSprite("buttonCenter", 0), atlas2.createSprite("titleOK"),
									 atlas2.createSprite("buttonCenter", 1),
									 atlas2.createSprite("buttonCenter", 1)) {
				public void clicked() {
					removeDialog();
					//-----------声音
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			ok.addHeight(30);
			ok.setPosition(400, 110);
			ok.getTitle().setPosition(0, -2);
			addActor(ok);

			Label title = new Label("REWARD", style32_red);
			title.setPosition(80, 480 - 110);
			addActor(title);

			Label content1 = new Label("Here is the reward for watching", style32_white);
			content1.setPosition(400 - content1.getPrefWidth() / 2, 480 - 200);
			addActor(content1);
			Label content2 = new Label("videos", style32_white);
			content2.setPosition(400 - content2.getPrefWidth() / 2, 480 - 260);
			addActor(content2);

			SpriteActor money = new SpriteActor(atlas2.createSprite("money"));
			money.setPosition(342, 160);
			addActor(money);

			Label number = new Label("+400", style32_red);
			number.setPosition(402, 480 - 321);
			addActor(number);
		}
	}

	/**
	 * Opened by videoRewardGem. Like the money version, it only displays fixed text and closes on
	 * OK.
	 */
	public class DialogVideoGem extends Dialog {
		public DialogVideoGem() {
		}

		protected void init() {
			ButtonA ok = new ButtonA(atlas2.createSprite("buttonCenter", 0), atlas2.createSprite("titleOK"),
									 atlas2.createSprite("buttonCenter", 1),
									 atlas2.createSprite("buttonCenter", 1)) {
				public void clicked() {
					removeDialog();
					//-----------声音
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			ok.addHeight(30);
			ok.setPosition(400, 110);
			ok.getTitle().setPosition(0, -2);
			addActor(ok);

			Label title = new Label("REWARD", style32_red);
			title.setPosition(80, 480 - 110);
			addActor(title);

			Label content1 = new Label("Here is the reward for watching", style32_white);
			content1.setPosition(400 - content1.getPrefWidth() / 2, 480 - 200);
			addActor(content1);
			Label content2 = new Label("videos", style32_white);
			content2.setPosition(400 - content2.getPrefWidth() / 2, 480 - 260);
			addActor(content2);

			SpriteActor gem = new SpriteActor(atlas2.createSprite("gem"));
			gem.setPosition(352, 160);
			addActor(gem);

			Label number = new Label("+1", style32_red);
			number.setPosition(415, 480 - 318);
			addActor(number);
		}
	}

	/**
	 * Popup that explains a skill while its icon is held. It is built from edge, corner, arrow and
	 * fill pieces of one sprite set, and setBorder resizes them around the text. The arrow's
	 * bottom centre sits 2 above the group's origin, and the box grows upward from the top of the
	 * arrow.
	 */
	public class SkillDetail extends Group {
		// the bottom edge is split around the arrow in a ratio of 8 : 1
		private static final float ratio = 8;
		private Label[] skillContent = new Label[3];
		private SpriteActor arrow;
		private SpriteActor down1;
		private SpriteActor down2;
		private SpriteActor cornerLd;
		private SpriteActor cornerRd;
		private SpriteActor left;
		private SpriteActor right;
		private SpriteActor up;
		private SpriteActor cornerLu;
		private SpriteActor cornerRu;
		private SpriteActor bg;

		public SkillDetail() {
			setTransform(false);
			setVisible(false);

			arrow = new SpriteActor(atlas3.createSprite("skillWindow", 3));
			arrow.setAnchorPoint(0.5f, 0);
			arrow.setPosition(0, 2);
			addActor(arrow);

			down1 = new SpriteActor(atlas3.createSprite("skillWindow", 0));
			down1.setRotation(90);
			down1.setPosition(-arrow.getWidth() / 2 + 1, arrow.getHeight());
			addActor(down1);

			down2 = new SpriteActor(atlas3.createSprite("skillWindow", 0));
			down2.setAnchorPoint(0, 1);
			down2.setRotation(90);
			down2.setPosition(arrow.getWidth() / 2 - 1, arrow.getHeight());
			addActor(down2);

			cornerLd = new SpriteActor(atlas3.createSprite("skillWindow", 2));
			cornerLd.setRotation(90);
			addActor(cornerLd);

			cornerRd = new SpriteActor(atlas3.createSprite("skillWindow", 2));
			cornerRd.setAnchorPoint(1, 1);
			cornerRd.setRotation(180);
			addActor(cornerRd);

			left = new SpriteActor(atlas3.createSprite("skillWindow", 0));
			addActor(left);

			right = new SpriteActor(atlas3.createSprite("skillWindow", 0));
			right.setAnchorPoint(1, 1);
			right.setRotation(180);
			addActor(right);

			up = new SpriteActor(atlas3.createSprite("skillWindow", 0));
			up.setAnchorPoint(1, 0);
			up.setRotation(-90);
			addActor(up);

			cornerLu = new SpriteActor(atlas3.createSprite("skillWindow", 2));
			addActor(cornerLu);

			cornerRu = new SpriteActor(atlas3.createSprite("skillWindow", 2));
			cornerRu.setAnchorPoint(1, 0);
			cornerRu.setRotation(-90);
			addActor(cornerRu);

			bg = new SpriteActor(atlas3.createSprite("skillWindow", 1));
			bg.getColor().a = 0.85f;
			addActor(bg);

			for(int i = 0; i < skillContent.length; i++) {
				skillContent[i] = new Label("", style20_a);
				addActor(skillContent[i]);
			}
		}

		public void show(int skillId) {
			setVisible(true);
			String[] skillText = DataGun.getSkillDetail(skillId);
			for(int i = 0; i < skillText.length; i++) {
				skillContent[i].setText(skillText[i]);
				skillContent[i].setVisible(true);
			}
			for(int i = skillText.length; i < skillContent.length; i++)
				skillContent[i].setVisible(false);

			float textWidth = 0;
			for(int i = 0; i < skillText.length; i++) {
				if(skillContent[i].getPrefWidth() > textWidth) textWidth = skillContent[i].getPrefWidth();
			}
			float textHeight = skillText.length * skillContent[0].getPrefHeight();
			setBorder((int)textWidth + 30, (int)textHeight + 20);

			for(int i = 0; i < skillText.length; i++) {
				skillContent[i].setPosition(left.getX() + 17,
											down1.getY() + 24 + (skillText.length - i - 1) * skillContent[i].getPrefHeight());
			}
		}

		public void hide() {
			setVisible(false);
		}

		/**
		 * The bottom edge beside the arrow is split 8 : 1, so most of the box extends left of the
		 * arrow: w 200 with a 20-wide arrow gives 160 on the left and 20 on the right. Edge pieces
		 * are stretched by (length + 1) / 2; for the int w and h that is integer division, so h 81
		 * gives 41. Sides, top, corners and fill are then placed around the resulting rectangle.
		 */
		private void setBorder(int w, int h) {
			float down1_length = ratio / (ratio + 1) * (w - arrow.getWidth());
			down1.setScaleY((down1_length + 1) / 2);
			float down2_length = 1 / (ratio + 1) * (w - arrow.getWidth());
			down2.setScaleY((down2_length + 1) / 2);

			cornerLd.setPosition(-arrow.getWidth() / 2 - down1_length, arrow.getHeight());
			cornerRd.setPosition(arrow.getWidth() / 2 + down2_length, arrow.getHeight());

			left.setScaleY((h + 1) / 2);
			left.setPosition(-arrow.getWidth() / 2 - down1_length - 2, arrow.getHeight() + 2);
			right.setScaleY((h + 1) / 2);
			right.setPosition(arrow.getWidth() / 2 + down2_length, arrow.getHeight() + 2);

			up.setScaleY((w + 1) / 2);
			up.setPosition(-arrow.getWidth() / 2 - down1_length, arrow.getHeight() + 2 + h);

			cornerLu.setPosition(-arrow.getWidth() / 2 - down1_length - 2, arrow.getHeight() + 2 + h);
			cornerRu.setPosition(arrow.getWidth() / 2 + down2_length, arrow.getHeight() + 2 + h);

			bg.setScale((w + 1) / 2, (h + 1) / 2);
			bg.setPosition(-arrow.getWidth() / 2 - down1_length, arrow.getHeight() + 2);
		}
	}

	/**
	 * Four edge pieces pinned to the middle of each screen side by their anchors.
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
	 * Tab button. set puts the highlighted background at child index 0, behind the label, and
	 * turns the label white; unset does the reverse and turns it red. An empty full-size actor on
	 * top catches taps, refuses extra pointers, and switches panels only when the item panel is
	 * not already attached.
	 */
	public class ButtonItem extends Group {
		private SpriteActor bgYes;
		private SpriteActor bgNo;
		private CachedLabel label;

		public ButtonItem() {
			setTransform(false);
			setPosition(210, 480 - 90);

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
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if(pointer > 0) return false;
					return super.touchDown(event, x, y, pointer, button);
				}

				public void clicked(InputEvent event, float x, float y) {
					if(shopItem.getStage() == null) {
						setItemShop();
						//-----------声音-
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
	 * Weapon counterpart of ButtonItem. The same set and unset pair keeps exactly one background
	 * behind the label.
	 */
	public class ButtonWeapon extends Group {
		private SpriteActor bgYes;
		private SpriteActor bgNo;
		private CachedLabel label;

		public ButtonWeapon() {
			setTransform(false);
			setPosition(90, 480 - 90);

			bgNo = new SpriteActor(atlas2.createSprite("buttonSwitch", 0));
			bgNo.setAnchorPoint(0.5f, 0.5f);
			bgYes = new SpriteActor(atlas2.createSprite("buttonSwitch", 1));
			bgYes.setAnchorPoint(.5f, 0.5f);
			label = new CachedLabel("WEAPONS", style20_white, labelCache);
			label.setPosition(-label.getWidth() / 2, -label.getHeight() / 2);
			addActor(label);

			SpriteActor listenerActor = new SpriteActor();
			listenerActor.setAnchorPoint(0.5f, 0.5f);
			listenerActor.setSize(bgYes.getWidth(), bgYes.getHeight());
			listenerActor.addListener(new ClickListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if(pointer > 0) return false;
					return super.touchDown(event, x, y, pointer, button);
				}

				public void clicked(InputEvent event, float x, float y) {
					if(shopWeapon.getStage() == null) {
						setWeaponShop();
						//-----------声音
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
	 * InterfaceVideoDialog callbacks open dialogs 4, 5 and 6. Those dialogs only display a
	 * message.
	 */
	@Override
	public void videoUnActive() {
		dialogs[4].addDialog();
	}

	@Override
	public void videoRewardMoney() {
		dialogs[5].addDialog();
	}

	@Override
	public void videoRewardGem() {
		dialogs[6].addDialog();
	}

	@Override
	public void videoRewardSpin() {

	}

}
