/*
 * Runs the lucky-spin screen: a ring of 16 prize cells with a highlight that speeds up, runs at
 * top speed for a random time, slows down and stops on a prize. The Spin group's act method drives
 * the highlight each frame and calls endSpin to store the landing index in the profile and show
 * what was won. Cost reads the profile every frame to show either a free spin or a gem price, and
 * the spin button charges that price before starting. Two modal dialogs answer the video
 * callbacks, and the back key closes whichever dialog is fully shown before it leaves the scene.
 */
package com.fenvitia.zombie.game.killer.scenes;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.touchable;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.ButtonA;
import com.fenvitia.zombie.game.killer.base.ButtonB;
import com.fenvitia.zombie.game.killer.base.ButtonVideo;
import com.fenvitia.zombie.game.killer.base.NumberLabel;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.director.TransformScene;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceVideoDialog;

public class SceneSpin extends BaseScene implements InterfaceVideoDialog {

	/**
	 * Indexed like the grid cells. Entries 0 and 8 are bucks amounts, 4 is a gem amount and 12 a
	 * grenade count (see Result.update); every other entry is an item id passed to
	 * DataItem.getItem.
	 */
	public static final int[] prizeType = { 1000, 14, 9, 11, 5, 6, 3, 10, 5000, 15, 12, 7, 3, 8, 0, 13 };

	private TextureAtlas atlas1;
	private TextureAtlas atlas2;
	private TextureAtlas atlas3;
	private TextureAtlas atlas3_gun;
	private TextureAtlas atlas5;
	private BitmapFont font20;
	private BitmapFont font32;
	private LabelStyle style32_red;
	private LabelStyle style32_white;

	private Actor backActor;
	/**
	 * Full-screen blocker that sits above the spin board and below the dialogs. It is made
	 * touchable only while a dialog is open.
	 */
	private Actor underDialog;
	private Dialog dialogVideoUnActive;
	private Dialog dialogVideoSpin;

	/**
	 * initAtlas must run first, because every builder in initStage reads the atlases, fonts and
	 * label styles that it fills in.
	 */
	public SceneSpin() {

		initAtlas();
		initStage();

	}

	private void initAtlas() {
		AssetManager assets = Director.getAssetManager();
		atlas1 = assets.get("background2", TextureAtlas.class);
		atlas2 = assets.get("ui.pack", TextureAtlas.class);
		atlas3 = assets.get("uiSpin.pack", TextureAtlas.class);
		atlas3_gun = assets.get("uiGun.pack", TextureAtlas.class);
		atlas5 = assets.get("uiItem.pack", TextureAtlas.class);
		font20 = AnimationCache.getCache().font_1_20;
		font32 = AnimationCache.getCache().font_1_32;
		style32_red = new LabelStyle(font32, Color.RED);
		style32_white = new LabelStyle(font32, Color.WHITE);

	}

	private void initStage() {

		// back
		stage.addActor(new SpriteActor(atlas1.createSprite("background")));

		ButtonA buttonBack = new ButtonA(atlas2.createSprite("buttonBack"), atlas2.createSprite("titleBack"),
				atlas2.createSprite("buttonBack", 1), null) {

			@Override
			public void clicked() {
				TransformScene.toBack();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_BACK);
			}
		};
		buttonBack.addSize(30, 30);
		buttonBack.setPosition(80, 440);
		stage.addActor(buttonBack);
		// spin
		Spin spin = new Spin();
		stage.addActor(spin);

		ButtonVideo buttonVideo = new ButtonVideo(this, atlas2, atlas3_gun, 2);
		buttonVideo.setPosition(722, 420);
		stage.addActor(buttonVideo);

		// topFrame
		TopFrame topFrame = new TopFrame();
		topFrame.setTouchable(Touchable.disabled);
		stage.addActor(topFrame);

		// dialog
		underDialog = new Actor();
		underDialog.setSize(800, 480);
		underDialog.setTouchable(Touchable.disabled);
		stage.addActor(underDialog);

		dialogVideoUnActive = new DialogVideoUnActive();
		stage.addActor(dialogVideoUnActive);
		dialogVideoSpin = new DialogVideoSpin();
		stage.addActor(dialogVideoSpin);

		// backListerner
		backActor = new Actor();
		backActor.addListener(backListener);
		stage.setKeyboardFocus(backActor);

		// Back is caught so the listener can close a dialog instead of the platform handling the
		// key.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);

	}

	private InputListener backListener = new InputListener() {

		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			boolean flag = false;
			if (keycode == Keys.BACK || keycode == Keys.DEL) {
				// The alpha test accepts only a dialog that has finished fading in. A dialog still
				// fading, or one already closing, is passed over, and the key then falls through
				// to the next branch.
				if (dialogVideoUnActive.isVisible() && dialogVideoUnActive.getColor().a > 0.99f) {
					dialogVideoUnActive.removeDialog();
				} else if (dialogVideoSpin.isVisible() && dialogVideoSpin.getColor().a > 0.99f) {
					dialogVideoSpin.removeDialog();
				} else {
					TransformScene.toBack();
				}
				// Ends any touch in progress so a button held under the closing dialog or old
				// scene fires no late click.
				stage.cancelTouchFocus();
				flag = true;
			}
			return flag;
		}
	};

	@Override
	public void videoUnActive() {
		// Opens the notice that no video is ready yet.
		dialogVideoUnActive.addDialog();

	}

	@Override
	public void videoRewardMoney() {

	}

	@Override
	public void videoRewardGem() {

	}

	@Override
	public void videoRewardSpin() {
		// Only opens the reward dialog; no profile data is changed in this scene.
		dialogVideoSpin.addDialog();

	}

	/**
	 * Shown by videoUnActive. Each label is centred on x = 400 by taking off half its preferred
	 * width.
	 */
	public class DialogVideoUnActive extends Dialog {

		@Override
		protected void init() {
			ButtonA less = new ButtonA(atlas2.createSprite("buttonCenter", 0), atlas3_gun.createSprite("titleOK"),
					atlas2.createSprite("buttonCenter", 1), atlas2.createSprite("buttonCenter", 1)) {
				@Override
				public void clicked() {
					removeDialog();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			less.addHeight(30);
			less.setPosition(400, 110);
			less.getTitle().setPosition(0, -2);
			addActor(less);

			Label label3 = new Label("Sorry", style32_white);
			label3.setPosition(400 - label3.getPrefWidth() / 2, 300);
			addActor(label3);
			Label label1 = new Label("Video is still on its way!", style32_white);
			label1.setPosition(400 - label1.getPrefWidth() / 2, 240);
			addActor(label1);
			Label label2 = new Label("Please wait ...", style32_white);
			label2.setPosition(400 - label2.getPrefWidth() / 2, 180);
			addActor(label2);

		}

	}

	/**
	 * Shown by videoRewardSpin. "Free Spin" and "+1" use fixed x positions, so they stay side by
	 * side rather than being centred.
	 */
	public class DialogVideoSpin extends Dialog {

		@Override
		protected void init() {

			ButtonA less = new ButtonA(atlas2.createSprite("buttonCenter", 0), atlas3_gun.createSprite("titleOK"),
					atlas2.createSprite("buttonCenter", 1), atlas2.createSprite("buttonCenter", 1)) {
				@Override
				public void clicked() {
					removeDialog();
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			less.addHeight(30);
			less.setPosition(400, 110);
			less.getTitle().setPosition(0, -2);
			addActor(less);

			Label label1 = new Label("REWARD", style32_red);
			label1.setPosition(80, 370);
			addActor(label1);
			Label label2 = new Label("Here is the reward for watching", style32_white);
			label2.setPosition(400 - label2.getPrefWidth() / 2, 280);
			addActor(label2);
			Label label4 = new Label("videos", style32_white);
			label4.setPosition(400 - label4.getPrefWidth() / 2, 220);
			addActor(label4);

			Label label3 = new Label("Free Spin", style32_red);
			label3.setPosition(327, 159);
			addActor(label3);
			Label label5 = new Label("+1", style32_red);
			label5.setPosition(447, 159);
			addActor(label5);
		}

	}

	/**
	 * Base for the modal dialogs: a stretched black backdrop and a centred panel, built before the
	 * subclass adds its own content in init. The constructor calls init, an overridable method, so
	 * subclass init runs before the subclass's own field initializers. That is why these
	 * subclasses use only fields of the outer scene.
	 */
	public class Dialog extends Group {

		public Dialog() {

			initDialog();
			init();
		}

		protected void initDialog() {

			setVisible(false);
			setSize(800, 480);
			// The origin is the centre of 800 x 480, so the pop animation scales around the screen
			// centre.
			setOrigin(400, 240);

			SpriteActor black = new SpriteActor(atlas2.createSprite("black"));
			black.setScaleX(400);
			black.setScaleY(240);
			addActor(black);
			SpriteActor background = new SpriteActor(atlas2.createSprite("dialog"));
			background.setAnchorPoint(0.5f, 0.5f);
			background.setPosition(400, 240);
			addActor(background);

		}

		protected void init() {
		}

		protected void reset() {
		}

		/**
		 * The dialog is visible at once but starts at alpha 0 and fades in over 0.1 s. Its own
		 * touchability is turned on only at the end of the 0.2 s scale pop, so a quick tap cannot
		 * hit a button mid-animation. clearActions drops any close animation still running, which
		 * would otherwise hide the dialog again.
		 */
		public void addDialog() {
			reset();
			clearActions();

			addAction(sequence(scaleTo(1.1f, 1.1f, 0.1f), scaleTo(1f, 1f, 0.1f), touchable(Touchable.enabled)));
			addAction(alpha(1, 0.1f));
			getColor().a = 0f;
			setVisible(true);
			setTouchable(Touchable.disabled);
			underDialog.setTouchable(Touchable.enabled);
		}

		/**
		 * Both action chains run in parallel. The scale pop lasts 0.2 s and then hides the dialog
		 * and turns off the blocker, while the fade waits 0.1 s and then drops alpha to 0 over the
		 * next 0.1 s. Touch is disabled at once so a second close tap is ignored.
		 */
		public void removeDialog() {
			clearActions();
			addAction(sequence(scaleTo(1.1f, 1.1f, 0.1f), scaleTo(1f, 1f, 0.1f), visible(false), run(new Runnable() {

				@Override
				public void run() {
				}
			}), Actions.addAction(touchable(Touchable.disabled), underDialog)));
			addAction(sequence(delay(0.1f), alpha(0, 0.1f)));
			setTouchable(Touchable.disabled);
		}

	}

	/**
	 * Decorative border pinned to the four screen edges by anchors. The scene makes it untouchable
	 * so it never swallows touches on the board.
	 */
	public class TopFrame extends Group {

		public TopFrame() {
			setTransform(false);

			SpriteActor top = new SpriteActor(atlas2.createSprite("onUp"));
			top.setAnchorPoint(0.5f, 1f);
			top.setPosition(400, 480);
			addActor(top);
			SpriteActor bot = new SpriteActor(atlas2.createSprite("onDown"));
			bot.setAnchorPoint(0.5f, 0f);
			bot.setPosition(400, 0);
			addActor(bot);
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
	 * Board and spin motion. nowId is a fractional cell position advanced by nowSpeed cells per
	 * second; curId is the whole cell that is lit. The state field moves 1 to 0 to -1: speed up,
	 * then hold at top speed for waitTime, then slow down until the speed drops below SPEED_END.
	 */
	public class Spin extends Group {

		private final float SPEED_START = 3f;
		private final float SPEED_ADD = 5f;
		private final float SPEED_MAX = 14f;
		private final float SPEED_SUB = -3.5f;
		private final float SPEED_END = 1f;
		private final float SPEED_LOOP = 0.5f;

		/**
		 * Cell centres running clockwise: indices 0 to 4 along the top row left to right, 5 to 7
		 * down the right side, 8 to 12 along the bottom right to left, then 13 to 15 up the left
		 * side.
		 */
		private final float[] gridX = { 172, 286, 400, 514, 628, 673, 718, 673, 628, 514, 400, 286, 172, 127, 82, 127 };
		private final float[] gridY = { 410, 410, 410, 410, 410, 319, 228, 137, 46, 46, 46, 46, 46, 137, 228, 319 };
		/**
		 * Arrow positions, one per cell and in the same index order as gridX and gridY.
		 */
		private final float[] arrowX = { 683 - 451, 797 - 451, 911 - 451, 1025 - 451, 1081 - 451, 1128 - 451,
				1128 - 451, 1081 - 451, 1024 - 451, 910 - 451, 796 - 451, 682 - 451, 625 - 451, 579 - 451, 579 - 451,
				625 - 451 };
		private final float[] arrowY = { 428 - 10, 428 - 10, 428 - 10, 428 - 10, 385 - 10, 293 - 10, 201 - 10,
				109 - 10, 65 - 10, 65 - 10, 65 - 10, 65 - 10, 109 - 10, 201 - 10, 293 - 10, 385 - 10 };

		private float nowId;
		private float nowSpeed;
		private float waitTime;
		private int state;// 1 speeding up, 0 full speed, -1 slowing down

		private Grid[] grids;
		private Arrow[] arrows;
		private boolean spining;
		private int curId;
		private Show show;
		private Cost cost;
		private Result result;

		public Spin() {
			grids = new Grid[16];
			arrows = new Arrow[16];
			spining = false;

			setTransform(false);
			SpriteActor spine = new SpriteActor(atlas3.createSprite("underSpin"));
			spine.setPosition(0, 18);
			spine.setTouchable(Touchable.disabled);
			addActor(spine);

			for (int i = 0; i < gridX.length; i++) {
				grids[i] = new Grid(i);
				grids[i].setPosition(gridX[i], gridY[i]);
				grids[i].setTouchable(Touchable.disabled);
				addActor(grids[i]);

				arrows[i] = new Arrow(i);
				arrows[i].setPosition(arrowX[i], arrowY[i]);
				arrows[i].setTouchable(Touchable.disabled);
				addActor(arrows[i]);

			}

			ButtonB buttonSpin = new ButtonB(atlas3.createSprite("buttonSpin", 0), atlas3.createSprite("buttonSpin", 1)) {

				@Override
				public void clicked() {

					// Reads the price from cost, whose number is refreshed every frame.
					int nowGem = DataProfile.getProfile().getgem();
					int costGem = cost.getCost();

					// cost holds the value from the last update, which runs every frame, so it
					// matches the label on screen. With too few gems, the store opens on its gem tab
					// before switching to the store.
					if (costGem > nowGem) {			
						DataUI.getInstance().curStoreLabel = DataUI.LABEL_GEM;
						TransformScene.toStore();
					} else {
						// A price of 0 is the free spin, so no gems are taken.
						if (costGem>0) {
							DataProfile.getProfile().reduceAndSaveGem(costGem);
							startSpin();
							DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
						} else {
							startSpin();
							DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
						}
					}

				}
			};
			buttonSpin.addSize(30, 30);
			buttonSpin.setPosition(400, 112);
			
			
			
			
			addActor(buttonSpin);
			
			show = new Show();
			addActor(show);
			
			cost = new Cost();
			cost.update();
			
			// The origin is the spin button's own position (400, 112), so the endless 1 s grow and
			// 1 s shrink pulse stays centred on the button and its price. Adding buttonSpin here
			// moves it out of Spin, since a scene2d actor has only one parent.
			Group groupT = new Group();
			groupT.setOrigin(400, 112);
			groupT.addAction(repeat(-1, sequence(scaleTo(1.05f, 1.05f, 1f),scaleTo(1, 1, 1f))));
			groupT.addActor(buttonSpin);
			groupT.addActor(cost);
			addActor(groupT);
			
			
			
			result=new Result();
			addActor(result);

	
			
			setCur(0);

		}

		private void setCur(int i) {
			grids[i].setChoose(true);
			show.setId(i);
			curId=i;
		}

		private void changeCur() {
			// Moves the highlight one cell, wrapping from 15 to 0.
			int next = (curId + 1) % 16;
			grids[next].setChoose(true);
			grids[curId].setChoose(false);
			show.setId(next);
			curId=next;
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
		}

		/**
		 * Turns off all touch and drops keyboard focus, so neither another spin nor the back key
		 * can interrupt the run. waitTime is the random part of the result: 0.5 * 16 / 14 ≈ 0.571
		 * s, plus a random fraction of 16 / 14 ≈ 1.143 s, at full speed. At 14 cells per second
		 * that is 8 to 24 extra cells.
		 */
		private void startSpin() {
			stage.getRoot().setTouchable(Touchable.disabled);
			stage.setKeyboardFocus(null);
			result.reset();
			spining = true;
			nowId = curId;
			nowSpeed = SPEED_START;
			state = 1;
			// Worked example: a random value of 0.5 gives 0.571 + 0.571 = 1.143 s, so the
			// highlight travels 16 cells before braking starts.
			waitTime=SPEED_LOOP * 16 / SPEED_MAX +Director.getRandom().nextFloat()* (SPEED_END/SPEED_MAX)*16;
		}

		/**
		 * curId is the landing cell. It is stored in the profile before cost.update reads the
		 * profile again, so the price shown next reflects this spin.
		 */
		private void endSpin() {
			
			DataProfile.getProfile().setSpinResult(curId);
			result.update(curId);
			cost.update();
			
		
		
			stage.getRoot().setTouchable(Touchable.enabled);
			stage.setKeyboardFocus(backActor);
			spining = false;
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_LEVELUP);
		}

		@Override
		public void act(float delta) {
			super.act(delta);

			if (spining) {
				// Speeding up at 5 cells per second squared from 3 reaches 14 after 2.2 s. Braking
				// at 3.5 from 14 falls below 1 after about 3.7 s.
				nowId += nowSpeed * delta;

				if (nowId > 16) {
					nowId -= 16;
				} 
				// changeCur steps only one cell per call. If a long frame moves nowId by more than
				// one cell, curId catches up over the next frames.
				if ((int)nowId != curId)  {
					changeCur();
				} 
					
				
				

				if (state > 0) {
					nowSpeed += SPEED_ADD * delta;
					if (nowSpeed > SPEED_MAX) {
						nowSpeed = SPEED_MAX;
						state = 0;
					}
				} else if (state < 0) {
					nowSpeed += SPEED_SUB * delta;
					if (nowSpeed < SPEED_END) {
						// spining is set false inside endSpin, so no further frames run this logic
						// once the speed drops below 1.
						endSpin();
					}
				} else {
					waitTime-=delta;
					if(waitTime<0){
						state=-1;
					}
				}

			}

		}

		
		/**
		 * Text label 40 units above the spin button, centred on its own width.
		 */
		public class Result extends Group {
			
			private Label label;
			public Result() {
				setTransform(false);
				setVisible(false);
				setPosition(400, 112+40);
						
				label=new Label("", new LabelStyle(font20,Color.WHITE));
				addActor(label);
			
			}
			
			public void reset(){
				setVisible(false);
			}
			
			/**
			 * Cells 0, 4, 8 and 12 are shown as an amount; every other cell reads "2" plus the
			 * item name. For example, cell 8 gives "5000 Bucks". The label then blinks twice, off
			 * 0.5 s and on 0.5 s, over 2 s and ends visible.
			 */
			public void update(int id){
				setVisible(true);
				switch (id) {
				case 0:
				case 8:
					label.setText(prizeType[id] + " Bucks");
					break;
				case 4:
					label.setText(prizeType[id] + " Gems");
					break;
				case 12:
					label.setText(prizeType[id] + " Grenades");
					break;
				default:
					label.setText("2 "+DataItem.getItem(prizeType[id]).getName());
					break;
				}
				label.setPosition(-label.getPrefWidth()/2, 0);
				
				clearActions();
				getColor().a=1f;
				addAction(repeat(2, sequence(delay(0.5f),alpha(0, 0),delay(0.5f),alpha(1, 0))));
			}
		}
		
		/**
		 * Price display centred on the spin button. Because act calls update, it follows any
		 * change to the profile's spin id without needing to be told.
		 */
		public class Cost extends Group {

			private SpriteActor freeSpr;
			private SpriteActor play;
			private SpriteActor gem;
			private NumberLabel number;
				
			private int cost;
			
			
			public Cost() {
				setTransform(false);
				setTouchable(Touchable.disabled);
				setPosition(400,112);
				
				
				freeSpr=new SpriteActor(atlas3.createSprite("titleFreeSpin"));
				freeSpr.setAnchorPoint(0.5f, 0.5f);
				addActor(freeSpr);
				
				play=new SpriteActor(atlas2.createSprite("titlePlay",0));
				play.setAnchorPoint(0.5f, 0.5f);
				play.setPosition(-50, 0);
				addActor(play);
				
				gem=new SpriteActor(atlas2.createSprite("gem", 0));
				gem.setAnchorPoint(0.5f, 0.5f);
				gem.setScale(0.7f);
				gem.setPosition(30, 0);
				addActor(gem);
				
				Sprite[] numbers = new Sprite[10];
				for (int i = 0; i < numbers.length; i++) {
					numbers[i] = atlas2.createSprite("number", i);
			
				}
				number = new NumberLabel(numbers, 1);
				number.setPosition(80, -number.getHeight()/2);
				addActor(number);
			}
			@Override
			public void act(float delta) {
				super.act(delta);
				update();
			}
			
			/**
			 * A spin id below 1 means free, with cost 0. Otherwise the price doubles per step: 2
			 * to the power of the spin id, so a spin id of 3 costs 8 gems.
			 */
			public void update(){
				int nowSpin=DataProfile.getProfile().getSpinId();
				if(nowSpin<1){
					//free
					freeSpr.setVisible(true);
					play.setVisible(false);
					gem.setVisible(false);
					number.setVisible(false);
					cost=0;
				}else{
					freeSpr.setVisible(false);
					play.setVisible(true);
					gem.setVisible(true);
					number.setVisible(true);
					cost=(int) Math.pow(2, nowSpin);
					number.setNumber(cost);
				}
			}
			
			
			public int getCost(){
				return cost;
			}
		}
		
		
		/**
		 * Large preview of the lit cell's prize, offset to (404, 254). Cells 0, 4, 8 and 12 use
		 * "show" frames 0 to 3, chosen by index / 4; every other cell shows its item sprite at
		 * 0.75 scale.
		 */
		public class Show extends Group {

			private SpriteActor[] actors = new SpriteActor[16];

			private SpriteActor curActor;
			
			public Show() {
				setTransform(false);
			
				
			
				for (int i = 0; i < prizeType.length; i++) {
					if (i % 4 == 0) {
						actors[i] = new SpriteActor(atlas3.createSprite("show", i / 4));
					} else {
						actors[i] = new SpriteActor(atlas5.createSprite("item", DataItem.getItem(prizeType[i])
								.getId()));

					}
				}

				for (int i = 0; i < actors.length; i++) {
					actors[i].setAnchorPoint(0.5f, 0.5f);
					actors[i].setPosition(actors[i].getX() + 404, actors[i].getY() + 254);
					if (i % 4 != 0 ) {
						actors[i].setScale(0.75f);
					}					
				}
				
			}

			
			/**
			 * Keeps only one preview child: the previous one is detached before the new one is
			 * added.
			 */
			public void setId(int id){
				if(curActor!=null){
					curActor.remove();			
				} 
					
				curActor=actors[id];
			
				addActor(curActor);
			}
			
		}
		
		/**
		 * Two-frame arrow for one cell. Cells 0 to 3 and 8 to 11 use spinArrow frames 0 and 1; the
		 * others use frames 2 and 3. Even cells start on the first frame and odd cells on the
		 * second, so neighbouring arrows alternate.
		 */
		public class Arrow extends Group {
			private SpriteActor[] sprs;
			private int id;

			public Arrow(int index) {
				sprs = new SpriteActor[2];
				setTransform(false);
				for (int i = 0; i < sprs.length; i++) {
					if(index/4==0 ||index/4==2){
						sprs[i] = new SpriteActor(atlas3.createSprite("spinArrow", i));
					}else{
						sprs[i] = new SpriteActor(atlas3.createSprite("spinArrow", i+2));
					}
					
					sprs[i].setAnchorPoint(0.5f, 0.5f);
					addActor(sprs[i]);
				}

				float angle;
				// Cells 4 to 11 turn their arrows 180 degrees; cells 0 to 3 and 12 to 15 keep 0.
				if (index < 4) {
					angle = 0f;
				} else if (index < 8) {
					angle = 180f;
				} else if (index < 12) {
					angle = 180f;
				} else {
					angle = 0f;
				}
				sprs[0].setRotation(angle);
				sprs[1].setRotation(angle);

				id = index % 2;
				if (id==0) {
					sprs[1].setVisible(false);
				} else {
					sprs[0].setVisible(false);
				}
			}

			/**
			 * Flips between the two frames, so exactly one stays visible.
			 */
			public void change() {
				sprs[id].setVisible(false);
				id = (id + 1) % 2;
				sprs[id].setVisible(true);
			}

		}
		/**
		 * One prize cell: the prize sprite chosen by index sits over two border frames. Border 1
		 * marks the lit cell and border 0 marks every other cell.
		 */
		public class Grid extends Group {
			private SpriteActor[] borders;
			private SpriteActor content;

			public Grid(int type) {
				borders = new SpriteActor[2];
				setTransform(false);
				for (int i = 0; i < borders.length; i++) {
					borders[i] = new SpriteActor(atlas3.createSprite("spinBorder", i));
					borders[i].setAnchorPoint(0.5f, 0.5f);
					addActor(borders[i]);
				}

				content = new SpriteActor(atlas3.createSprite("prize", type));
				content.setAnchorPoint(0.5f, 0.5f);
				addActor(content);

				setChoose(false);
			}

			public void setChoose(boolean ch) {
				if (ch) {
					borders[0].setVisible(false);
					borders[1].setVisible(true);
				} else {
					borders[0].setVisible(true);
					borders[1].setVisible(false);
				}
			}

		}

	}

}
