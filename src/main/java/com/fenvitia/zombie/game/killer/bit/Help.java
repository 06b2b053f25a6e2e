/*
 * Drives a step-by-step tutorial overlay on top of each scene. A step number read from DataProfile
 * picks an entry in HELP_TYPE, which decides how setLevel draws the step, and an entry in
 * HELP_INDEX, which picks the row of the region, text, delay or play-hint tables for it. The
 * constructor reads the step, initHelp builds actors only for the scene type and step that match,
 * and setLevel draws the step. Scenes then call the public nextLevel, setNextLevel, saveHelpLevel,
 * setHelpQTE or endHelpQTE with the step they expect, and those calls do nothing when it differs.
 * In a play scene a separate grenade hint is armed at start, shown by updateTime and closed by
 * throwGrenade.
 */
package com.fenvitia.zombie.game.killer.bit;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.CachedLabel;
import com.fenvitia.zombie.game.killer.base.LabelCache;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.play.TierQTE;
import com.fenvitia.zombie.game.killer.scenes.BaseScene;
import com.fenvitia.zombie.game.killer.scenes.SceneEquip;
import com.fenvitia.zombie.game.killer.scenes.SceneLevel;
import com.fenvitia.zombie.game.killer.scenes.SceneMain;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;
import com.fenvitia.zombie.game.killer.scenes.SceneShop;
import com.fenvitia.zombie.game.killer.scenes.SceneStage;

/**
 * A Group whose children are the dark pieces, hand, circle and text bubbles, so hiding the Group
 * hides the whole overlay at once; setHelpNone, the first-play tap and the ammo and grenade steps
 * rely on this.
 */
public class Help extends Group{
	
	/** 无帮助*/
	private static final int TYPE_NONE = 0;
	/** 弹窗帮助 */
	private static final int TYPE_BUTTON = 1;
	/** 延迟帮助 */
	private static final int TYPE_DELAY = 2;
	/** 保存帮助索引 */
	private static final int TYPE_SAVE = 3;
	/** 进入游戏时 */
	private static final int TYPE_PLAY_FIRST = 4;
	/** 购买能源后 */
	private static final int TYPE_PLAY_AMMO = 5;
	/** 结束能源引导时 */
	private static final int TYPE_PLAY_AMMO_END = 6;
	/** 放置物品 */
	private static final int TYPE_PLAY_PLACE = 7;
	private static final int TYPE_PLAY_CLEAR = 7;
	
	/** 记录所有帮助类型 */
	private static final int[] HELP_TYPE = {
		TYPE_BUTTON, TYPE_DELAY, TYPE_PLAY_FIRST, TYPE_DELAY, TYPE_PLAY_AMMO, TYPE_PLAY_AMMO_END,
		TYPE_SAVE, TYPE_PLAY_PLACE, TYPE_BUTTON, TYPE_BUTTON, TYPE_BUTTON, TYPE_BUTTON, TYPE_BUTTON,
		TYPE_BUTTON, TYPE_DELAY, TYPE_BUTTON, TYPE_NONE, TYPE_NONE, TYPE_PLAY_PLACE, TYPE_BUTTON,
		TYPE_NONE, TYPE_SAVE, TYPE_SAVE, TYPE_SAVE, TYPE_SAVE,
	};
	
	/** 记录所有索引 */
	private static final int[] HELP_INDEX = {
		0, 0, 0, 1, 4, -1, -1, -1, 1, 2, 3, 4, 5, 6, 3, 7, -1, -1, 8, 9, -1, -1,
	};
	
	/** 记录所有按钮区域 */
	private static final float[][] HELP_REGIONS = {
		{277, 20, 525, 92}, {26, 23, 273, 77}, {518, 22, 765, 78}, {684, 374, 768, 409}, {336, 193, 470, 238}, {33, 419, 128, 462}, {33, 419, 128, 462},
		{65, 164, 138, 240}, {3, 9, 134, 100}, {686, 105, 801, 139},
	};
	
	/** 记录所有引导文字 */
	private static final String[] HELP_TEXT = {
		"Click to play game", "Click to enter the shop", "Click to buy your first weapon", 
		"Click to equip your weapon", "Tap to equip this weapon", "Go back to shop", "Go back to choose Stage",
		"Click to start your first mission", "Press and Move the item to the scene", "Tap Start to begin",
	};
	
	/** 记录所有文字位置 */
	private static final int[][] HELP_TEXT_XY = {
		{485, 131}, {240, 116}, {323, 115}, {427, 337}, {463, 283}, {189, 377}, {189, 377}, {160, 272}, {280, 80}, {520, 170},
	};
	
	/** 记录所有帮助延时 */
	private static final float[] HELP_DELAY = {
		0.1f, 0.1f, 1, 1,
	};
	
	/** 记录第一次进入游戏后帮助文字 */
	private static final String[] HELP_PLAY_TEXT = {
		"Fire", "Move to adjust aim", "Grenade", null, "Tap to add ammo", null, "Grenade", null, 
	};
	
	/** 记录第一次进入游戏后帮助线段控制点 */
	private static final float[][] HELP_PLAY_XY = {
		{759, 213, 759, 73}, {85, 213, 85, 73}, {525, 230, 525, 145, 645, 145}, null, {519, 350, 519, 438}, null,
		{540, 130, 540, 45, 660, 45}, null,
	};
	/** 记录第一次进入游戏后帮助文字的朝向（right, down） */
	private static final boolean[][] HELP_PLAY_TYPE = {
		{true, true}, {false, true}, {true, true}, null, {true, true}, null, {true, true}, null,
	};
	/** 记录第一次进入游戏后能源暂停区域 */
	private static final float[] HELP_PLAY_AMMO_REGION = {
		532, 434, 672, 468,
	};
	/** 记录手雷引导区域 */
	private static final float[] HELP_PLAY_GREN_REGION = {
		601, 104, 686, 192,
	};
	
	/**
	 * Current tutorial step, written back to the profile on every advance. It indexes HELP_TYPE
	 * and HELP_INDEX directly. For example, step 0 is TYPE_BUTTON with row 0, so the menu shows
	 * 'Click to play game' over region {277, 20, 525, 92}. Step 1 is TYPE_DELAY with row 0, so it
	 * waits HELP_DELAY[0] = 0.1 s before moving on.
	 */
	private int helpLevel;
	
	/**
	 * Holds ui.pack in menu scenes and uiOver.pack in play scenes. Every hint sprite, the dialog
	 * nine-patch included, is cut from it, so an init*Atlas method must run before any actor is
	 * built.
	 */
	private TextureAtlas atlas1;
	/**
	 * Set only by initPlayAtlas; putDialog takes the helpLine connector sprites from it, so
	 * line-drawing hints work only after that call.
	 */
	private TextureAtlas atlas2;
	/**
	 * Eight dark pieces that tile the 800x480 screen around one rectangular hole: indices 0 to 2
	 * run along the bottom, 3 and 4 sit left and right of the hole, and 5 to 7 run along the top.
	 */
	private SpriteActor[] fillRegions = new SpriteActor[8];
	/**
	 * Full-screen actor. It is an empty sprite in menu help and serves as a transparent
	 * screen-wide cover during delays; in the first-play help it is a 60% black layer that takes
	 * the tap ending that step.
	 */
	private SpriteActor fullRegion;
	private SpriteActor circle;
	private SpriteActor finger;
	
	/**
	 * Moving hand for the place-item and QTE steps, built by initPlayPlace or setHelpQTE;
	 * setPlaceItem needs it to exist already.
	 */
	private SpriteActor fingerMove;
	// QTE
	private TierQTE tier;
	
	/**
	 * Owning scene. Back navigation is switched off while a step is shown, and the play-only
	 * methods cast this to ScenePlay, so they must only run from a play scene.
	 */
	private BaseScene scene;
	
	private BitmapFont font24;
	
	/**
	 * Shared by each CachedLabel made for play hints; a new cache is made for each batch and added
	 * after its labels.
	 */
	private LabelCache labelCache;
	
	private LabelStyle style24_w;
	/**
	 * Bubble and text of the current button or place step; setHelpButton removes the old pair
	 * first so steps do not stack.
	 */
	private Image dialog;
	private Label label;
	
	/**
	 * The step is read before initHelp because every branch there depends on it.
	 */
	public Help(BaseScene scene){
		this.scene = scene;
		helpLevel = DataProfile.getProfile().getHelpLevel();
		initHelp();
	}
	
	/**
	 * Only the listed scene and step pairs build anything; for any other step the Group stays
	 * empty and draws nothing. For example, a play scene at step 18 loads the play atlases, builds
	 * the dark pieces and the sliding hand, and setLevel then shows row 8, 'Press and Move the
	 * item to the scene'.
	 */
	private void initHelp(){
		if(scene instanceof SceneMain){
			if (0 == helpLevel) {
				// The atlas and label style must be loaded before initUIHelp cuts sprites and
				// setLevel builds labels.
				initUIAtlas();
				initUIHelp();
				setLevel();
			} else if(7 == helpLevel){
				// Step 7 on the main menu undoes the demo-level setup and saves step 8 without
				// showing anything.
				cancelDemoLevel();
				saveHelpLevel();
			}
		} else if (scene instanceof ScenePlay) {
			if (1 == helpLevel) {
				initPlayAtlas();
				initPlayHelp();
				setLevel();
			} else if (18 == helpLevel) {
				initPlayAtlas();
				initUIHelp();
				initPlayPlace();
				setLevel();
			} else if (21 == helpLevel || 23 == helpLevel){
				// Steps 21 and 23 only load atlases here, so that a later setHelpQTE can cut its
				// hand sprite.
				initPlayAtlas();
			}
			// Runs for every play scene whatever the step; when the grenade hint applies, it
			// rebuilds the shared actors and hides the Group.
			initGrenadeHelp();
		} else if (scene instanceof SceneStage) {
			if(8 == helpLevel){
				// Step 8 on the stage screen resets gun 0 and the money before pointing at row 1,
				// 'Click to enter the shop'.
				clearGunData();
				initUIAtlas();
				initUIHelp();
				setLevel();
			}
		} else if (scene instanceof SceneShop) {
			if (9 == helpLevel || 13 == helpLevel) {
				initUIAtlas();
				initUIHelp();
				setLevel();
			}
		} else if (scene instanceof SceneEquip) {
			if (11 == helpLevel) {
				initUIAtlas();
				initUIHelp();
				setLevel();
			}
		} else if (scene instanceof SceneLevel) {
			if(14 == helpLevel){
				initUIAtlas();
				initUIHelp();
				setLevel();
			}
		}
	}
	
	private void initUIAtlas() {
		AssetManager manager = Director.getAssetManager();
		atlas1 = manager.get("ui.pack", TextureAtlas.class);
		font24 = AnimationCache.getCache().font_1_24;
		style24_w = new LabelStyle(font24, Color.WHITE);
	}
	
	private void initPlayAtlas() {
		AssetManager manager = Director.getAssetManager();
		atlas1 = manager.get("uiOver.pack", TextureAtlas.class);
		atlas2 = manager.get("other.pack", TextureAtlas.class);
		font24 = AnimationCache.getCache().font_1_24;
		style24_w = new LabelStyle(font24, Color.WHITE);
	}
	
	/**
	 * Children are added in draw order: the eight dark pieces first, then the full-screen actor,
	 * and the circle and hand on top. The circle and hand are not touchable, so taps inside the
	 * hole reach the scene's own buttons.
	 */
	private void initUIHelp(){
		// 空白区域
		for(int i = 0; i < fillRegions.length; i ++){
			fillRegions[i] = new SpriteActor(atlas1.createSprite("black"));
			fillRegions[i].getColor().a = 0.6f;
			addActor(fillRegions[i]);
		}
		fullRegion = new SpriteActor();
		fullRegion.setSize(800, 480);
		addActor(fullRegion);
		// 圆圈
		circle = new SpriteActor(atlas1.createSprite("helpCircle"));
		circle.setAnchorPoint(0.5f, 0.5f);
		circle.setTouchable(Touchable.disabled);
		// Loops forever (repeat count -1): the circle grows to 1.4x while fading out over 0.6 s,
		// then snaps back to full size and opacity at once.
		circle.addAction(repeat(-1, sequence(parallel(scaleTo(1.4f, 1.4f, 0.6f), alpha(0, 0.6f)), 
				parallel(scaleTo(1, 1, 0), alpha(1, 0)))));
		addActor(circle);
		// 手指
		finger = new SpriteActor(atlas1.createSprite("helpHand"));
		finger.setAnchorPoint(0.2f, 0.89506173f);
		finger.setTouchable(Touchable.disabled);
		// The hand pulses between 0.9x and 1x, 0.3 s each way, forever.
		finger.addAction(repeat(-1, sequence(scaleTo(0.9f, 0.9f, 0.3f), scaleTo(1.0f, 1.0f, 0.3f))));
		addActor(finger);
	}
	
	/**
	 * Same actors as initUIHelp, except that the full-screen layer is a visible 60% black sprite
	 * added first, so the whole play screen is dimmed.
	 */
	private void initPlayHelp(){
		// 全屏空白控制区域
		fullRegion = new SpriteActor(atlas1.createSprite("black"));
		fullRegion.setSize(800, 480);
		fullRegion.getColor().a = 0.6f;
		addActor(fullRegion);
		// 空白区域
		for(int i = 0; i < fillRegions.length; i ++){
			fillRegions[i] = new SpriteActor(atlas1.createSprite("black"));
			fillRegions[i].getColor().a = 0.6f;
			addActor(fillRegions[i]);
		}
		// 圆圈
		circle = new SpriteActor(atlas1.createSprite("helpCircle"));
		circle.setAnchorPoint(0.5f, 0.5f);
		circle.setTouchable(Touchable.disabled);
		circle.addAction(repeat(-1, sequence(parallel(scaleTo(1.4f, 1.4f, 0.6f), alpha(0, 0.6f)), 
				parallel(scaleTo(1, 1, 0), alpha(1, 0)))));
		addActor(circle);
		// 手指
		finger = new SpriteActor(atlas1.createSprite("helpHand"));
		finger.setAnchorPoint(0.2f, 0.89506173f);
		finger.setTouchable(Touchable.disabled);
		finger.addAction(repeat(-1, sequence(scaleTo(0.9f, 0.9f, 0.3f), scaleTo(1.0f, 1.0f, 0.3f))));
		addActor(finger);
		
		// Back navigation stays off from the start of the first-play help.
		scene.setBackable(false);
	}
	
	/**
	 * The hand starts hidden. Once setPlaceItem shows it, it is tilted 45 degrees, jumps to (71,
	 * 52) and slides to (400, 206) over 1 s, over and over.
	 */
	private void initPlayPlace(){
		// 手指
		fingerMove = new SpriteActor(atlas1.createSprite("helpHand"));
		fingerMove.setAnchorPoint(0.2f, 0.89506173f);
		fingerMove.setTouchable(Touchable.disabled);
		fingerMove.setVisible(false);
		fingerMove.setRotation(45);
		fingerMove.addAction(repeat(-1, sequence(moveTo(71, 52, 0), moveTo(400, 206, 1))));
		addActor(fingerMove);
	}
	
	/**
	 * Advances one step and stores it through setHelpLevel, without the save call used by
	 * saveHelpLevel; nothing is redrawn.
	 */
	private void nextLevel(){
		helpLevel ++;
		DataProfile.getProfile().setHelpLevel(helpLevel);
	}
	
	public void nextLevel(int theLevel){
		// Guard: the caller names the step it just finished, so a repeated or stale call is
		// ignored. startLevel uses this with 17.
		if(helpLevel == theLevel){
			nextLevel();
		}
	}
	
	/**
	 * Advances and draws the new step. The delay runnable calls this, so a chain of delay and save
	 * steps runs on by itself.
	 */
	private void setNextLevel(){
		nextLevel();
		setLevel();
	}
	
	public void setNextLevel(int theLevel){
		// Public form, guarded by the expected step like nextLevel(int).
		if(helpLevel == theLevel){
			nextLevel();
			setLevel();
		}
	}
	
	/**
	 * Advances and stores with setHelpLevelAndSave. setLevel reaches this for TYPE_SAVE, which
	 * persists the next step and draws nothing for it.
	 */
	private void saveHelpLevel(){
		helpLevel ++;
		DataProfile.getProfile().setHelpLevelAndSave(helpLevel);
	}
	
	public void saveHelpLevel(int theLevel){
		// Guarded form; it does not redraw.
		if(helpLevel == theLevel){
			helpLevel ++;
			DataProfile.getProfile().setHelpLevelAndSave(helpLevel);
		}
	}
	
	/**
	 * Dispatches on HELP_TYPE for the current step, so helpLevel must lie inside that table. Types
	 * with no branch here, TYPE_PLAY_AMMO_END among them, leave whatever is on screen untouched.
	 */
	private void setLevel(){
		if(HELP_TYPE[helpLevel] == TYPE_BUTTON){
			setHelpButton();
		} else if(HELP_TYPE[helpLevel] == TYPE_DELAY){
			setHelpDelay();
		} else if (HELP_TYPE[helpLevel] == TYPE_NONE){
			setHelpNone();
		} else if (HELP_TYPE[helpLevel] == TYPE_PLAY_FIRST){
			setHelpPlay();
		} else if (HELP_TYPE[helpLevel] == TYPE_PLAY_AMMO){
			setHelpPlayAmmo();
		} else if (HELP_TYPE[helpLevel] == TYPE_SAVE){
			saveHelpLevel();
		} else if (HELP_TYPE[helpLevel] == TYPE_PLAY_PLACE){
			setPlaceItem();
		}
	}
	
	/**
	 * 帮助 - 按钮 
	 */
	private void setHelpButton(){
		// Cuts a hole at HELP_REGIONS[row], stored as left, down, right, up. It centres the hand
		// and circle in the hole and puts the text bubble at HELP_TEXT_XY[row]. For row 0, {277,
		// 20, 525, 92}, the centre is ((525 - 277) / 2 + 277, (92 - 20) / 2 + 20) = (401, 56).
		int infoId = HELP_INDEX[helpLevel];
		
		scene.setBackable(false);
		
		if(label != null){
			label.remove();
		}
		if(dialog != null){
			dialog.remove();
		}
		if(fingerMove != null){
			fingerMove.remove();
		}
		
		float regionLeft = HELP_REGIONS[infoId][0];
		float regionDown = HELP_REGIONS[infoId][1];
		float regionRight = HELP_REGIONS[infoId][2];
		float regionUp = HELP_REGIONS[infoId][3];
		
		// The eight pieces cover the screen minus the hole. For row 0, piece 0 spans (0, 0) to
		// (277, 20), and piece 4 spans x 525 to 800 over y 20 to 92.
		fillRegions[0].setBounds(0, 0, regionLeft, regionDown);
		fillRegions[1].setBounds(regionLeft, 0, regionRight - regionLeft, regionDown);
		fillRegions[2].setBounds(regionRight, 0, 800 - regionRight, regionDown);
		fillRegions[3].setBounds(0, regionDown, regionLeft, regionUp - regionDown);
		fillRegions[4].setBounds(regionRight, regionDown, 800 - regionRight, regionUp - regionDown);
		fillRegions[5].setBounds(0, regionUp, regionLeft, 480 - regionUp);
		fillRegions[6].setBounds(regionLeft, regionUp, regionRight - regionLeft, 480 - regionUp);
		fillRegions[7].setBounds(regionRight, regionUp, 800 - regionRight, 480 - regionUp);
		
		// The full-screen actor is hidden so nothing covers the hole.
		fullRegion.setVisible(false);
		float centerX = (regionRight - regionLeft) / 2 + regionLeft;
		float centerY = (regionUp - regionDown) / 2 + regionDown;
		finger.setPosition(centerX, centerY);
		finger.setVisible(true);
		circle.setPosition(centerX, centerY);
		circle.setVisible(true);
		
		label = new Label(HELP_TEXT[infoId], style24_w);
		label.setPosition(HELP_TEXT_XY[infoId][0], HELP_TEXT_XY[infoId][1]);
		// The nine-patch keeps 20-pixel borders and stretches its middle to the label's preferred
		// size. Placing the image 20 left of and 20 below the label puts the text inside that
		// middle.
		NinePatch nine = new NinePatch(atlas1.createSprite("helpDialog"), 20, 20, 20, 20);
		nine.setMiddleWidth(label.getPrefWidth());
		nine.setMiddleHeight(label.getPrefHeight());
		dialog = new Image(nine);
		dialog.setPosition(HELP_TEXT_XY[infoId][0] - 20, HELP_TEXT_XY[infoId][1] - 20);
		
		// The image is added before the label so the text draws above its bubble.
		addActor(dialog);
		addActor(label);
	}
	
	/**
	 * 延时
	 */
	private void setHelpDelay(){
		// Waits HELP_DELAY[row] seconds, then setNextLevel draws the next step; meanwhile the
		// overlay shows nothing but an invisible full-screen cover. For step 1, row 0 gives 0.1 s,
		// after which step 2 shows the first-play hints.
		int infoId = HELP_INDEX[helpLevel];
		addAction(sequence(delay(HELP_DELAY[infoId]), run(new Runnable(){

			@Override
			public void run() {
				setNextLevel();
			}
			
		})));
		if(finger != null){
			finger.setVisible(false);
		}
		if(circle != null){
			circle.setVisible(false);
		}
		if(fillRegions != null){
			for(int i = 0; i < 8; i ++){
				fillRegions[i].setBounds(0, 0, 0, 0);
			}
		}
		if(fullRegion != null){
			fullRegion.setVisible(true);
			// Drops any touch listener left from an earlier step, such as the one setHelpPlay
			// adds.
			fullRegion.clearListeners();
			fullRegion.getColor().a = 0;
		}
		
		scene.setBackable(false);
	}
	
	/**
	 * 无
	 */
	private void setHelpNone(){
		// Hides the whole overlay and restores back navigation. The step is not advanced here, so
		// it stays until a later guarded call moves it.
		setVisible(false);
		scene.setBackable(true);
	}
	
	/**
	 * Pauses the game and shows the dark full-screen layer; the first touch on it unpauses,
	 * restores back navigation and hides the overlay without advancing the step. Bubbles with
	 * connector lines are drawn from HELP_PLAY_TEXT starting at the row. For step 2, row 0, that
	 * gives 'Fire', 'Move to adjust aim' and 'Grenade', stopping at the null in entry 3.
	 */
	private void setHelpPlay(){
		((ScenePlay)scene).root.setPause(true);
		
		fullRegion.setVisible(true);
		fullRegion.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				((ScenePlay)scene).root.setPause(false);
				scene.setBackable(true);
				setVisible(false);
				return true;
			}
			
		});
		if(circle != null){
			circle.setVisible(false);
		}
		if(finger != null){
			finger.setVisible(false);
		}
		
		labelCache = new LabelCache();
		
		// Stops at the first null entry, so each run in HELP_PLAY_TEXT must end with a null.
		for(int infoId = HELP_INDEX[helpLevel]; HELP_PLAY_TEXT[infoId] != null; infoId ++){
			putDialog(infoId);
		}
		
		addActor(labelCache);
	}
	
	/**
	 * Reached at step 4, row 4. clearChildren drops the full-screen layer and the earlier bubbles.
	 * The pieces, hand, circle and a line-free 'Tap to add ammo' bubble are then re-added around
	 * HELP_PLAY_AMMO_REGION, whose centre is ((672 - 532) / 2 + 532, (468 - 434) / 2 + 434) =
	 * (602, 451). buyAmmo closes this step.
	 */
	private void setHelpPlayAmmo(){
		((ScenePlay)scene).root.setPause(true);
		scene.setBackable(false);
		clearChildren();
		
		float regionLeft = HELP_PLAY_AMMO_REGION[0];
		float regionDown = HELP_PLAY_AMMO_REGION[1];
		float regionRight = HELP_PLAY_AMMO_REGION[2];
		float regionUp = HELP_PLAY_AMMO_REGION[3];
		
		fillRegions[0].setBounds(0, 0, regionLeft, regionDown);
		fillRegions[1].setBounds(regionLeft, 0, regionRight - regionLeft, regionDown);
		fillRegions[2].setBounds(regionRight, 0, 800 - regionRight, regionDown);
		fillRegions[3].setBounds(0, regionDown, regionLeft, regionUp - regionDown);
		fillRegions[4].setBounds(regionRight, regionDown, 800 - regionRight, regionUp - regionDown);
		fillRegions[5].setBounds(0, regionUp, regionLeft, 480 - regionUp);
		fillRegions[6].setBounds(regionLeft, regionUp, regionRight - regionLeft, 480 - regionUp);
		fillRegions[7].setBounds(regionRight, regionUp, 800 - regionRight, 480 - regionUp);
		
		for(int i = 0; i < fillRegions.length; i ++){
			addActor(fillRegions[i]);
		}
		
		float centerX = (regionRight - regionLeft) / 2 + regionLeft;
		float centerY = (regionUp - regionDown) / 2 + regionDown;
		finger.setPosition(centerX, centerY);
		finger.setVisible(true);
		addActor(finger);
		
		circle.setPosition(centerX, centerY);
		circle.setVisible(true);
		addActor(circle);
		
		labelCache = new LabelCache();
		labelCache.setTouchable(Touchable.disabled);
		
		for(int infoId = HELP_INDEX[helpLevel]; HELP_PLAY_TEXT[infoId] != null; infoId ++){
			putLabel(infoId);
		}
		
		addActor(labelCache);
		
		// Undoes any earlier hiding of the Group, such as by the first-play tap.
		setVisible(true);
	}
	
	/**
	 * 物品放置
	 */
	private void setPlaceItem(){
		// Uses the same hole and bubble layout as setHelpButton, but hides the static hand and
		// circle and shows the sliding hand from initPlayPlace instead, so fingerMove must exist.
		// At step 18, row 8, the hole is {3, 9, 134, 100} and the text is 'Press and Move the item
		// to the scene'.
		int infoId = HELP_INDEX[helpLevel];
		
		scene.setBackable(false);
		
		float regionLeft = HELP_REGIONS[infoId][0];
		float regionDown = HELP_REGIONS[infoId][1];
		float regionRight = HELP_REGIONS[infoId][2];
		float regionUp = HELP_REGIONS[infoId][3];
		
		fillRegions[0].setBounds(0, 0, regionLeft, regionDown);
		fillRegions[1].setBounds(regionLeft, 0, regionRight - regionLeft, regionDown);
		fillRegions[2].setBounds(regionRight, 0, 800 - regionRight, regionDown);
		fillRegions[3].setBounds(0, regionDown, regionLeft, regionUp - regionDown);
		fillRegions[4].setBounds(regionRight, regionDown, 800 - regionRight, regionUp - regionDown);
		fillRegions[5].setBounds(0, regionUp, regionLeft, 480 - regionUp);
		fillRegions[6].setBounds(regionLeft, regionUp, regionRight - regionLeft, 480 - regionUp);
		fillRegions[7].setBounds(regionRight, regionUp, 800 - regionRight, 480 - regionUp);
		
		fullRegion.setVisible(false);
		finger.setVisible(false);
		circle.setVisible(false);
		fingerMove.setVisible(true);
		
		label = new Label(HELP_TEXT[infoId], style24_w);
		label.setPosition(HELP_TEXT_XY[infoId][0], HELP_TEXT_XY[infoId][1]);
		NinePatch nine = new NinePatch(atlas1.createSprite("helpDialog"), 20, 20, 20, 20);
		nine.setMiddleWidth(label.getPrefWidth());
		nine.setMiddleHeight(label.getPrefHeight());
		dialog = new Image(nine);
		dialog.setPosition(HELP_TEXT_XY[infoId][0] - 20, HELP_TEXT_XY[infoId][1] - 20);
		
		addActor(dialog);
		addActor(label);
	}
	
	/**
	 * Runs only when the caller's step matches. At step 21 a new hand slides between (344, 163)
	 * and (519, 299), 0.6 s each way; at other steps it pulses at (400, 240). An action on this
	 * Group stops the QTE timing 0.1 s later. This needs atlas1, which initHelp loads at steps 21
	 * and 23.
	 */
	public void setHelpQTE(TierQTE tier, int theLevel){
		if(helpLevel == theLevel){
			this.tier = tier;
			fingerMove = new SpriteActor(atlas1.createSprite("helpHand"));
			fingerMove.setAnchorPoint(0.2f, 0.89506173f);
			fingerMove.setTouchable(Touchable.disabled);
			fingerMove.setVisible(true);
			fingerMove.setRotation(45);
			if(21 == helpLevel){
				fingerMove.setPosition(344, 163);
				fingerMove.addAction(repeat(-1, sequence(moveTo(519, 299, 0.6f), moveTo(344, 163, 0.6f))));
			} else {
				fingerMove.setPosition(400, 240);
				fingerMove.addAction(repeat(-1, sequence(scaleTo(0.9f, 0.9f, 0.3f), scaleTo(1.0f, 1.0f, 0.3f))));
			}
			addActor(fingerMove);
			addAction(sequence(delay(0.1f), run(new Runnable(){

				@Override
				public void run() {
					Help.this.tier.stopTiming();
				}
				
			})));
		}
	}
	
	public void endHelpQTE(int theLevel){
		// Resumes the QTE timing stored by setHelpQTE, hides the overlay and advances. From step
		// 21 the next step is 22, a TYPE_SAVE step, so setLevel saves 23 at once.
		if(helpLevel == theLevel){
			tier.resumeTiming();
			setVisible(false);
			setNextLevel();
		}
	}
	
	public void buyAmmo(){
		// Acts only up to step 5. At step 4, the ammo prompt, it resumes play, hides the overlay
		// and moves to 5 without drawing. At step 2, when ammo is bought before that prompt, it
		// sets 4 and then advances to 5, skipping the prompt.
		if(helpLevel <= 5){
			if(HELP_TYPE[helpLevel] == TYPE_PLAY_AMMO){
				((ScenePlay)scene).root.setPause(false);
				scene.setBackable(true);
				setVisible(false);
				nextLevel();
			} else if(HELP_TYPE[helpLevel] == TYPE_PLAY_FIRST){
				helpLevel = 4;
				nextLevel();
			}
		}
	}
	
	public void endDemo(){
		// For steps up to 5 it jumps to 5 and draws the next step. Step 6 is TYPE_SAVE, so 7 is
		// saved, and the main menu then handles 7 by undoing the demo setup.
		if(helpLevel <= 5){
			helpLevel = 5;
			setNextLevel();
		}
	}
	
	/**
	 * Places a bubble at the first point of HELP_PLAY_XY[index] and draws a dotted connector from
	 * the later points toward it. With right set, the text ends 10 units left of x1; with down
	 * set, the text sits 8 units above y1, otherwise below it.
	 */
	private void putDialog(int index){
		boolean right = false;
		boolean down = false;
		
		// Two points (four values) give one straight line; three points (six values) give two
		// segments meeting at the second point.
		int size = HELP_PLAY_XY[index].length / 2;
		
		float x1 = HELP_PLAY_XY[index][0];
		float y1 = HELP_PLAY_XY[index][1];
		float x2 = HELP_PLAY_XY[index][2];
		float y2 = HELP_PLAY_XY[index][3];
		float x3 = 0;
		float y3 = 0;
		if(size == 3){
			x3 = HELP_PLAY_XY[index][4];
			y3 = HELP_PLAY_XY[index][5];
		}
		
		float w = 0;
		float h = 0;
		
		right = HELP_PLAY_TYPE[index][0];
		down = HELP_PLAY_TYPE[index][1];
		
		Label label = new CachedLabel(HELP_PLAY_TEXT[index], style24_w, labelCache);
		label.setTouchable(Touchable.disabled);
		addActor(label);
		
		// The bubble's middle is the text size plus 10 on each side in width and plus 12 in
		// height; a label 40 wide gives w = 60.
		w = label.getPrefWidth() + 10 * 2;
		h = label.getPrefHeight() + 3 * 2 + 6;
		
		if(right){
			label.setX(x1 - label.getPrefWidth() - 10);
		} else {
			label.setX(x1 + 10 + 1);
		}
		if(down){
			label.setY(y1 + 8);
		} else {
			label.setY(y1 - h + 8 - 3);
		}
		
		// 背景
		NinePatch nine = new NinePatch(atlas1.createSprite("helpDialog"), 20, 20, 20, 20);
		// With right set, the image starts at x1 - 20 - w, so its middle spans x1 - w to x1 and
		// holds the text with 10 units spare on each side.
		nine.setMiddleWidth(w);
		nine.setMiddleHeight(h);
		Image img = new Image(nine);
		if(right){
			img.setX(x1 + 20 - 40 - w);
		} else {
			img.setX(x1 - 20 + 1);
		}
		if(down){
			img.setY(y1 - 20);
		} else {
			img.setY(y1 - h - 20 - 3);
		}
		img.setTouchable(Touchable.disabled);
		addActor(img);
		
		if(size == 2){
			// 点线
			double length = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
			double arc = Math.acos((y1 - y2) / length);
			double degrees = 180 * arc / Math.PI;
			
			NinePatch nine1 = new NinePatch(atlas2.createSprite("helpLine", 0), 0, 0, 18, 14);
			nine1.setMiddleHeight((float)length - 9 - 7);
			Image img1 = new Image(nine1);
			img1.setPosition(-9, -7);
			
			// The Group sits at the base point with its origin there, so the rotation pivots the
			// line about that point.
			Group group = new Group();
			group.setPosition(x2, y2);
			group.setRotation((float)degrees);
			group.addActor(img1);
			group.setTouchable(Touchable.disabled);
			
			addActor(group);
		} else if(size == 3){
			// 点线
			double length = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
			double arc = Math.acos((y1 - y2) / length);
			double degrees = 180 * arc / Math.PI;
			
			NinePatch nine1 = new NinePatch(atlas2.createSprite("helpLine", 1), 0, 0, 18, 16);
			nine1.setMiddleHeight((float)length - 9 - 8);
			Image img1 = new Image(nine1);
			img1.setPosition(-9, -8);
			
			Group group = new Group();
			group.setPosition(x2, y2);
			group.setRotation((float)degrees);
			group.addActor(img1);
			group.setTouchable(Touchable.disabled);
			addActor(group);
			
			// The second segment runs from the third point toward the second. For 'Grenade' in row
			// 2, from (645, 145) to (525, 145), the length is 120 and acos(0) gives 90 degrees,
			// which turns the upward line to point toward smaller x.
			length = Math.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3) * (y2 - y3));
			arc = Math.acos((y2 - y3) / length);
			degrees = 180 * arc / Math.PI;
			
			NinePatch nine2 = new NinePatch(atlas2.createSprite("helpLine", 2), 0, 0, 16, 14);
			nine2.setMiddleHeight((float)length - 8 - 7);
			Image img2 = new Image(nine2);
			img2.setPosition(-8, -7);
			
			Group group2 = new Group();
			group2.setPosition(x3, y3);
			group2.setRotation((float)degrees);
			group2.addActor(img2);
			group2.setTouchable(Touchable.disabled);
			
			addActor(group2);
		}
	}
	
	/**
	 * Uses the same bubble placement as putDialog but draws no connector, so only the first point
	 * of HELP_PLAY_XY is read and atlas2 is not needed.
	 */
	private void putLabel(int index){
		boolean right = false;
		boolean down = false;
		
		float x1 = HELP_PLAY_XY[index][0];
		float y1 = HELP_PLAY_XY[index][1];
		
		float w = 0;
		float h = 0;
		
		right = HELP_PLAY_TYPE[index][0];
		down = HELP_PLAY_TYPE[index][1];
		
		Label label = new CachedLabel(HELP_PLAY_TEXT[index], style24_w, labelCache);
		label.setTouchable(Touchable.disabled);
		addActor(label);
		
		w = label.getPrefWidth() + 10 * 2;
		h = label.getPrefHeight() + 3 * 2 + 6;
		
		if(right){
			label.setX(x1 - label.getPrefWidth() - 10);
		} else {
			label.setX(x1 + 10 + 1);
		}
		if(down){
			label.setY(y1 + 8);
		} else {
			label.setY(y1 - h + 8 - 3);
		}
		
		// 背景
		NinePatch nine = new NinePatch(atlas1.createSprite("helpDialog"), 20, 20, 20, 20);
		nine.setMiddleWidth(w);
		nine.setMiddleHeight(h);
		Image img = new Image(nine);
		if(right){
			img.setX(x1 + 20 - 40 - w);
		} else {
			img.setX(x1 - 20 + 1);
		}
		if(down){
			img.setY(y1 - 20);
		} else {
			img.setY(y1 - h - 20 - 3);
		}
		img.setTouchable(Touchable.disabled);
		addActor(img);
	}
	
	/**
	 * 是否需要引导
	 */
	public boolean needDemoLevel(){
		// True only while the tutorial is still at its first step.
		return 0 == helpLevel;
	}
	
	/**
	 * 设置引导模拟关卡
	 */
	public void setDemoLevel(){
		// 金钱
		DataProfile.getProfile().clearMoney();
		// Sets money to 2000 and grenades to 1, empties gun 1 and then adds 0.5 through
		// addBulletNumber, makes gun 1 the main gun and selects the demo level. No save call is
		// made here, while cancelDemoLevel saves after reverting.
		DataProfile.getProfile().increaseMoney(2000);
		DataProfile.getProfile().clearGrenade();
		DataProfile.getProfile().addGrenadeNum(1);
		// 枪支
		DataGun dataGun = DataGun.getGun(1);
		dataGun.clearBullet();
		dataGun.addBulletNumber(0.5f);
		DataProfile.getProfile().setMajorGun(dataGun);
		
		// 当前关卡
		DataLevel.Level levelData = DataLevel.getData().getDemoLevel();
		DataUI.getInstance().setCurLevel(levelData);
	}
	
	/**
	 * 取消使用引导关卡数据
	 */
	private void cancelDemoLevel(){
		// Reverts the demo setup to INITIAL_MONEY, one grenade, an empty gun 1 and no main gun or
		// current level, saving rewards and bullets along the way.
		DataProfile.getProfile().clearMoney();
		DataProfile.getProfile().increaseMoney(DataProfile.INITIAL_MONEY);
		DataProfile.getProfile().clearGrenade();
		DataProfile.getProfile().addGrenadeNum(1);
		DataProfile.getProfile().saveReward();
		// 枪支
		DataGun dataGun = DataGun.getGun(1);
		dataGun.clearBullet();
		DataProfile.getProfile().saveBullet();
		DataProfile.getProfile().setMajorGun(null);
		// 当前关卡
		DataUI.getInstance().setCurLevel(null);
	}
	
	/**
	 * 清除枪支数据
	 */
	private void clearGunData(){
		// Used at step 8 on the stage screen: money goes back to INITIAL_MONEY, gun 0 is reset and
		// there is no main gun before the shop prompt.
		DataProfile.getProfile().clearMoney();
		DataProfile.getProfile().increaseMoney(DataProfile.INITIAL_MONEY);
		DataGun dataGun = DataGun.getGun(0);
		dataGun.resetGun();
		DataProfile.getProfile().setMajorGun(null);
	}
	
	public void finishLevel(){
		if(DataUI.getInstance().getCurLevelSet().getIndex() == 0 && DataUI.getInstance().getCurLevel().index == 1){
		}
	}
	
	public void startLevel(){
		// At step 17, on level index 1 of level set 0, gives two of item 0 and moves to step 18
		// without drawing; a play scene built at step 18 then shows the place-item hint.
		if(DataUI.getInstance().getCurLevelSet().getIndex() == 0 && DataUI.getInstance().getCurLevel().index == 1){
			if(helpLevel == 17){
				DataItem dataItem = DataItem.getItem(0);
				dataItem.increaseAmount();
				dataItem.increaseAmount();
				DataProfile.getProfile().setDataItem(0, dataItem);
				nextLevel(17);
			}
		}
	}
	
	/**
	 * 是否允许开启每日抽奖
	 */
	public boolean allowDaily(){
		// The daily draw opens from step 14 onward.
		return helpLevel >= 14;
	}
	
	/**
	 * 是否允许出售枪支
	 */
	public boolean allowSell() {
		// Selling opens from step 16, the first TYPE_NONE step, onward.
		return helpLevel >= 16;
	}
	
	private void initGrenadeHelp() {
		DataLevel.LevelSet levelSet = DataUI.getInstance().getCurLevelSet();
		DataLevel.Level level = DataUI.getInstance().getCurLevel();
		// Arms the grenade hint only on level index 2 of set 0, outside the demo, when the profile
		// has grenades but has never used one. The actors are built now and kept hidden until
		// updateTime shows them.
		if (levelSet.getIndex() == 0 && level.index == 2 && !level.demo 
				&& !DataProfile.getProfile().getGrenUsed() && DataProfile.getProfile().getGrenadeNum() > 0) {
			grenHelpOn = true;
		} else {
			grenHelpOn = false;
		}
		if (grenHelpOn) {
			initPlayAtlas();
			initUIHelp();
			setVisible(false);
		}
	}
	
	/**
	 * grenHelpOn means the hint is armed; grenHelping means it has started. throwGrenade clears
	 * both and ends the hint if it is up.
	 */
	private boolean grenHelpOn = false;
	private boolean grenHelping = false;
	
	public void throwGrenade() {
		// A throw before the hint has started just disarms it.
		if (!grenHelping) {
			// 第一次使用手雷但还没执行引导开始
			grenHelpOn = false;
		} else {
			endGrenHelp();
			grenHelpOn = false;
			grenHelping = false;
		}
	}
	
	public void updateTime(float totalTime) {
		// Starts the hint once, the first time play time passes 22.5 s while the hint is armed.
		if (grenHelpOn) {
			if (!grenHelping) {
				if (totalTime > 22.5) {
					startGrenHelp();
					grenHelping = true;
				}
			}
		}
	}
	
	private void startGrenHelp() {
		// Blocks all stage input and cancels the current touch focus so no ongoing touch carries
		// on. Only the full-screen actor is shown at first; 0.8 s later showGrenHelp pauses play
		// and draws the hint.
		scene.getStage().getRoot().setTouchable(Touchable.disabled);
		scene.getStage().cancelTouchFocus();
		scene.setBackable(false);
		((ScenePlay)scene).tierWorld.setFastMoveTo1(1500, 420);
		
		setVisible(true);
		clearChildren();
		addActor(fullRegion);
		
		addAction(sequence(delay(0.8f), run(new Runnable() {

			@Override
			public void run() {
				showGrenHelp();
			}
			
		})));
	}
	
	private void endGrenHelp() {
		((ScenePlay)scene).root.setPause(false);
		// Paired with the pause set in showGrenHelp; it also restores back navigation and hides
		// the overlay.
		scene.setBackable(true);
		setVisible(false);
	}
	
	private void showGrenHelp() {
		((ScenePlay)scene).root.setPause(true);
		// Stage input must come back because startGrenHelp disabled it. The hole goes around
		// HELP_PLAY_GREN_REGION, centred at ((686 - 601) / 2 + 601, (192 - 104) / 2 + 104) =
		// (643.5, 148). The line-free bubble comes from row 6, 'Grenade', and the loop stops at
		// the null in row 7.
		scene.getStage().getRoot().setTouchable(Touchable.enabled);
		clearChildren();
		
		float regionLeft = HELP_PLAY_GREN_REGION[0];
		float regionDown = HELP_PLAY_GREN_REGION[1];
		float regionRight = HELP_PLAY_GREN_REGION[2];
		float regionUp = HELP_PLAY_GREN_REGION[3];
		
		fillRegions[0].setBounds(0, 0, regionLeft, regionDown);
		fillRegions[1].setBounds(regionLeft, 0, regionRight - regionLeft, regionDown);
		fillRegions[2].setBounds(regionRight, 0, 800 - regionRight, regionDown);
		fillRegions[3].setBounds(0, regionDown, regionLeft, regionUp - regionDown);
		fillRegions[4].setBounds(regionRight, regionDown, 800 - regionRight, regionUp - regionDown);
		fillRegions[5].setBounds(0, regionUp, regionLeft, 480 - regionUp);
		fillRegions[6].setBounds(regionLeft, regionUp, regionRight - regionLeft, 480 - regionUp);
		fillRegions[7].setBounds(regionRight, regionUp, 800 - regionRight, 480 - regionUp);
		
		for(int i = 0; i < fillRegions.length; i ++){
			addActor(fillRegions[i]);
		}
		
		float centerX = (regionRight - regionLeft) / 2 + regionLeft;
		float centerY = (regionUp - regionDown) / 2 + regionDown;
		finger.setPosition(centerX, centerY);
		finger.setVisible(true);
		addActor(finger);
		
		circle.setPosition(centerX, centerY);
		circle.setVisible(true);
		addActor(circle);
		
		labelCache = new LabelCache();
		labelCache.setTouchable(Touchable.disabled);
		
		for(int infoId = 6; HELP_PLAY_TEXT[infoId] != null; infoId ++){
			putLabel(infoId);
		}
		
		addActor(labelCache);
	}
	
	
}
