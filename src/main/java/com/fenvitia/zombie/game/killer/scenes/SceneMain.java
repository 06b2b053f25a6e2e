/*
 * Builds and runs the main menu: a background, three large buttons (more games, play, rate), a
 * settings button, and four dialog groups that start hidden. The dialogs sit above an invisible
 * 800x480 blocker, underDialog, which each dialog enables while it is open so the menu buttons
 * underneath cannot be tapped. The back key is routed through backListener, which closes whichever
 * dialog is showing or opens an exit dialog when none is. Construction order matters: atlases and
 * fonts are loaded first, then the stage is built, then the daily dialog and the full-screen-small
 * check run against objects the stage step created.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fenvitia.zombie.game.killer.Doodle;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.ButtonA;
import com.fenvitia.zombie.game.killer.base.ButtonB;
import com.fenvitia.zombie.game.killer.base.ButtonD;
import com.fenvitia.zombie.game.killer.base.ClickListener;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.bit.Help;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.director.TransformScene;

public class SceneMain extends BaseScene {
	/**
	 * Filled by initAtlas and read by the inner dialog constructors during initStage, so initAtlas
	 * must run first or every createSprite call would hit a null atlas.
	 */
	private TextureAtlas atlas1;
	private TextureAtlas atlas2;
	private TextureAtlas atlas3;
	private BitmapFont font16, font20, font24, font32;
	/**
	 * Plain actor added after the menu buttons and before the dialogs, so in hit order it lies
	 * between them; while touchable it swallows taps that would otherwise reach the menu, and each
	 * dialog's remove animation disables it again at the end.
	 */
	private Actor underDialog;
	private DialogSetting dialogSetting;
	private DialogExit dialogExit;
	private DialogExit2 dialogExit2;
	private DialogDaily dialogDaily;
	private Help help;

	/**
	 * Handles Back and DEL only when help level is non-zero; with help level 0 a press only
	 * cancels touch focus. Dialogs are checked in a fixed order and only the first visible one is
	 * closed. The animated dialogs close only when alpha is above 0.999, so a dialog still fading
	 * in ignores the key. DialogExit has no fade, so it is closed without that check. When nothing
	 * is open, the exit dialog variant depends on Doodle.isFullScreenSmallReady.
	 */
	private InputListener backListener = new InputListener() {
		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			if (keycode == Keys.BACK || keycode == Keys.DEL) {
				if (Doodle.isFullScreenSmallShowing()) {
					Doodle.closeFullScreenSmall();
				} else if (DataProfile.getProfile().getHelpLevel() != 0) {
					if (dialogExit.isVisible()) {
						dialogExit.removeDialog();
					} else if (dialogExit2.isVisible()) {
						if (dialogExit2.getColor().a > 0.999f) {
							dialogExit2.removeDialog();
						}
					} else if (dialogSetting.isVisible()) {
						if (dialogSetting.getColor().a > 0.999f) {
							dialogSetting.removeDialog();
						}
					} else if (dialogDaily.isVisible()) {
						if (dialogDaily.getColor().a > 0.999f) {
							dialogDaily.removeDialog();
						}
					} else if (Doodle.isFullScreenSmallReady()) {
						dialogExit.addDialog();
					} else {
						dialogExit2.addDialog();
					}
				}
				// Runs for every Back or DEL press, even one that changed nothing, so any listener
				// holding a press gets its touch-up (for example a held volume button stops
				// stepping).
				stage.cancelTouchFocus();
			}
			// Always true, so the key event is consumed here whether or not it was Back or DEL.
			return true;
		}
	};

	/**
	 * initDaily and initFullScreenSmallMain must come after initStage because they use help and
	 * dialogDaily, which initStage creates.
	 */
	public SceneMain() {
		initAtlas();
		initStage();
		initDaily();
		initFullScreenSmallMain();
	}

	private void initAtlas() {
		AssetManager manager = Director.getAssetManager();
		atlas1 = manager.get("background1", TextureAtlas.class);
		atlas2 = manager.get("ui.pack", TextureAtlas.class);
		atlas3 = manager.get("uiSpin.pack", TextureAtlas.class);
		font32 = AnimationCache.getCache().font_1_32;
		font24 = AnimationCache.getCache().font_1_24;
		font20 = AnimationCache.getCache().font_1_20;
		font16 = AnimationCache.getCache().font_1_16;
	}

	/**
	 * Actors are added in drawing and hit order: background, menu buttons, underDialog, the four
	 * dialogs, then help last so it is on top of everything. The scene then registers the back
	 * listener, credits any pending billing result and takes over input.
	 */
	private void initStage() {
		DataSoundManager.playUIMusic();

		SpriteActor background = new SpriteActor(atlas1.createSprite("background"));
		stage.addActor(background);

		ButtonA buttonMoreGame = new ButtonA(atlas2.createSprite("buttonLeft", 0), atlas2.createSprite("titleMoreGame"),
				atlas2.createSprite("buttonLeft", 1), null) {
			@Override
			public void clicked() {
				Doodle.showMoreGame();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
			}
		};
		buttonMoreGame.addHeight(30);
		buttonMoreGame.setPosition(150, 50);
		stage.addActor(buttonMoreGame);

		ButtonA buttonPlay = new ButtonA(atlas2.createSprite("buttonCenter", 0), atlas2.createSprite("titlePlay", 1),
				atlas2.createSprite("buttonCenter", 1), atlas2.createSprite("buttonCenter", 1)) {
			@Override
			public void clicked() {
				play();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
			}
		};
		buttonPlay.addHeight(30);
		buttonPlay.setPosition(400, 57);
		buttonPlay.getTitle().setPosition(0, -2);
		stage.addActor(buttonPlay);

		ButtonA buttonRate = new ButtonA(atlas2.createSprite("buttonRight"), atlas2.createSprite("titleRate"), null,
				atlas2.createSprite("buttonLeft", 1)) {
			@Override
			public void clicked() {
				Doodle.showRate();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
			}
		};
		buttonRate.addHeight(30);
		buttonRate.setPosition(650, 50);
		stage.addActor(buttonRate);

		ButtonB buttonSetting = new ButtonB(atlas2.createSprite("buttonSetting", 0), atlas2.createSprite("buttonSetting", 1)) {
			@Override
			public void clicked() {
				dialogSetting.addDialog();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
			}
		};
		buttonSetting.addSize(10, 20);
		buttonSetting.setPosition(746, 446);
		stage.addActor(buttonSetting);

		// Starts non-touchable so the menu works normally; a dialog's addDialog turns it on.
		underDialog = new Actor();
		underDialog.setSize(800, 480);
		underDialog.setTouchable(Touchable.disabled);
		stage.addActor(underDialog);

		// Each dialog constructor reads atlas2 and atlas3 and some also reference underDialog, so
		// they must be created after initAtlas and after underDialog exists.
		dialogSetting = new DialogSetting();
		stage.addActor(dialogSetting);
		dialogExit = new DialogExit();
		stage.addActor(dialogExit);
		dialogExit2 = new DialogExit2();
		stage.addActor(dialogExit2);
		dialogDaily = new DialogDaily();
		stage.addActor(dialogDaily);

		setBackListener(backListener);

		// Created after the dialogs so it draws above them; initDaily and play query it, so it
		// must exist before either runs.
		help = new Help(this);
		stage.addActor(help);

		setBackable(true);

		checkBillingResult();

		// The stage now receives all input, and catching the back key keeps the platform from
		// handling Back itself, so backListener sees it.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * A day value of -1 means no daily dialog; otherwise it opens only when help also allows it.
	 * This runs once per scene construction.
	 */
	private void initDaily() {
		if (DataProfile.getProfile().getDay() != -1 && help.allowDaily()) {
			dialogDaily.addDialog();
		}
	}

	/**
	 * When the profile asks for it, shows the full-screen-small view once here and then reports to
	 * the profile that it was shown.
	 */
	private void initFullScreenSmallMain() {
		if (DataProfile.getProfile().needFullScreenSmallMain()) {
			Doodle.showFullScreenSmall();
			DataProfile.getProfile().showFullScreenSmallMain();
		}
	}

	/**
	 * A null result means nothing to credit. Increments of 1000 or more go to money and smaller
	 * ones to gems, so 5000 adds money and 50 adds gems. The adFree flag is applied separately,
	 * whatever the increment.
	 */
	private void checkBillingResult() {
		Doodle.BillingResult.Result result = Doodle.getBillingResult().getResult();
		if (result != null) {
			if (result.increment >= 1000) {
				DataProfile.getProfile().increaseAndSaveMoney(result.increment);
			} else {
				DataProfile.getProfile().increaseAndSaveGem(result.increment);
			}
			if (result.adFree) {
				Doodle.setAdFree();
			}
		}
	}

	/**
	 * When help needs the demo level, it is prepared with level 0 and the game goes straight to
	 * play; otherwise it goes to the stage-select transition.
	 */
	private void play() {
		if (help.needDemoLevel()) {
			help.nextLevel(0);
			help.setDemoLevel();
			TransformScene.mainToPlay();
		} else {
			TransformScene.mainToStage();
		}
	}

	/**
	 * Five-day bonus row built once from the profile's current day. Days before it get a check
	 * mark, the current day gets a claim button and later days get neither. Claiming on day 5
	 * leads to the spin scene; on other days the claim button is swapped for a check mark in
	 * place.
	 */
	public class DialogDaily extends Group {
		private SpriteActor button;
		private SpriteActor buttonTitle;
		private SpriteActor nextRight;

		public DialogDaily() {
			initDialog();
			init();
		}

		private void initDialog() {
			// Starts hidden; addDialog makes it visible and fades it in from alpha 0.
			setVisible(false);
			setSize(800, 480);
			// The origin at the centre makes the 1.1 pop scaling in addDialog and removeDialog
			// grow around the screen centre.
			setOrigin(400, 240);

			SpriteActor imageBlack = new SpriteActor(atlas2.createSprite("black"));
			imageBlack.setScaleX(400);
			imageBlack.setScaleY(240);
			addActor(imageBlack);

			SpriteActor imageDialog = new SpriteActor(atlas2.createSprite("dialog"));
			imageDialog.setAnchorPoint(0.5f, 0.5f);
			imageDialog.setPosition(400, 240);

			addActor(imageDialog);
		}

		private void init() {
			// Read once here, so a day change after construction is not reflected until a new
			// SceneMain is built.
			int nowDay = DataProfile.getProfile().getDay();

			SpriteActor buttonExit = new SpriteActor(atlas3.createSprite("buttonExit"));
			buttonExit.setAnchorPoint(0.5f, 0.5f);
			buttonExit.setPosition(735, 420);
			buttonExit.addSize(50, 50);
			buttonExit.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonTemp) {
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
					// Closing is allowed only once the fade-in has finished; a tap during the open
					// animation only plays the sound.
					if (dialogDaily.getColor().a > 0.99f) {
						dialogDaily.removeDialog();
					}
					return true;
				}
			});

			addActor(buttonExit);

			float x0 = 400;
			float y0 = 373;

			// Four copies of one sprite share the anchor (1,0) at (400,373); the negative scales
			// mirror them horizontally and vertically around that point to form the header behind
			// the title.
			SpriteActor underLu = new SpriteActor(atlas3.createSprite("underRed"));
			underLu.setAnchorPoint(1, 0);
			underLu.setPosition(x0, y0);

			addActor(underLu);

			SpriteActor underLd = new SpriteActor(atlas3.createSprite("underRed"));
			underLd.setAnchorPoint(1, 0);
			underLd.setPosition(x0, y0);
			underLd.setScale(1, -1);

			addActor(underLd);

			SpriteActor underRu = new SpriteActor(atlas3.createSprite("underRed"));
			underRu.setAnchorPoint(1, 0);
			underRu.setPosition(x0, y0);
			underRu.setScale(-1, 1);

			addActor(underRu);

			SpriteActor underRd = new SpriteActor(atlas3.createSprite("underRed"));
			underRd.setAnchorPoint(1, 0);
			underRd.setPosition(x0, y0);
			underRd.setScale(-1, -1);

			addActor(underRd);

			// Slot centres are x1 + i*dis, so the five columns sit at x = 136, 268, 400, 532 and
			// 664, all on y = 210.
			float x1 = 136;
			float y1 = 210;
			float dis = 132;

			for (int i = 0; i < 5; i++) {
				float x = x1 + i * dis;
				float y = y1;

				SpriteActor underShow = new SpriteActor(atlas3.createSprite("underShow"));
				underShow.setAnchorPoint(0.5f, 0.5f);
				underShow.setPosition(x, y);

				addActor(underShow);

				SpriteActor titleDay = new SpriteActor(atlas3.createSprite("titleDay"));
				titleDay.setAnchorPoint(0.5f, 0.5f);
				titleDay.setPosition(x - 10, 87 + y);

				addActor(titleDay);

				SpriteActor number = new SpriteActor(atlas3.createSprite("number", i + 1));
				number.setAnchorPoint(0.5f, 0.5f);
				number.setPosition(30 + x, 87 + y);

				addActor(number);

				// For example, with nowDay 3, slots 1 and 2 get check marks, slot 3 gets the claim
				// button and slots 4 and 5 get nothing. With nowDay 0 or above 5, no claim button
				// is created.
				if ((i + 1) < nowDay) {
					SpriteActor right = new SpriteActor(atlas3.createSprite("right"));
					right.setAnchorPoint(0.5f, 0.5f);
					right.setPosition(x, y - 108);

					addActor(right);
				} else if ((i + 1) == nowDay) {
					button = new SpriteActor(atlas3.createSprite("buttonClaim"));
					button.setAnchorPoint(0.5f, 0.5f);
					button.setPosition(x, y - 108);
					button.addSize(30, 30);

					// The day 5 claim credits the bonus and leaves for the spin scene; the button
					// is not removed because the scene changes.
					if (nowDay == 5) {
						button.addListener(new InputListener() {
							@Override
							public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonTemp) {
								DataProfile.getProfile().getDailyBonus();
								TransformScene.mainToSpin();
								DataSoundManager.getData().playSound(DataSoundManager.SOUND_UNLOCK);
								return true;
							}
						});

						// The title is not touchable so taps on it fall through to the claim
						// button below.
						buttonTitle = new SpriteActor(atlas3.createSprite("titleSpin"));
						buttonTitle.setAnchorPoint(0.5f, 0.5f);
						buttonTitle.setPosition(x, y - 108);
						buttonTitle.setTouchable(Touchable.disabled);
					} else {
						// Removing the button after the first tap stops the bonus from being
						// claimed twice in this dialog. nextRight is added in the same spot to
						// show the day as done.
						button.addListener(new InputListener() {
							@Override
							public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonTemp) {
								DataProfile.getProfile().getDailyBonus();
								button.remove();
								buttonTitle.remove();
								addActor(nextRight);
								DataSoundManager.getData().playSound(DataSoundManager.SOUND_UNLOCK);
								return true;
							}
						});

						buttonTitle = new SpriteActor(atlas3.createSprite("titleClaim"));
						buttonTitle.setAnchorPoint(0.5f, 0.5f);
						buttonTitle.setPosition(x, y - 108);
						buttonTitle.setTouchable(Touchable.disabled);
					}

					addActor(button);
					addActor(buttonTitle);

					// Created but not added here; only the non-final claim listener adds it.
					nextRight = new SpriteActor(atlas3.createSprite("right"));
					nextRight.setAnchorPoint(0.5f, 0.5f);
					nextRight.setPosition(x, y - 108);
				}
			}

			// Index 4 holds the spin picture for day 5; indexes 0 to 3 hold money pictures whose
			// amounts come from DataProfile.dailyMoney.
			SpriteActor[] contents = new SpriteActor[5];

			contents[4] = new SpriteActor(atlas3.createSprite("showSpin"));
			contents[4].setPosition(4 * dis + x1, y1);
			contents[4].setAnchorPoint(0.5f, 0.5f);
			contents[4].setTouchable(Touchable.disabled);

			addActor(contents[4]);

			for (int i = 0; i < 4; i++) {
				float x = x1 + i * dis;
				float y = y1;

				contents[i] = new SpriteActor(atlas2.createSprite("storeMoney", i));
				contents[i].setPosition(x, y);
				contents[i].setAnchorPoint(0.5f, 0.5f);
				contents[i].setTouchable(Touchable.disabled);

				addActor(contents[i]);

				SpriteActor underMoney = new SpriteActor(atlas2.createSprite("underDollar"));
				underMoney.setAnchorPoint(0.5f, 0.5f);
				underMoney.setPosition(x, y - 44);
				underMoney.setTouchable(Touchable.disabled);

				addActor(underMoney);
			}

			// Only the fourth money picture is shrunk to 0.8.
			contents[3].setScale(0.8f);

			Label.LabelStyle styleTitle = new Label.LabelStyle(font32, Color.WHITE);

			Label labelTitle = new Label("DAILY BONUS", styleTitle);
			// Subtracting half the preferred width centres the title on x0 = 400; the vertical
			// term places it around the header centre y0.
			labelTitle.setPosition(x0 - labelTitle.getPrefWidth() / 2, font32.getDescent() + y0 - font32.getCapHeight() / 2);
			labelTitle.setTouchable(Touchable.disabled);

			addActor(labelTitle);

			Label.LabelStyle styleExplanation = new Label.LabelStyle(font24, Color.WHITE);

			Label labelExplanation = new Label("Come back everyday and win a FREE spin on the 5th day to get special bonus!", styleExplanation);
			// Centred on x = 400 the same way; the text is not wrapped, so its full width is used.
			labelExplanation.setPosition(400 - labelExplanation.getPrefWidth() / 2, 319 + font24.getDescent());
			labelExplanation.setTouchable(Touchable.disabled);

			addActor(labelExplanation);

			Label.LabelStyle styleMoney = new Label.LabelStyle(font24, Color.WHITE);

			for (int i = 0; i < 4; i++) {
				float x = x1 + i * dis;
				float y = y1;

				// Reads indexes 0 to 3, so dailyMoney must hold at least four entries.
				Label labelMoney = new Label("$ " + DataProfile.dailyMoney[i], styleMoney);
				labelMoney.setPosition(x - labelMoney.getPrefWidth() / 2, y - 53 + font24.getDescent());
				labelMoney.setTouchable(Touchable.disabled);

				addActor(labelMoney);
			}
		}

		/**
		 * Clearing actions first cancels any remove animation still running. The group starts
		 * invisible to touch at alpha 0; after a 0.2s delay it pops to 1.1 and back over 0.2s
		 * while fading in over 0.1s, and only then becomes touchable, about 0.4s after the call.
		 */
		public void addDialog() {
			clearActions();
			addAction(Actions.sequence(
					Actions.delay(0.2f),
					Actions.parallel(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f)), Actions.alpha(1,
							0.1f)), Actions.touchable(Touchable.enabled)));
			getColor().a = 0;
			setVisible(true);
			setTouchable(Touchable.disabled);
			underDialog.setTouchable(Touchable.enabled);
		}

		/**
		 * Touch is cut off at once so a second tap cannot start another close. The pop runs 0.2s,
		 * then the group hides and underDialog is disabled; the alpha fade runs from 0.1s to 0.2s
		 * alongside it.
		 */
		public void removeDialog() {
			clearActions();
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.visible(false), Actions
					.addAction(Actions.touchable(Touchable.disabled), underDialog)));
			addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0, 0.1f)));
			setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Exit confirmation with Yes (leave to the end scene), More Games and No (close). Opening it
	 * also shows a feature view once the pop animation ends, and closing it closes that view.
	 */
	public class DialogExit2 extends Group {
		public DialogExit2() {
			initDialog();
			init();
		}

		private void initDialog() {
			setVisible(false);
			setSize(800, 480);
			setOrigin(400, 240);

			SpriteActor imageBlack = new SpriteActor(atlas2.createSprite("black"));
			imageBlack.setScaleX(400);
			imageBlack.setScaleY(240);
			addActor(imageBlack);

			SpriteActor imageDialog = new SpriteActor(atlas2.createSprite("dialog"));
			imageDialog.setAnchorPoint(0.5f, 0.5f);
			imageDialog.setPosition(400, 240);

			addActor(imageDialog);
		}

		private void init() {
			ButtonD buttonYes = new ButtonD(atlas2.createSprite("buttonLeft", 0), atlas2.createSprite("titleYes"),
					atlas2.createSprite("buttonLeft", 1), null) {

				@Override
				public void clicked() {
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
					TransformScene.mainToEnd();
				}
			};
			buttonYes.addHeight(30);
			buttonYes.setPosition(185, 110);
			buttonYes.setScale(0.88f);

			addActor(buttonYes);

			ButtonD buttonMoreGame = new ButtonD(atlas2.createSprite("buttonCenter", 0), atlas2.createSprite("titleMoreGame"),
					atlas2.createSprite("buttonCenter", 1), atlas2.createSprite("buttonCenter", 1)) {

				@Override
				public void clicked() {
					Doodle.showMoreGame();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			buttonMoreGame.addHeight(30);
			buttonMoreGame.setPosition(400, 117);
			buttonMoreGame.setScale(0.88f);
			buttonMoreGame.getTitle().setPosition(0, -2);

			addActor(buttonMoreGame);

			ButtonD buttonNo = new ButtonD(atlas2.createSprite("buttonRight"), atlas2.createSprite("titleNo"), null,
					atlas2.createSprite("buttonLeft", 1)) {

				@Override
				public void clicked() {
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
					// Closes only once fully faded in, matching the back key behaviour.
					if (dialogExit2.getColor().a > 0.99f) {
						dialogExit2.removeDialog();
					}
				}
			};
			buttonNo.addHeight(30);
			buttonNo.setPosition(615, 110);
			buttonNo.setScale(0.88f);

			addActor(buttonNo);

			// The nine-patch keeps its 12/12/9/9 border edges unscaled while the middle is
			// stretched to 410 by 90.
			NinePatch nine = new NinePatch(atlas3.createSprite("underExit"), 12, 12, 9, 9);
			nine.setMiddleWidth(410);
			nine.setMiddleHeight(90);

			Image border = new Image(nine);
			border.setPosition(185, 205);

			addActor(border);

			SpriteActor labe = new SpriteActor(atlas3.createSprite("labelExit"));
			labe.setAnchorPoint(0.5f, 0.5f);
			labe.setPosition(400, 257);

			addActor(labe);
		}

		public void addDialog() {
			clearActions();
			// The feature view is requested only after the 0.2s pop ends and touch is enabled, so
			// it appears with the finished dialog.
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.touchable(Touchable.enabled), Actions.run(new Runnable() {
				@Override
				public void run() {
					Doodle.showFeatureView(71, 69, 738, 155);
				}
			})));
			// Runs alongside the pop rather than after it, so the fade-in is done halfway through
			// the scaling.
			addAction(Actions.alpha(1, 0.1f));
			getColor().a = 0;
			setVisible(true);
			setTouchable(Touchable.disabled);
			underDialog.setTouchable(Touchable.enabled);
		}

		public void removeDialog() {
			clearActions();
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.visible(false), Actions
					.addAction(Actions.touchable(Touchable.disabled), underDialog)));
			addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0, 0.1f)));
			setTouchable(Touchable.disabled);
			// Called at the start of the close, not after the animation, so the feature view goes
			// away at once.
			Doodle.closeFeatureView();
		}
	}

	/**
	 * Exit confirmation without animation: visibility and underDialog are switched on and off at
	 * once. Its controls start near the bottom of the screen and are moved up if the
	 * full-screen-small view reports back.
	 */
	public class DialogExit extends Group {
		private ButtonD yes;
		private ButtonD more;
		private ButtonD no;
		private Image border;
		private SpriteActor label;

		public DialogExit() {
			initDialog();
			init();
		}

		private void initDialog() {
			setVisible(false);
			setSize(800, 480);
			setOrigin(400, 240);

			SpriteActor imageBlack = new SpriteActor(atlas2.createSprite("black"));
			imageBlack.setScaleX(400);
			imageBlack.setScaleY(240);
			addActor(imageBlack);
		}

		private void init() {
			yes = new ButtonD(atlas2.createSprite("buttonLeft", 0), atlas2.createSprite("titleYes"), atlas2.createSprite("buttonLeft", 1),
					null) {
				@Override
				public void clicked() {
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
					TransformScene.mainToEnd();
				}
			};
			yes.addHeight(30);
			yes.setPosition(185, 40);
			yes.setScale(0.88f);
			addActor(yes);

			more = new ButtonD(atlas2.createSprite("buttonCenter", 0), atlas2.createSprite("titleMoreGame"),
					atlas2.createSprite("buttonCenter", 1), atlas2.createSprite("buttonCenter", 1)) {
				@Override
				public void clicked() {
					Doodle.showMoreGame();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			more.addHeight(30);
			more.setPosition(400, 47);
			more.setScale(0.88f);
			more.getTitle().setPosition(0, -2);
			addActor(more);

			no = new ButtonD(atlas2.createSprite("buttonRight"), atlas2.createSprite("titleNo"), null, atlas2.createSprite("buttonLeft", 1)) {
				@Override
				public void clicked() {
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
					if (dialogExit.getColor().a > 0.99f) {
						dialogExit.removeDialog();
					}
				}
			};
			no.addHeight(30);
			no.setPosition(615, 40);
			no.setScale(0.88f);
			addActor(no);

			NinePatch nine = new NinePatch(atlas3.createSprite("underExit"), 12, 12, 9, 9);
			nine.setMiddleWidth(410);
			nine.setMiddleHeight(70);

			border = new Image(nine);
			border.setPosition(185, 390);
			addActor(border);

			label = new SpriteActor(atlas3.createSprite("labelExit"));
			label.setAnchorPoint(0.5f, 0.5f);
			label.setPosition(400, 432);
			addActor(label);
		}

		/**
		 * Positions are reset every time because an earlier listener run may have left the
		 * controls in the raised layout.
		 */
		public void addDialog() {
			setVisible(true);
			underDialog.setTouchable(Touchable.enabled);

			yes.setPosition(185, 40);
			more.setPosition(400, 47);
			no.setPosition(615, 40);
			border.setPosition(185, 390);
			label.setPosition(400, 432);

			// When showFullScreenSmallExit returns true, the runnable lifts the layout: buttons
			// move from y 40 to 160 (47 to 167 for the middle one), the border from 390 to 215 and
			// the label from 432 to 257. When it returns false, the bottom layout stays.
			if (Doodle.showFullScreenSmallExit()) {
				Doodle.setFullScreenSmallListener(new Runnable() {
					@Override
					public void run() {
						yes.setPosition(185, 160);
						more.setPosition(400, 167);
						no.setPosition(615, 160);
						border.setPosition(185, 215);
						label.setPosition(400, 257);
					}
				});
			}
		}

		/**
		 * Hides at once and also closes the full-screen-small view, which backListener relies on
		 * when it closes this dialog.
		 */
		public void removeDialog() {
			setVisible(false);
			underDialog.setTouchable(Touchable.disabled);
			Doodle.closeFullScreenSmall();
		}
	}

	/**
	 * Settings panel with two hold-to-step volume bars, a sound on/off switch and a defaults
	 * button. Values go to DataSoundManager as they change and are saved when the panel closes.
	 */
	public class DialogSetting extends Group {
		private SoundSwitch soundSwitch;
		private BarSound sound, music;

		public DialogSetting() {
			initDialog();
			init();
		}

		private void initDialog() {
			setVisible(false);
			setSize(800, 480);
			setOrigin(400, 240);

			SpriteActor imageBlack = new SpriteActor(atlas2.createSprite("black"));
			imageBlack.setScaleX(400);
			imageBlack.setScaleY(240);

			addActor(imageBlack);

			SpriteActor imageDialog = new SpriteActor(atlas2.createSprite("dialog"));
			imageDialog.setAnchorPoint(0.5f, 0.5f);
			imageDialog.setPosition(400, 240);

			addActor(imageDialog);

			ButtonA buttonBack = new ButtonA(atlas2.createSprite("buttonBack", 0), atlas2.createSprite("titleBack"),
					atlas2.createSprite("buttonBack", 1), null) {
				@Override
				public void clicked() {
					removeDialog();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_BACK);
				}
			};
			buttonBack.addSize(20, 20);
			buttonBack.setPosition(125, 380);
			addActor(buttonBack);
		}

		private void init() {
			Label.LabelStyle styleTitle = new Label.LabelStyle(font20, Color.WHITE);

			Label labelfade = new Label("SOUND VOLUME", styleTitle);
			labelfade.setPosition(104, 298);

			Label labelEffect = new Label("MUSIC VOLUME", styleTitle);
			labelEffect.setPosition(104, 236);

			Label labelPermission = new Label("MUTE ALL SOUND ?", styleTitle);
			labelPermission.setPosition(104, 175);

			Label.LabelStyle styletitle2 = new Label.LabelStyle(font32, Color.RED);

			Label labelResume = new Label("SOUND", styletitle2);
			labelResume.setPosition(632, 368);

			Label.LabelStyle stylevalue = new Label.LabelStyle(font16, Color.WHITE);

			// alignment 16: right-aligned
			Label soundValue = new Label("123", stylevalue);
			// The placeholder text is replaced when sound.update runs below.
			soundValue.setPosition(480, 301);
			soundValue.setAlignment(16);
			soundValue.setWidth(50);

			Label effectValue = new Label("", stylevalue);
			effectValue.setPosition(480, 246);
			effectValue.setAlignment(16);
			effectValue.setWidth(50);

			// update calls valueTo, so this override forwards each accepted value to the sound
			// volume; the first update below also writes the current volume back unchanged.
			sound = new BarSound(soundValue) {
				@Override
				public void valueTo(float setValue) {
					DataSoundManager.getData().setSoundVolume(setValue);
				};
			};
			sound.setPosition(350, 312);
			sound.update(DataSoundManager.getData().getSoundVolume());
			addActor(sound);

			music = new BarSound(effectValue) {
				@Override
				public void valueTo(float setValue) {
					DataSoundManager.getData().setMusicVolume(setValue);
				};
			};
			music.setPosition(350, 247);
			music.update(DataSoundManager.getData().getMusicVolume());
			addActor(music);

			soundSwitch = new SoundSwitch();
			soundSwitch.addSize(20, 20);
			// The switch is centre-anchored (see hit), so this point is its centre, not its
			// corner.
			soundSwitch.setPosition(512 + 1, 190 + 0);
			addActor(soundSwitch);

			// After the data reset, both bars and the switch are re-read because each keeps its
			// own copy of the value it shows.
			ButtonB buttonDefaults = new ButtonB(atlas2.createSprite("buttonDefaults", 0), atlas2.createSprite("buttonDefaults", 1)) {
				@Override
				public void clicked() {
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
					DataSoundManager.getData().setDefault();
					sound.update(DataSoundManager.getData().getSoundVolume());
					music.update(DataSoundManager.getData().getMusicVolume());
					soundSwitch.read();
				}
			};
			buttonDefaults.addSize(20, 20);
			buttonDefaults.setPosition(400, 111);
			addActor(buttonDefaults);

			// Labels are added after the bars and switch so they draw on top of them.
			addActor(labelfade);
			addActor(labelEffect);
			addActor(labelPermission);
			addActor(labelResume);
			addActor(soundValue);
			addActor(effectValue);
		}

		public void addDialog() {
			clearActions();
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.touchable(Touchable.enabled)));
			addAction(Actions.alpha(1, 0.1f));
			getColor().a = 0;
			setVisible(true);
			setTouchable(Touchable.disabled);
			underDialog.setTouchable(Touchable.enabled);
		}

		/**
		 * Saving happens here, so volume and switch changes are only saved when the panel is
		 * closed through this method (the Back button and the back key both use it).
		 */
		public void removeDialog() {
			clearActions();
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.visible(false), Actions
					.addAction(Actions.touchable(Touchable.disabled), underDialog)));
			addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0, 0.1f)));
			setTouchable(Touchable.disabled);
			DataSoundManager.getData().save();
		}

		/**
		 * Two sprites are swapped in and out of the group; curId 0 shows the sound-on image and
		 * means the switch is on, and 1 means off. touchIn and touchOut flip the image for press
		 * feedback, and a click flips it and writes the shown state to the data.
		 */
		public class SoundSwitch extends Group {
			private SpriteActor[] sprs = new SpriteActor[2];
			private int curId;

			public SoundSwitch() {
				// With transform off, children draw at the group's position without the group's
				// scale or rotation.
				setTransform(false);

				sprs[0] = new SpriteActor(atlas2.createSprite("buttonSoundOn", 0));
				sprs[0].setAnchorPoint(0.5f, 0.5f);
				sprs[0].setTouchable(Touchable.disabled);

				sprs[1] = new SpriteActor(atlas2.createSprite("buttonSoundOn", 1));
				sprs[1].setAnchorPoint(0.5f, 0.5f);
				sprs[1].setTouchable(Touchable.disabled);

				// The size comes from the first sprite; addSize later only widens the hit area
				// used by hit.
				setSize(sprs[0].getWidth(), sprs[0].getHeight());

				addListener(new ClickListener() {
					@Override
					public void touchIn() {
						switchSprite();
					}

					@Override
					public void touchOut() {
						switchSprite();
					}

					@Override
					public void clicked() {
						switchSprite();
						write();
					}
				});

				read();
			}

			/**
			 * Toggles curId between 0 and 1 and shows only the matching sprite.
			 */
			public void switchSprite() {
				sprs[curId].remove();
				curId = (curId + 1) % 2;
				addActor(sprs[curId]);
			}

			/**
			 * The first call comes from the constructor, before either sprite has a parent, so the
			 * remove just does nothing.
			 */
			public void read() {
				sprs[curId].remove();
				curId = DataSoundManager.getData().getSwitch() ? 0 : 1;
				addActor(sprs[curId]);
			}

			/**
			 * The sound is played after the switch is stored, so when sound has just been turned
			 * off the new setting is already in place.
			 */
			public void write() {
				if (curId == 0) {
					DataSoundManager.getData().setSwitch(true);
				} else {
					 DataSoundManager.getData().setSwitch(false);
				}
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
			}

			@Override
			public Actor hit(float x, float y, boolean touchable) {
				return x > -getWidth() / 2 && x < getWidth() / 2 && y > -getHeight() / 2 && y < getHeight() / 2 ? this : null;
			}

			public void addSize(float wadd, float hadd) {
				setSize(getWidth() + wadd, getHeight() + hadd);
			}
		}

		/**
		 * Volume bar holding a value from 0 to 1. Holding minus or plus steps it by 0.01 every
		 * 0.05s until release, and each accepted step updates the fill, the percent label and
		 * valueTo.
		 */
		public class BarSound extends Group {
			private float value;
			private Label number;
			private SpriteActor bar1;
			private final float intervalTime = 0.05f;
			private final float intervalValue = 0.01f;
			private float addValue;
			private float nextTime;

			public BarSound(Label number) {
				setTransform(false);

				this.number = number;

				SpriteActor buttonSub = new SpriteActor(atlas2.createSprite("buttonSub"));
				buttonSub.addSize(29, 29);
				buttonSub.setAnchorPoint(0.5f, 0.5f);
				buttonSub.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonTemp) {
						// Only the first pointer drives the step direction, so a second finger
						// can't override the first.
						if (pointer != 0) {
							return false;
						}
						addValue = -intervalValue;
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						addValue = 0;
					}
				});

				addActor(buttonSub);

				SpriteActor bar0 = new SpriteActor(atlas2.createSprite("barSound", 0));
				bar0.setAnchorPoint(0, 0.5f);
				bar0.setPosition(29, 0);

				addActor(bar0);

				bar1 = new SpriteActor(atlas2.createSprite("barSound", 1));
				bar1.setAnchorPoint(0, 0.5f);
				bar1.setPosition(35, 0);

				addActor(bar1);

				SpriteActor buttonAdd = new SpriteActor(atlas2.createSprite("buttonAdd", 1));
				buttonAdd.addSize(29, 29);
				buttonAdd.setAnchorPoint(0.5f, 0.5f);
				buttonAdd.setPosition(327, 0);
				buttonAdd.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonTemp) {
						if (pointer != 0) {
							return false;
						}
						addValue = intervalValue;
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						addValue = 0;
					}
				});

				addActor(buttonAdd);
			}

			/**
			 * Steps only while a button is held. Adding intervalTime instead of resetting keeps a
			 * steady rate of 20 steps per second even with uneven frames. For example, holding
			 * plus from 0.50 reaches 1.00 after about 50 steps, or 2.5s, and then steps are
			 * refused without a sound.
			 */
			@Override
			public void act(float delta) {
				if (Math.abs(addValue) > 0.0001f) {
					nextTime -= delta;
					if (nextTime <= 0) {
						if (update(value + addValue)) {
							DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
						}
						nextTime += intervalTime;
					}
				}
			}

			public void valueTo(float setValue) {
			}

			/**
			 * Values outside 0 to 1 are refused without changing anything, which stops the hold at
			 * either end. The fill scale is proportional to the value, for example 0.5 gives
			 * 64.25. The label truncates, so 0.375 shows 37%.
			 */
			public boolean update(float value) {
				if (value < 0 || value > 1) {
					return false;
				} else {
					this.value = value;
					bar1.setScaleX(value * 257 / 2);
					number.setText((int) (value * 100) + "%");
					valueTo(value);
					return true;
				}
			}
		}
	}
}
