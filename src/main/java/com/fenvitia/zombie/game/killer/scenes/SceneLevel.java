/*
 * Builds the level-select map screen: a draggable background map with one pulsing sign per level,
 * a fixed frame and a top bar showing level, experience, money and gems, navigation buttons, and
 * four modal dialogs (level details, a timed gem offer and two video messages). The constructor
 * loads atlases and fonts first, then adds every actor to the stage in a fixed order that decides
 * both drawing and touch priority: map, drag controller, signs, buttons, top bar, the underDialog
 * blocker, then the dialogs. Map shifts the sign group in step with itself, so signs keep their
 * map spots. The dialogs share the underDialog actor to block touches beneath them. The back key
 * closes the topmost fully shown dialog before it leaves the scene.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fenvitia.zombie.game.killer.Doodle;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.ButtonA;
import com.fenvitia.zombie.game.killer.base.ButtonVideo;
import com.fenvitia.zombie.game.killer.base.CachedLabel;
import com.fenvitia.zombie.game.killer.base.ClickListener;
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

/**
 * Receives video callbacks through InterfaceVideoDialog. Only the inactive-video and money
 * callbacks open a dialog; the gem and spin callbacks do nothing on this screen.
 */
public class SceneLevel extends BaseScene implements InterfaceVideoDialog {

	// resource
	private TextureAtlas atlas1;
	private TextureAtlas atlas2;
	private TextureAtlas atlas3;
	/**
	 * Used for the OK title sprite in the two video dialogs and passed to ButtonVideo.
	 */
	private TextureAtlas atlas3_gun;
	/**
	 * Holds the sprites of the selling dialog: exit button, banner corners, multipliers, digits
	 * and the claim button.
	 */
	private TextureAtlas atlas4;

	// font
	private BitmapFont font32;
	private BitmapFont font24;
	private BitmapFont font20;

	// style
	private Label.LabelStyle style20_w;
	private Label.LabelStyle style32_a;
	private Label.LabelStyle style32_w;
	private Label.LabelStyle style32_red;

	// other
	private DialogLevel dialogLevel;
	private DialogSelling dialogSelling;
	private Dialog dialogVideoUnActive;
	private Dialog dialogVideoMoney;
	private LabelCache labelCache;
	private Map map;
	private ButtonSell buttonSell;
	private Help help;
	private SignGroup signGroup;
	/**
	 * Full-screen invisible actor that sits above all map and top-bar actors and below the
	 * dialogs. It is made touchable while a dialog opens, so stage hit detection stops at it and
	 * nothing underneath gets touches. Each dialog's close sequence makes it untouchable again as
	 * its last step.
	 */
	private Actor underDialog;

	// listener
	private InputListener moveListener = new InputListener() {
		private float startX, startY;

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only the first pointer drags. Returning false for other pointers means this listener
			// gets no drag or up events from them.
			if (pointer > 0) {
				return false;
			}

			startX = x;
			startY = y;
			map.startMove();
			return true;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			// The drag offset is inverted and scaled by 1.5, so dragging 10 pixels right moves the
			// camera 15 left and the map follows faster than the finger. doMove returns true when
			// the camera was clamped at an edge; then the touch origin and the camera origin are
			// both reset to the current point.
			if (map.doMove(-(x - startX) * 1.5f, -(y - startY) * 1.5f)) {
				startX = x;
				startY = y;
				map.endMove();
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			map.endMove();
		}

	};

	private InputListener backListener = new InputListener() {
		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			// 4 and 67 are the libGDX key codes Keys.BACK and Keys.DEL. Dialogs are checked from
			// the topmost down, and a dialog closes only once its fade-in has reached full alpha,
			// so a press during a fade does nothing. While the level or selling dialog is visible,
			// the scene is not left.
			if (keycode == 4 || keycode == 67) {
				if (dialogVideoUnActive.isVisible()
						&& dialogVideoUnActive.getColor().a > 0.99f) {
					dialogVideoUnActive.removeDialog();
				} else if (dialogVideoMoney.isVisible()
						&& dialogVideoMoney.getColor().a > 0.99f) {
					dialogVideoMoney.removeDialog();
				} else if (dialogLevel.isVisible()) {
					if (dialogLevel.getColor().a > 0.99f) {
						dialogLevel.removeDialog();
					}
				} else if (dialogSelling != null && dialogSelling.isVisible()) {
					if (dialogSelling.getColor().a > 0.99f) {
						dialogSelling.removeDialog();
					}
				} else {
					TransformScene.toBack();
				}
				// Drops any touch focus, so a drag or button press in progress does not continue
				// after the key.
				stage.cancelTouchFocus();
			}
			// Every key event is reported as handled, whatever its code.
			return true;
		}
	};

	/**
	 * Atlases, fonts and styles must exist before initStage, because every actor built there reads
	 * them.
	 */
	public SceneLevel() {
		initAtlas();
		initStage();
	}

	private void initAtlas() {
		// init atlas
		AssetManager man = Director.getAssetManager();
		// These assets must already be loaded in the Director's AssetManager; AssetManager.get
		// throws if one is missing.
		atlas1 = man.get("backgroundMap", TextureAtlas.class);
		atlas2 = man.get("ui.pack", TextureAtlas.class);
		atlas3 = man.get("uiStage.pack", TextureAtlas.class);
		atlas3_gun = man.get("uiGun.pack", TextureAtlas.class);
		atlas4 = man.get("uiSpin.pack", TextureAtlas.class);

		// init font
		font32 = AnimationCache.getCache().font_1_32;
		font24 = AnimationCache.getCache().font_1_24;
		font20 = AnimationCache.getCache().font_1_20;

		// init style
		style20_w = new Label.LabelStyle(font20, Color.WHITE);
		// Orange-red label colour, with 0–255 RGB components divided into the 0–1 range that Color
		// expects.
		style32_a = new Label.LabelStyle(font32, new Color(253 / 255f, 57 / 255f, 28 / 255f, 1));
		style32_w = new Label.LabelStyle(font32, Color.WHITE);
		style32_red = new Label.LabelStyle(font32, Color.RED);
	}

	private void initStage() {
		labelCache = new LabelCache();

		// signs and map
		signGroup = new SignGroup();
		// Map receives the sign group so it can shift the group on every camera change. The group
		// itself is added higher in the stack, so signs draw above the drag controller and get
		// touches before it.
		map = new Map(signGroup);
		// The map takes no touches. Drags are read by mapController instead, which stays fixed
		// while the map moves.
		map.setTouchable(Touchable.disabled);
		stage.addActor(map);

		// the view
		OnMap onMap = new OnMap();
		onMap.setPosition(400, 240);
		stage.addActor(onMap);

		// the controller
		Actor mapController = new Actor();
		// Covers the 800 by 480 screen, so any touch that no higher actor takes starts a drag.
		mapController.setSize(800, 480);
		mapController.addListener(moveListener);
		stage.addActor(mapController);

		// ui
		stage.addActor(signGroup);

		// the spin button
		ButtonSpin buttonSpin = new ButtonSpin();
		stage.addActor(buttonSpin);

		// the special selling
		if (DataProfile.getProfile().getSpecialSelling()) {
			buttonSell = new ButtonSell();
			stage.addActor(buttonSell);
		}

		// the video button
		ButtonVideo buttonVideo = new ButtonVideo(this, atlas2, atlas3_gun, 0);
		buttonVideo.setPosition(580, 386);
		stage.addActor(buttonVideo);

		// the shop button
		ButtonA buttonShop = new ButtonA(atlas2.createSprite("buttonLeft"),
				atlas2.createSprite("titleShop"), atlas2.createSprite("buttonLeft", 1), null) {
			@Override
			public void clicked() {
				TransformScene.levelToShop();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
			}
		};
		buttonShop.addSize(20, 20);
		buttonShop.setPosition(150, 50);
		stage.addActor(buttonShop);

		// the equip button
		ButtonA buttonEquip = new ButtonA(atlas2.createSprite("buttonRight"),
				atlas2.createSprite("titleEquip", 1), null, atlas2.createSprite("buttonLeft", 1)) {
			@Override
			public void clicked() {
				TransformScene.levelToEquip();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
			}
		};
		buttonEquip.addSize(20, 20);
		buttonEquip.setPosition(650, 50);
		stage.addActor(buttonEquip);

		// the menu button
		ButtonA buttonMenu = new ButtonA(atlas2.createSprite("buttonBack"),
				atlas2.createSprite("titleBack"), atlas2.createSprite("buttonBack", 1), null) {
			@Override
			public void clicked() {
				TransformScene.toBack();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_BACK);
			}
		};
		buttonMenu.addSize(30, 25);
		buttonMenu.setPosition(80, 440);
		stage.addActor(buttonMenu);

		// the profile
		Profile profile = new Profile();
		profile.setPosition(0, 438);
		stage.addActor(profile);

		// top frame
		TopFrame topFrame = new TopFrame();
		topFrame.setTouchable(Touchable.disabled);
		stage.addActor(topFrame);

		// labels
		stage.addActor(labelCache);

		// under dialog
		underDialog = new Actor();
		underDialog.setSize(800, 480);
		underDialog.setTouchable(Touchable.disabled);
		stage.addActor(underDialog);

		// level dialog
		dialogLevel = new DialogLevel();
		stage.addActor(dialogLevel);
		// When DataUI carries a level to replay, that level becomes current and its dialog opens
		// at once. The replay flag is then cleared through playAgain(false).
		if (DataUI.getInstance().getAgainLevel() != null) {
			DataUI.getInstance().setCurLevel(DataUI.getInstance().getAgainLevel());
			dialogLevel.addDialog();
			DataUI.getInstance().playAgain(false);
		}

		// selling dialog
		if (DataProfile.getProfile().getSpecialSelling()) {
			dialogSelling = new DialogSelling();
			stage.addActor(dialogSelling);
		}

		// video unactive dialog
		dialogVideoUnActive = new DialogVideoUnActive();
		stage.addActor(dialogVideoUnActive);

		// video money dialog
		dialogVideoMoney = new DialogVideoMoney();
		stage.addActor(dialogVideoMoney);

		// init back listener
		setBackListener(backListener);

		// help
		help = new Help(this);
		stage.addActor(help);

		// show the selling dialog if allowed, then take input
		if (dialogSelling != null && DataProfile.getProfile().isSpecialSellingShow()
				&& help.allowSell() && (!dialogLevel.isVisible())) {
			dialogSelling.addDialog();
		}
		// Input goes to the stage only after every actor exists. Catching the back key stops the
		// system from handling it, so backListener receives it instead.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void videoUnActive() {
		dialogVideoUnActive.addDialog();
	}

	@Override
	public void videoRewardMoney() {
		dialogVideoMoney.addDialog();
	}

	@Override
	public void videoRewardGem() {
	}

	@Override
	public void videoRewardSpin() {
	}

	/**
	 * Four edge sprites, each anchored to its own screen edge: top centre, bottom centre, left
	 * middle and right middle of the 800 by 480 view. The frame is made untouchable in initStage,
	 * so it only draws over the map.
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
	 * Top bar placed at y 438. Every child uses y 0 as its vertical centre line, and x offsets run
	 * left to right across the screen.
	 */
	public class Profile extends Group {
		private CachedLabel moneyNum;
		private CachedLabel gemNum;

		public Profile() {
			setTransform(false);

			// init data
			DataProfile prof = DataProfile.getProfile();
			int valueLevel = prof.getLevel();
			int valueExp = prof.getExp();
			int valueMaxExp = prof.getMaxExp();

			float x = 138;

			// first part---show level and exp
			Label.LabelStyle style24 = new Label.LabelStyle(font24, Color.WHITE);

			// level
			CachedLabel levelNum;
			// Levels below 10 get a leading zero, so level 7 shows LV:07 and level 12 shows LV:12.
			if (valueLevel < 10) {
				levelNum = new CachedLabel("LV:0" + DataProfile.getProfile().getLevel(), style24,
						labelCache);
			} else {
				levelNum = new CachedLabel("LV:" + DataProfile.getProfile().getLevel(), style24,
						labelCache);
			}
			levelNum.setPosition(x, -levelNum.getHeight() / 2 + 2);
			addActor(levelNum);

			// x walks right as each piece is placed: 138 for the level label, then 190 for the
			// empty bar.
			x += 52f;

			// exp bar
			SpriteActor barUnder = new SpriteActor(atlas2.createSprite("barLevel", 0));
			barUnder.setAnchorPoint(0, 0.5f);
			barUnder.setPosition(x, 0);
			addActor(barUnder);

			// The filled part is drawn only for positive experience, as a left cap, a stretched
			// middle and a mirrored right cap.
			if (valueExp > 0) {
				x += 2f;

				SpriteActor barUp = new SpriteActor(atlas2.createSprite("barLevel", 1));
				barUp.setAnchorPoint(0, 0.5f);
				barUp.setPosition(x, 0);
				addActor(barUp);

				x += 7;

				// Integer division maps experience onto 0 to 84 units; exp 30 of max 100 gives
				// 30*84/100 = 25. maxExp must not be zero whenever exp is positive. The middle
				// starts at 199 and is scaled by half that length. The right cap lands at 199 + 25
				// + 7 = 231 and is mirrored with scale -1.
				int expLength = valueExp * 84 / valueMaxExp;
				SpriteActor barMid = new SpriteActor(atlas2.createSprite("barLevel", 2));
				barMid.setAnchorPoint(0, 0.5f);
				barMid.setPosition(x, 0);
				barMid.setScaleX(expLength * 0.5f);
				addActor(barMid);

				x += expLength + 7;

				SpriteActor barDown = new SpriteActor(atlas2.createSprite("barLevel", 1));
				barDown.setAnchorPoint(0, 0.5f);
				barDown.setPosition(x, 0);
				barDown.setScaleX(-1);
				addActor(barDown);
			}

			// second part---money and gem
			x = 320f;

			// money under
			SpriteActor moneyUnder = new SpriteActor(atlas2.createSprite("moneyUnder"));
			moneyUnder.setAnchorPoint(0, 0.5f);
			moneyUnder.setPosition(x, 0);
			addActor(moneyUnder);

			// money
			SpriteActor money = new SpriteActor(atlas2.createSprite("money"));
			money.setAnchorPoint(0.5f, 0.5f);
			money.setPosition(x + 3f, 0);
			addActor(money);

			// buy button
			SpriteActor buttonBuy = new SpriteActor(atlas2.createSprite("buttonAdd"));
			buttonBuy.setAnchorPoint(0.5f, 0.5f);
			buttonBuy.setPosition(x + 124f + 15f, 0);
			buttonBuy.addSize(15, 15);
			buttonBuy.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer,
						int button) {
					// Stores which store label was tapped in DataUI before switching to the store
					// scene; the gem button does the same with LABEL_GEM.
					DataUI.getInstance().curStoreLabel = DataUI.LABEL_MONEY;
					TransformScene.toStore();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
					return true;
				}
			});

			// money number
			moneyNum = new CachedLabel("" + DataProfile.getProfile().getmoney(), style24,
					labelCache);
			// 16 is libGDX Align.right. The label's right edge is placed at x + 114, using its
			// width at construction time.
			moneyNum.setAlignment(16);
			moneyNum.setPosition(x + 114f - moneyNum.getWidth(), -moneyNum.getHeight() / 2 + 1);
			addActor(moneyNum);

			// gem under
			x = 503f;
			SpriteActor gemUnder = new SpriteActor(atlas2.createSprite("gemUnder"));
			gemUnder.setAnchorPoint(0, 0.5f);
			gemUnder.setPosition(x, 0);
			addActor(gemUnder);

			// gem
			SpriteActor gem = new SpriteActor(atlas2.createSprite("gem"));
			gem.setAnchorPoint(0.5f, 0.5f);
			gem.setPosition(x + 3f, 0);
			addActor(gem);

			// buy button
			SpriteActor buttonBuy2 = new SpriteActor(atlas2.createSprite("buttonAdd"));
			buttonBuy2.setAnchorPoint(0.5f, 0.5f);
			buttonBuy2.setPosition(x + 124f + 15f, 0);
			buttonBuy2.addSize(15, 15);
			buttonBuy2.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer,
						int button) {
					DataUI.getInstance().curStoreLabel = DataUI.LABEL_GEM;
					TransformScene.toStore();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
					return true;
				}
			});

			// gem number
			gemNum = new CachedLabel("" + DataProfile.getProfile().getgem(), style24, labelCache);
			gemNum.setAlignment(16);
			gemNum.setPosition(x + 114f - gemNum.getWidth(), -gemNum.getHeight() / 2 + 1);
			addActor(gemNum);

			// the stage num under
			SpriteActor stageNumUnder = new SpriteActor(atlas2.createSprite("underLabel"));
			stageNumUnder.setAnchorPoint(0.5f, 0.5f);
			stageNumUnder.setPosition(724f, 0);
			addActor(stageNumUnder);

			// the stage num label
			SpriteActor stageNumLabel = new SpriteActor(atlas2.createSprite("labelQuest"));
			stageNumLabel.setAnchorPoint(0.5f, 0.5f);
			stageNumLabel.setPosition(724f, 0);
			addActor(stageNumLabel);

			// add touch area
			addActor(buttonBuy);
			addActor(buttonBuy2);
		}

		@Override
		public void act(float delta) {
			// Money and gem text are refreshed from the profile every frame, so changes made while
			// this scene is open show without rebuilding it.
			moneyNum.setText("" + DataProfile.getProfile().getmoney());
			gemNum.setText("" + DataProfile.getProfile().getgem());

			super.act(delta);
		}
	}

	/**
	 * One Sign per level returned by createCurLevels, placed at the level's map coordinates. Map
	 * moves this whole group, so sign positions stay in map space.
	 */
	public class SignGroup extends Group {
		public SignGroup() {
			setTransform(false);
			DataLevel.Level[] dataLevels = DataUI.getInstance().createCurLevels();
			for (int i = 0; i < dataLevels.length; i++) {
				Sign sign = new Sign(dataLevels[i]);
				addActor(sign);
			}
		}
	}

	/**
	 * cameraX and cameraY are the map point shown at screen centre, and the map sits at (400 -
	 * cameraX, 240 - cameraY). With a background 1600 wide, the allowed camera x runs from 400 to
	 * 1200. At 1200 the map sits at -800, so its right edge meets the screen's right edge.
	 */
	public class Map extends Group {
		private Group withGroup;

		// information
		private float cameraX, cameraY;
		private final float MIN_CAMERA_X, MIN_CAMERA_Y;
		private final float MAX_CAMERA_X, MAX_CAMERA_Y;
		private final float SCREEN_HALF_WIDTH, SCREEN_HALF_HEIGHT;

		// used for dragging
		private float startCameraX, startCameraY;
		private boolean outside;

		// used for fast moving
		private boolean fastMoving;
		/**
		 * Fast-move speed in map units per second, along the straight line to the target.
		 */
		private static final float moveSpeed = 300f;
		// fast moving data
		private float targetX, targetY, speedX, speedY;

		public Map(Group withGroup) {
			this.withGroup = withGroup;

			setTransform(false);
			SpriteActor backGround = new SpriteActor(atlas1.createSprite("background"));
			addActor(backGround);

			// init data
			MIN_CAMERA_X = 400f;
			MIN_CAMERA_Y = 240f;
			SCREEN_HALF_WIDTH = MIN_CAMERA_X;
			SCREEN_HALF_HEIGHT = MIN_CAMERA_Y;
			MAX_CAMERA_X = backGround.getWidth() - SCREEN_HALF_WIDTH;
			MAX_CAMERA_Y = backGround.getHeight() - SCREEN_HALF_HEIGHT;
			// Starts centred on the background, then glides from there toward the nearest level.
			cameraX = backGround.getWidth() / 2f;
			cameraY = backGround.getHeight() / 2f;
			setCameraTo();

			// begin with fast moving to the nearest level
			fastMoving = false;
			DataLevel.Level level = DataUI.getInstance().getNearsetLevel();
			// getNearsetLevel must return a level; its coordinates are clamped inside
			// setFastMoveTo.
			setFastMoveTo(level.x, level.y);
		}

		/**
		 * Clamps the camera into the allowed rectangle, then moves the map and the sign group by
		 * the same offset. Returns true if any axis had to be clamped, which doMove passes back so
		 * the drag can detect pushing past an edge.
		 */
		public boolean setCameraTo() {
			outside = false;

			if (cameraX < MIN_CAMERA_X) {
				cameraX = MIN_CAMERA_X;
				outside = true;
			}
			if (cameraX > MAX_CAMERA_X) {
				cameraX = MAX_CAMERA_X;
				outside = true;
			}
			if (cameraY < MIN_CAMERA_Y) {
				cameraY = MIN_CAMERA_Y;
				outside = true;
			}
			if (cameraY > MAX_CAMERA_Y) {
				cameraY = MAX_CAMERA_Y;
				outside = true;
			}

			setPosition(SCREEN_HALF_WIDTH - cameraX, SCREEN_HALF_HEIGHT - cameraY);
			withGroup.setPosition(SCREEN_HALF_WIDTH - cameraX, SCREEN_HALF_HEIGHT - cameraY);

			return outside;
		}

		// ************************************************************************
		// when use interupt(dragging)
		public void startMove() {
			// Records the camera as the drag origin and cancels any fast move, so a touch always
			// takes over from the automatic glide.
			startCameraX = cameraX;
			startCameraY = cameraY;

			fastMoving = false;
		}

		/**
		 * Offsets are relative to the origin set by startMove or the last endMove, not to the
		 * previous call.
		 */
		public boolean doMove(float x, float y) {
			cameraX = startCameraX + x;
			cameraY = startCameraY + y;
			return setCameraTo();
		}

		public void endMove() {
			startCameraX = cameraX;
			startCameraY = cameraY;
		}

		// ************************************************************************
		// when use fast moving( not dragging )
		public void setFastMoveTo(float wantMoveX, float wantMoveY) {
			targetX = wantMoveX;
			targetY = wantMoveY;

			// where the camera can goto
			if (targetX < MIN_CAMERA_X) {
				targetX = MIN_CAMERA_X;
			}
			if (targetX > MAX_CAMERA_X) {
				targetX = MAX_CAMERA_X;
			}
			if (targetY < MIN_CAMERA_Y) {
				targetY = MIN_CAMERA_Y;
			}
			if (targetY > MAX_CAMERA_Y) {
				targetY = MAX_CAMERA_Y;
			}

			// get speed
			float totalDestance = (float) Math.sqrt((targetX - cameraX) * (targetX - cameraX)
					+ (targetY - cameraY) * (targetY - cameraY));
			// the camera has already arrived, just return
			if (Math.abs(totalDestance) < 0.0001) {
				return;
			}
			// else begin to fast moving
			speedX = (targetX - cameraX) * moveSpeed / totalDestance;
			speedY = (targetY - cameraY) * moveSpeed / totalDestance;
			fastMoving = true;
		}

		/**
		 * Each axis snaps to its target and stops once it passes it; the move ends only when both
		 * speeds are zero. An axis whose speed is zero from the start counts as already stopped.
		 */
		public void doFastMove(float delta) {
			cameraX += speedX * delta;
			cameraY += speedY * delta;

			if ((speedX > 0 && cameraX > targetX) || (speedX < 0 && cameraX < targetX)) {
				cameraX = targetX;
				speedX = 0f;
			}
			if ((speedY > 0 && cameraY > targetY) || (speedY < 0 && cameraY < targetY)) {
				cameraY = targetY;
				speedY = 0f;
			}

			if ((Math.abs(speedX) < 0.00001) && (Math.abs(speedY) < 0.00001)) {
				fastMoving = false;
			}

			// Clamping again keeps the camera inside its limits and moves the map and signs to the
			// new spot.
			setCameraTo();
		}

		/**
		 * Fast moving runs before the child actions each frame. It stops for good when a drag
		 * starts, because startMove clears the flag.
		 */
		@Override
		public void act(float delta) {
			if (fastMoving) {
				doFastMove(delta);
			}
			super.act(delta);
		}
	}

	public class Sign extends Group {
		private SpriteActor arrow;
		private DataLevel.Level level;
		/**
		 * Accepts only the first pointer on touchDown so that touchUp is delivered to it; the
		 * level is chosen when the finger lifts, not when it presses.
		 */
		private InputListener listenter = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// the first finger touch
				if (pointer > 0) {
					return false;
				}

				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// set help
				help.setNextLevel(15);
				help.saveHelpLevel(16);

				// get level
				DataUI.getInstance().setCurLevel(level);

				// open dialog
				dialogLevel.addDialog();

				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_LEVEL);
			}
		};

		public Sign(DataLevel.Level level) {
			setTransform(false);

			setPosition(level.x, level.y);
			this.level = level;

			// the point
			SpriteActor point, circle;
			// Mode 0 uses sign frames 2 and 3; every other mode uses frames 0 and 1.
			if (level.mode == 0) {
				point = new SpriteActor(atlas2.createSprite("mapSign", 2));
				circle = new SpriteActor(atlas2.createSprite("mapSign", 3));
			} else {
				point = new SpriteActor(atlas2.createSprite("mapSign", 0));
				circle = new SpriteActor(atlas2.createSprite("mapSign", 1));
			}

			point.setAnchorPoint(0.5f, 0.5f);
			circle.setAnchorPoint(0.5f, 0.5f);
			// Ripple loop lasting 2 seconds: snap to scale 0.8 and alpha 0, then grow to 1.4 over
			// 2 seconds. Meanwhile alpha rises over 0.6, holds for 0.6 and fades over 0.8,
			// reaching 0 just as the scale finishes.
			circle.addAction(Actions.repeat(RepeatAction.FOREVER,
					Actions.sequence(Actions.parallel(Actions.scaleTo(0.8f, 0.8f, 0),
							Actions.alpha(0, 0)), Actions.parallel(Actions.scaleTo(1.4f, 1.4f,
							2f), Actions.sequence(Actions.alpha(1, 0.6f), Actions.delay(0.6f),
							Actions.alpha(0, 0.8f))))));

			addActor(point);
			addActor(circle);

			// the point arrow
			switch (level.mode) {
			case 0:
				arrow = new SpriteActor(atlas2.createSprite("mapArrow", 2));
				break;
			case 1:
				arrow = new SpriteActor(atlas2.createSprite("mapArrow", 0));
				break;
			case 2:
				arrow = new SpriteActor(atlas2.createSprite("mapArrow", 1));
				break;
			}

			arrow.setAnchorPoint(0.5f, 0);
			arrow.setPosition(0, 20);
			// Bobs 18 units down and back up, one second each way, forever.
			arrow.addAction(Actions.repeat(RepeatAction.FOREVER,
					Actions.sequence(Actions.moveBy(0, -18, 1), Actions.moveBy(0, 18, 1))));
			addActor(arrow);

			// add listener
			addListener(listenter);
		}

		// this sign leads to the spin scene
		public Sign() {
			setTransform(false);

			setPosition(500, 500);

			// the point
			SpriteActor point = new SpriteActor(atlas2.createSprite("mapSign", 0));
			SpriteActor circle = new SpriteActor(atlas2.createSprite("mapSign", 1));
			point.setAnchorPoint(0.5f, 0.5f);
			circle.setAnchorPoint(0.5f, 0.5f);
			circle.addAction(Actions.repeat(RepeatAction.FOREVER,
					Actions.sequence(Actions.parallel(Actions.scaleTo(0.8f, 0.8f, 0),
							Actions.alpha(0, 0)), Actions.parallel(Actions.scaleTo(1.4f, 1.4f,
							2f), Actions.sequence(Actions.alpha(1, 0.6f), Actions.delay(0.6f),
							Actions.alpha(0, 0.8f))))));

			addActor(point);
			addActor(circle);

			// the point arrow
			arrow = new SpriteActor(atlas2.createSprite("mapArrow", 3));

			arrow.setAnchorPoint(0.5f, 0);
			arrow.setPosition(0, 20);
			arrow.addAction(Actions.repeat(RepeatAction.FOREVER,
					Actions.sequence(Actions.moveBy(0, -18, 1), Actions.moveBy(0, 18, 1))));
			addActor(arrow);

			// add action
			addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer,
						int button) {
					// the first finger touch
					if (pointer > 0) {
						return false;
					}

					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					TransformScene.levelToSpin();
				}
			});
		}

		/**
		 * The hit area is a fixed box around the sign origin, from -40 to 40 on x and from -35 to
		 * 85 on y. Neither the touchable flag nor visibility is checked here, so this box answers
		 * whatever the sign's own touchable setting is.
		 */
		@Override
		public Actor hit(float x, float y, boolean touchable) {
			if (x > -40 && x < 40 && y > -35 && y < 85) {
				return this;
			} else {
				return null;
			}
		}
	}

	/**
	 * One sprite copied four times around the group origin at screen centre (400, 240). Each copy
	 * is anchored at a different corner and flipped, so the copies mirror into the four quadrants.
	 */
	public class OnMap extends Group {
		public OnMap() {
			setTransform(false);

			SpriteActor lu = new SpriteActor(atlas2.createSprite("onMap"));
			lu.setAnchorPoint(1, 0);
			addActor(lu);

			SpriteActor ld = new SpriteActor(atlas2.createSprite("onMap"));
			ld.setAnchorPoint(1, 1);
			ld.setFlip(false, true);
			addActor(ld);

			SpriteActor ru = new SpriteActor(atlas2.createSprite("onMap"));
			ru.setAnchorPoint(0, 0);
			ru.setFlip(true, false);
			addActor(ru);

			SpriteActor rd = new SpriteActor(atlas2.createSprite("onMap"));
			rd.setAnchorPoint(0, 1);
			rd.setFlip(true, true);
			addActor(rd);
		}
	}

	/**
	 * Button at the right edge. It slides 22 units left while pressed (to x 759 in 0.06 s) and
	 * back to 781 in 0.1 s on release; a click opens the spin scene.
	 */
	public class ButtonSpin extends Group {
		private SpriteActor spr;
		private Group labelGroup;
		private Label label;

		public ButtonSpin() {
			setTransform(false);

			setPosition(781, 385);

			// the spr
			spr = new SpriteActor(atlas2.createSprite("buttonSpin"));
			spr.setAnchorPoint(0.85987264f, 0.5f);
			spr.addSize(30, 30);
			spr.addListener(new ClickListener() {
				@Override
				public void touchIn() {
					// Clearing first stops a slide still running from the opposite touch, so
					// presses in quick succession do not stack moves.
					ButtonSpin.this.clearActions();
					ButtonSpin.this.addAction(Actions.moveTo(759, 385, 0.06f));
				}

				@Override
				public void touchOut() {
					ButtonSpin.this.clearActions();
					ButtonSpin.this.addAction(Actions.moveTo(781, 385, 0.1f));
				}

				@Override
				public void clicked() {
					TransformScene.levelToSpin();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_TURN_PAGE);
				}
			});
			addActor(spr);

			// label
			labelGroup = new Group();
			addActor(labelGroup);

			label = new Label("FREE SPIN", style20_w);
			// Places the label left of the group origin and centres it vertically using the font's
			// cap height and descent.
			label.setPosition(-label.getPrefWidth() - 10f,
					-font20.getCapHeight() / 2f + font20.getDescent());
			label.setColor(Color.RED);
			label.setTouchable(Touchable.disabled);
			labelGroup.addActor(label);
			// The origin sits at the label's horizontal middle, so the pulse below scales it about
			// its own centre.
			labelGroup.setOrigin(-label.getPrefWidth() / 2f, 0);
			// The rainbow flash and pulse are added only when getSpinId() is below 1; otherwise
			// the label stays plain red. The colour cycle has seven steps of 0.05 s, 0.35 s per
			// loop. The pulse goes from 1.1 down to 1 and back over 2 seconds.
			if (DataProfile.getProfile().getSpinId() < 1) {
				label.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
						Actions.color(new Color(1, 0, 0, 1), 0), Actions.delay(0.05f),
						Actions.color(new Color(1, 0.5019608f, 0, 1), 0), Actions.delay(0.05f),
						Actions.color(new Color(1, 1, 0, 1), 0), Actions.delay(0.05f),
						Actions.color(new Color(0, 1, 0, 1), 0), Actions.delay(0.05f),
						Actions.color(new Color(0, 1, 1, 1), 0), Actions.delay(0.05f),
						Actions.color(new Color(0, 0, 1, 1), 0), Actions.delay(0.05f),
						Actions.color(new Color(0.5019608f, 0, 1, 1), 0), Actions.delay(0.05f))));
				labelGroup.setScale(1.1f);
				labelGroup.addAction(Actions.repeat(RepeatAction.FOREVER,
						Actions.sequence(Actions.scaleTo(1, 1, 1), Actions.scaleTo(1.1f, 1.1f, 1))));
			}
		}
	}

	/**
	 * Left-edge counterpart of ButtonSpin. It slides between x 21 and 41, and a click opens the
	 * selling dialog.
	 */
	public class ButtonSell extends SpriteActor {
		private boolean finished;

		public ButtonSell() {
			finished = false;

			setSprite(atlas2.createSprite("buttonSell"));
			setAnchorPoint(0.20496894f, 0.4f);
			setPosition(21, 385);
			addSize(30, 30);
			addListener(new ClickListener() {
				@Override
				public void touchIn() {
					ButtonSell.this.clearActions();
					ButtonSell.this.addAction(Actions.moveTo(41, 385, 0.06f));
				}

				@Override
				public void touchOut() {
					ButtonSell.this.clearActions();
					ButtonSell.this.addAction(Actions.moveTo(21, 385, 0.1f));
				}

				@Override
				public void clicked() {
					dialogSelling.addDialog();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_TURN_PAGE);
				}
			});
		}

		/**
		 * Polls the profile each frame. Once special selling is off, it queues its own removal a
		 * single time; finished then stops further checks and repeated removal actions.
		 */
		@Override
		public void act(float delta) {
			super.act(delta);

			if (finished) {
				return;
			}

			if (!DataProfile.getProfile().getSpecialSelling()) {
				finished = true;
				addAction(Actions.removeActor());
				return;
			}
		}
	}

	/**
	 * Base modal. initDialog builds the hidden full-screen backdrop and panel, then the init hook
	 * adds subclass content. Because init runs from this constructor, a subclass's own field
	 * initializers have not run yet when its init executes.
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

			SpriteActor blackA = new SpriteActor(atlas2.createSprite("black"));
			// The black sprite is stretched 400 times on x and 240 times on y behind the panel.
			blackA.setScaleX(400);
			blackA.setScaleY(240);
			addActor(blackA);

			SpriteActor dialog = new SpriteActor(atlas2.createSprite("dialog"));
			dialog.setAnchorPoint(0.5f, 0.5f);
			dialog.setPosition(400, 240);
			addActor(dialog);
		}

		protected void init() {

		}

		/**
		 * Hook run at the start of every addDialog, before the open animation.
		 */
		protected void reset() {

		}

		/**
		 * Opens with alpha forced to 0 and touch off, then pops to 1.1 and back to 1 over 0.2 s
		 * while fading in over 0.1 s. Touch is enabled only after the pop, so taps during the
		 * animation are ignored. underDialog is enabled at once to block the screen beneath.
		 */
		public void addDialog() {
			reset();
			clearActions();
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f), Actions.touchable(Touchable.enabled)));
			addAction(Actions.alpha(1f, 0.1f));
			getColor().a = 0f;
			setVisible(true);
			setTouchable(Touchable.disabled);
			underDialog.setTouchable(Touchable.enabled);
		}

		/**
		 * Closes with the same pop, then hides the dialog and disables underDialog as the last
		 * step. The fade-out starts after 0.1 s and ends with the pop. Touch is cut at once, so
		 * the buttons cannot fire again during the animation.
		 */
		public void removeDialog() {
			clearActions();
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f), Actions.visible(false), Actions.run(new Runnable() {
						@Override
						public void run() {

						}
					}), Actions
							.addAction(Actions.touchable(Touchable.disabled), underDialog)));
			addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0f, 0.1f)));
			setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Opened through videoUnActive: three centred lines and an OK button that only closes the
	 * dialog.
	 */
	public class DialogVideoUnActive extends Dialog {
		public DialogVideoUnActive() {
			super();
		}

		@Override
		protected void init() {
			ButtonA ok = new ButtonA(atlas2.createSprite("buttonCenter", 0),
					atlas3_gun.createSprite("titleOK"), atlas2.createSprite("buttonCenter", 1),
					atlas2.createSprite("buttonCenter", 1)) {
				@Override
				public void clicked() {
					DialogVideoUnActive.this.removeDialog();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			ok.addHeight(30);
			ok.setPosition(400, 110);
			ok.getTitle().setPosition(0, -2);
			addActor(ok);

			Label label = new Label("Sorry", style32_w);
			// Centred on x 400 using the label's preferred width; the next two lines follow the
			// same rule, 60 units apart.
			label.setPosition(400f - label.getPrefWidth() / 2f, 300f);
			addActor(label);

			label = new Label("Video is still on its way!", style32_w);
			label.setPosition(400f - label.getPrefWidth() / 2f, 240f);
			addActor(label);

			label = new Label("Please wait ...", style32_w);
			label.setPosition(400f - label.getPrefWidth() / 2f, 180f);
			addActor(label);
		}
	}

	/**
	 * Opened through videoRewardMoney. The '+400' and texts are fixed, and the OK button only
	 * closes the dialog, so it changes no profile data.
	 */
	public class DialogVideoMoney extends Dialog {
		public DialogVideoMoney() {
			super();
		}

		@Override
		protected void init() {
			ButtonA ok = new ButtonA(atlas2.createSprite("buttonCenter", 0),
					atlas3_gun.createSprite("titleOK"), atlas2.createSprite("buttonCenter", 1),
					atlas2.createSprite("buttonCenter", 1)) {
				@Override
				public void clicked() {
					DialogVideoMoney.this.removeDialog();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			ok.addHeight(30);
			ok.setPosition(400, 110);
			ok.getTitle().setPosition(0, -2);
			addActor(ok);

			Label reward = new Label("REWARD", style32_red);
			reward.setPosition(80f, 370f);
			addActor(reward);

			Label label = new Label("Here is the reward for watching", style32_w);
			label.setPosition(400f - label.getPrefWidth() / 2f, 280f);
			addActor(label);

			label = new Label("videos", style32_w);
			label.setPosition(400f - label.getPrefWidth() / 2f, 220f);
			addActor(label);

			SpriteActor money = new SpriteActor(atlas2.createSprite("money"));
			money.setPosition(342f, 160f);
			addActor(money);

			label = new Label("+400", style32_red);
			label.setPosition(402f, 159f);
			addActor(label);
		}
	}

	/**
	 * Stands apart from Dialog: it has the same backdrop, but opening waits 0.2 s. Every frame it
	 * reads the remaining offer time from the profile, draws it as an hh:mm:ss counter, and closes
	 * itself when the time runs out.
	 */
	public class DialogSelling extends Group {
		private SpriteActor[] timeNums;
		private Sprite[] numberSprs;
		private Sprite colon;
		private boolean finished;
		private int showTime;

		public DialogSelling() {
			numberSprs = new Sprite[10];
			finished = false;
			initDialog();
			init();
		}

		private void initDialog() {
			setVisible(false);
			setSize(800, 480);
			setOrigin(400, 240);

			SpriteActor blackA = new SpriteActor(atlas2.createSprite("black"));
			blackA.setScaleX(400);
			blackA.setScaleY(240);
			addActor(blackA);

			SpriteActor dialog = new SpriteActor(atlas2.createSprite("dialog"));
			dialog.setAnchorPoint(0.5f, 0.5f);
			dialog.setPosition(400, 240);
			addActor(dialog);
		}

		private void init() {
			// button back
			SpriteActor buttonBack = new SpriteActor(atlas4.createSprite("buttonExit"));
			buttonBack.setAnchorPoint(0.5f, 0.5f);
			buttonBack.setPosition(735, 420);
			buttonBack.addSize(50, 50);
			buttonBack.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer,
						int button) {
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
					// Refers to the scene's dialogSelling field, which holds this instance.
					// Closing only after a full fade-in matches the back-key rule.
					if (dialogSelling.getColor().a > 0.99f) {
						dialogSelling.removeDialog();
					}
					return true;
				}
			});
			addActor(buttonBack);

			// the title
			float middleX = 400f;
			float titleY = 373f;
			// four angles
			SpriteActor underLu = new SpriteActor(atlas4.createSprite("underRed"));
			underLu.setAnchorPoint(1f, 0);
			underLu.setPosition(middleX, titleY);
			addActor(underLu);

			SpriteActor underLd = new SpriteActor(atlas4.createSprite("underRed"));
			underLd.setAnchorPoint(1f, 0);
			underLd.setPosition(middleX, titleY);
			underLd.setScale(1, -1);
			addActor(underLd);

			SpriteActor underRu = new SpriteActor(atlas4.createSprite("underRed"));
			underRu.setAnchorPoint(1f, 0);
			underRu.setPosition(middleX, titleY);
			underRu.setScale(-1, 1);
			addActor(underRu);

			SpriteActor underRd = new SpriteActor(atlas4.createSprite("underRed"));
			underRd.setAnchorPoint(1f, 0);
			underRd.setPosition(middleX, titleY);
			underRd.setScale(-1, -1);
			addActor(underRd);

			// bar show
			SpriteActor bar1 = new SpriteActor(atlas4.createSprite("underShow"));
			bar1.setAnchorPoint(0.5f, 0.5f);
			bar1.setPosition(226, 228);
			addActor(bar1);
			SpriteActor bar2 = new SpriteActor(atlas4.createSprite("underShow"));
			bar2.setAnchorPoint(0.5f, 0.5f);
			bar2.setPosition(524, 225);
			addActor(bar2);

			// arrow
			SpriteActor arrow = new SpriteActor(atlas4.createSprite("sellArrow"));
			arrow.setAnchorPoint(0.5f, 0.5f);
			arrow.setPosition(382, 259);
			addActor(arrow);
			// multipliers
			SpriteActor bottle1 = new SpriteActor(atlas4.createSprite("mul10"));
			bottle1.setAnchorPoint(0.5f, 0.5f);
			bottle1.setPosition(317, 183);
			bottle1.setRotation(20);
			addActor(bottle1);
			SpriteActor bottle2 = new SpriteActor(atlas4.createSprite("mul10"));
			bottle2.setAnchorPoint(0.5f, 0.5f);
			bottle2.setPosition(617, 183);
			bottle2.setRotation(20);
			addActor(bottle2);
			SpriteActor bottle3 = new SpriteActor(atlas4.createSprite("mul5"));
			bottle3.setAnchorPoint(0.5f, 0.5f);
			bottle3.setPosition(601, 274);
			bottle3.setRotation(20);
			addActor(bottle3);

			// under time
			SpriteActor underTime = new SpriteActor(atlas4.createSprite("underTime"));
			underTime.setAnchorPoint(0.5f, 0.5f);
			underTime.setPosition(227, 90);
			addActor(underTime);

			// the prize item, the first one is added later on top
			SpriteActor prize1 = new SpriteActor(atlas2.createSprite("storeGem", 2));
			prize1.setAnchorPoint(0.5f, 0.5f);
			prize1.setPosition(226, 228);
			SpriteActor prize2 = new SpriteActor(atlas4.createSprite("show", 3));
			prize2.setAnchorPoint(0.5f, 0.5f);
			prize2.setPosition(524, 225);
			addActor(prize2);

			// number sprites
			for (int i = 0; i < 10; i++) {
				numberSprs[i] = atlas4.createSprite("sellNumber", i);
			}
			colon = atlas4.createSprite("colon");

			// Eight slots: two hour digits, colon, two minute digits, colon, two second digits.
			timeNums = new SpriteActor[8];
			for (int i = 0; i < timeNums.length; i++) {
				timeNums[i] = new SpriteActor();
				addActor(timeNums[i]);
			}
			// hh:mm:ss digit positions
			timeNums[0].setPosition(217, 76);
			timeNums[1].setPosition(239, 76);
			timeNums[2].setPosition(252, 76);
			timeNums[3].setPosition(271, 76);
			timeNums[4].setPosition(293, 76);
			timeNums[5].setPosition(306, 76);
			timeNums[6].setPosition(325, 76);
			timeNums[7].setPosition(347, 76);

			// the button
			SpriteActor buttonTouch = new SpriteActor(atlas4.createSprite("buttonClaim"));
			buttonTouch.setAnchorPoint(0.5f, 0.5f);
			buttonTouch.setPosition(658, 92);
			buttonTouch.addSize(40, 40);
			buttonTouch.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer,
						int button) {
					// The claim is decided on touchDown. With at least 10 gems, 10 are spent, 10
					// grenades are added and setSpecialSelling is called before closing. Otherwise
					// the scene switches to the store with the gem label chosen.
					int costGem = 10;
					if (DataProfile.getProfile().getgem() >= costGem) {
						DataProfile.getProfile().reduceAndSaveGem(costGem);
						DataProfile.getProfile().addGrenadeNumAndSave(10);
						DataProfile.getProfile().setSpecialSelling();
						removeDialog();
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUY);
					} else {
						DataUI.getInstance().curStoreLabel = DataUI.LABEL_GEM;
						TransformScene.toStore();
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);
					}

					return true;
				}
			});
			addActor(buttonTouch);
			SpriteActor buttonTitle = new SpriteActor(atlas2.createSprite("titleBuy"));
			buttonTitle.setAnchorPoint(0.5f, 0.5f);
			buttonTitle.setPosition(658, 92);
			buttonTitle.setTouchable(Touchable.disabled);
			addActor(buttonTitle);

			// the text
			addActor(prize1);
			Label title = new Label("LIMITED TIME OFFER", style32_w);
			title.setPosition(middleX - title.getPrefWidth() / 2f, titleY + font32.getDescent()
					- font32.getCapHeight() / 2f);
			title.setTouchable(Touchable.disabled);
			addActor(title);
			Label t1 = new Label("GEMS", new Label.LabelStyle(font24, Color.RED));
			t1.setPosition(199, 301);
			addActor(t1);
			Label t2 = new Label("GREN", new Label.LabelStyle(font24, Color.RED));
			t2.setPosition(499, 301);
			addActor(t2);
			Label t3 = new Label("TIME LEFT", style32_w);
			t3.setPosition(109, 90 - font32.getCapHeight() / 2f + font32.getDescent());
			addActor(t3);
		}

		/**
		 * Sprites are swapped only when the second count changes. 3725 seconds gives 1 hour, 2
		 * minutes and 5 seconds, shown as 01:02:05. Each field has two digits, so hours must stay
		 * under 100 (360000 seconds) for hour / 10 to index numberSprs. showTime starts at 0, so a
		 * first call with 0 leaves the slots empty.
		 */
		private void setTime(int sec) {
			if (showTime != sec) {
				showTime = sec;
				int second = sec;

				int hour = second / 60 / 60;
				second -= hour * 60 * 60;
				int minute = second / 60;
				second -= minute * 60;

				timeNums[0].setSprite(numberSprs[hour / 10]);
				timeNums[1].setSprite(numberSprs[hour % 10]);
				timeNums[2].setSprite(colon);
				timeNums[3].setSprite(numberSprs[minute / 10]);
				timeNums[4].setSprite(numberSprs[minute % 10]);
				timeNums[5].setSprite(colon);
				timeNums[6].setSprite(numberSprs[second / 10]);
				timeNums[7].setSprite(numberSprs[second % 10]);

			}
		}

		@Override
		public void act(float delta) {
			super.act(delta);

			// Runs whether or not the dialog is visible. When the time reaches 0 the dialog closes
			// and buttonSell is made untouchable, once; while time remains, the counter is
			// updated.
			int time = DataProfile.getProfile().getSellingTimeInSec();
			if (time <= 0) {
				if (!finished) {
					finished = true;
					removeDialog();
					buttonSell.setTouchable(Touchable.disabled);
				}
				return;
			}
			setTime(time);
		}

		/**
		 * Unlike Dialog, the fade-in runs together with the pop after a 0.2 s delay. setSellShowed
		 * is recorded on every open, and the counter is filled at once from the current remaining
		 * time.
		 */
		public void addDialog() {
			clearActions();
			addAction(Actions.sequence(Actions.delay(0.2f), Actions.parallel(Actions.sequence(
					Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)), Actions
					.alpha(1f, 0.1f)), Actions.touchable(Touchable.enabled)));
			getColor().a = 0f;
			setVisible(true);
			setTouchable(Touchable.disabled);
			underDialog.setTouchable(Touchable.enabled);

			// the show is timed, set play data
			DataProfile.getProfile().setSellShowed();

			setTime(DataProfile.getProfile().getSellingTimeInSec());
		}

		/**
		 * Same close sequence as Dialog, ending with underDialog made untouchable.
		 */
		public void removeDialog() {
			clearActions();
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f), Actions.visible(false), Actions.addAction(
							Actions.touchable(Touchable.disabled), underDialog)));
			addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0f, 0.1f)));
			setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Shows prize, mission and difficulty for DataUI's current level, refilled by setDialog on
	 * every open, with Back, Equip and Play buttons.
	 */
	public class DialogLevel extends Group {
		/**
		 * Vertical offset added to the label y values. The panel itself sits 30 higher than in the
		 * other dialogs, at y 270.
		 */
		private final float up = 30;

		private SpriteActor mode;
		private Label numLevel;
		private Label numMoney;
		private Label numGem;
		private Label numTarget;
		private Sprite[] modeSpr;
		private SpriteActor[] skulls;
		private Sprite[] skullSprs;

		public DialogLevel() {
			modeSpr = new Sprite[3];
			skulls = new SpriteActor[6];
			skullSprs = new Sprite[2];

			initDialog();
			init();
		}

		private void initDialog() {
			setVisible(false);
			setSize(800, 480);
			setOrigin(400, 240);

			// black
			SpriteActor blackA = new SpriteActor(atlas2.createSprite("black"));
			blackA.setScaleX(400);
			blackA.setScaleY(240);
			addActor(blackA);

			// the dialog part
			SpriteActor dialog = new SpriteActor(atlas2.createSprite("dialog"));
			dialog.setAnchorPoint(0.5f, 0.5f);
			dialog.setPosition(400, 270);
			addActor(dialog);

			// dialog button
			ButtonA buttonBack = new ButtonA(atlas2.createSprite("buttonBack"),
					atlas2.createSprite("titleBack"), atlas2.createSprite("buttonBack", 1), null) {
				@Override
				public void clicked() {
					DialogLevel.this.removeDialog();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_BACK);
				}
			};
			buttonBack.addSize(20, 20);
			buttonBack.setPosition(125, 410);
			addActor(buttonBack);

			ButtonA buttonEquip = new ButtonA(atlas2.createSprite("buttonLeft"),
					atlas2.createSprite("titleEquip", 1), atlas2.createSprite("buttonLeft", 1), null) {
				@Override
				public void clicked() {
					// Marks replay before switching to equip; removeDialog clears the same flag
					// with playAgain(false).
					DataUI.getInstance().playAgain(true);

					TransformScene.levelToEquip();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
					Doodle.closeFeatureView();
				}
			};
			buttonEquip.addSize(20, 20);
			buttonEquip.setPosition(205, 130);
			buttonEquip.addAction(Actions.repeat(RepeatAction.FOREVER,
					Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 1f), Actions.scaleTo(1f, 1f, 1f))));
			addActor(buttonEquip);

			ButtonA buttonPlay = new ButtonA(atlas2.createSprite("buttonRight"),
					atlas2.createSprite("titlePlay"), null, atlas2.createSprite("buttonLeft", 1)) {
				@Override
				public void clicked() {
					// Help is told the level starts, the play scene is requested, then the UI
					// music stops and the feature view is closed.
					help.startLevel();

					TransformScene.levelToPlay();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
					DataSoundManager.stopUIMusic();
					Doodle.closeFeatureView();
				}
			};
			buttonPlay.addSize(20, 20);
			buttonPlay.setPosition(600, 130);
			addActor(buttonPlay);
		}

		private void init() {
			SpriteActor a;

			// money under
			a = new SpriteActor(atlas2.createSprite("levelUnder", 0));
			a.setAnchorPoint(0, 0);
			a.setPosition(343, 321);
			addActor(a);

			// gem under
			a = new SpriteActor(atlas2.createSprite("levelUnder", 0));
			a.setAnchorPoint(0, 0);
			a.setPosition(507, 321);
			addActor(a);

			// gamemode under
			a = new SpriteActor(atlas2.createSprite("levelUnder", 1));
			a.setAnchorPoint(0, 0);
			a.setPosition(343, 253);
			addActor(a);

			// difficulty under
			a = new SpriteActor(atlas2.createSprite("levelUnder", 1));
			a.setAnchorPoint(0, 0);
			a.setPosition(343, 184);
			addActor(a);

			// quest title
			a = new SpriteActor(atlas2.createSprite("levelQuest"));
			a.setAnchorPoint(0.5f, 0f);
			a.setPosition(658, 393);
			addActor(a);

			// money
			a = new SpriteActor(atlas2.createSprite("levelIcon", 0));
			a.setAnchorPoint(0, 0.5f);
			a.setPosition(352, 342);
			addActor(a);

			// gem
			a = new SpriteActor(atlas2.createSprite("levelIcon", 1));
			a.setAnchorPoint(0, 0.5f);
			a.setPosition(513, 344);
			addActor(a);

			// game mode
			for (int i = 0; i < 3; i++) {
				modeSpr[i] = atlas2.createSprite("levelIcon", 2 + i);
			}
			mode = new SpriteActor();
			mode.setAnchorPoint(0f, 0.5f);
			mode.setPosition(435, 281);
			addActor(mode);

			// difficulty skulls
			for (int i = 0; i < 2; i++) {
				skullSprs[i] = atlas3.createSprite("stageSkull", i);
			}
			for (int i = 0; i < skulls.length; i++) {
				skulls[i] = new SpriteActor();
				skulls[i].setAnchorPoint(0.5f, 0.5f);
				// Six skull slots, 28 apart, starting at x 368.
				skulls[i].setPosition(368 + i * 28, 207);
				addActor(skulls[i]);
			}

			// labels
			Label labelPrize = new Label("PRIZE :", style32_a);
			labelPrize.setPosition(163f, 299 + font32.getDescent() + up);
			addActor(labelPrize);

			numMoney = new Label("100", style32_w);
			numMoney.setPosition(427f, 322f);
			addActor(numMoney);

			numGem = new Label("100", style32_w);
			numGem.setPosition(560f, 322f);
			addActor(numGem);

			Label labelMission = new Label("MISSION :", style32_a);
			labelMission.setPosition(163f, 230 + font32.getDescent() + up);
			addActor(labelMission);

			numTarget = new Label("100", style32_w);
			numTarget.setPosition(458f, 260f);
			addActor(numTarget);

			Label labelDifficulty = new Label("DIFFICULTY :", style32_a);
			labelDifficulty.setPosition(163f, 163 + font32.getDescent() + up);
			addActor(labelDifficulty);

			numLevel = new Label("", style32_w);
			addActor(numLevel);
		}

		private void setDialog() {
			DataLevel.Level level = DataUI.getInstance().getCurLevel();

			// The shown level number is one-based: index 0 shows 1.
			numLevel.setText("" + (level.index + 1));
			numLevel.setPosition(694 - numLevel.getPrefWidth() / 2, 411);

			numMoney.setText("" + level.rewardMoney);
			numMoney.setPosition(
					451 - numMoney.getPrefWidth() / 2,
					313 - font32.getCapHeight() / 2 + font32.getDescent() + up);
			// The gem prize is always shown as '?'.
			numGem.setText("?");
			numGem.setPosition(
					604 - numGem.getPrefWidth() / 2,
					313 - font32.getCapHeight() / 2 + font32.getDescent() + up);

			// game mode
			int gamemode = level.mode;
			// modeSpr has three frames, so the level mode must be 0, 1 or 2.
			mode.setSprite(modeSpr[gamemode]);
			// Mode 1 shows a kill count, mode 2 a count of seconds, and mode 0 no target text.
			if (gamemode == 1) {
				numTarget.setText("  " + level.getTarget() + "  Kills");
			} else if (gamemode == 2) {
				numTarget.setText("  " + level.getTarget() + "  Secs");
			} else {
				numTarget.setText("");
			}
			// Icon and text are centred together on x 439. With an icon 40 wide and text 100 wide,
			// dis is 140, so the icon starts at 369 and the text at 409.
			float dis = mode.getWidth() + numTarget.getPrefWidth();
			mode.setPosition(439 - dis / 2, 276);
			numTarget.setPosition(
					439 - dis / 2 + mode.getWidth(),
					246 - font32.getCapHeight() / 2 + font32.getDescent() + up);

			// difficulty
			int dif = level.index / 3 + 1;
			if (dif > 6) {
				dif = 6;
			}
			for (int i = 0; i < dif; i++) {
				skulls[i].setSprite(skullSprs[1]);
			}
			for (int i = dif; i < skulls.length; i++) {
				skulls[i].setSprite(skullSprs[0]);
			}
		}

		/**
		 * Same pop and fade as Dialog, plus showFeatureView with the given bounds once the pop
		 * ends. setDialog fills in the current level right away, so the text is set before the
		 * dialog becomes visible.
		 */
		public void addDialog() {
			clearActions();
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f), Actions.touchable(Touchable.enabled),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							Doodle.showFeatureView(70, 397, 730, 480);

						}
					})));
			addAction(Actions.alpha(1f, 0.1f));
			getColor().a = 0f;
			setVisible(true);
			setTouchable(Touchable.disabled);
			underDialog.setTouchable(Touchable.enabled);

			setDialog();
		}

		public void removeDialog() {
			clearActions();
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f), Actions.visible(false), Actions
							.addAction(Actions.touchable(Touchable.disabled), underDialog)));
			addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0f, 0.1f)));
			setTouchable(Touchable.disabled);

			// Closing also clears the replay flag and closes the feature view at once, before the
			// close animation ends.
			DataUI.getInstance().playAgain(false);

			Doodle.closeFeatureView();
		}
	}
}
