/*
 * Builds the in-game screen for the current level as a stack of scene2d layers and switches
 * between a placement mode and a play mode. The constructor creates every layer once, then
 * initMode picks placement if the profile holds any item, otherwise play. Placement puts the
 * world, build layer and help straight on the stage. Play nests the world, optional QTE, weapon
 * and control layers under a pausable root group and puts background, zombies, sky and weather
 * inside the world. placeToGame and gameToPlace detach one arrangement and attach the other,
 * reusing the same layer objects.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieBoss;
import com.fenvitia.zombie.game.killer.bit.Help;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.play.LevelManager;
import com.fenvitia.zombie.game.killer.play.TierBackground;
import com.fenvitia.zombie.game.killer.play.TierBuild;
import com.fenvitia.zombie.game.killer.play.TierControl;
import com.fenvitia.zombie.game.killer.play.TierItemBase;
import com.fenvitia.zombie.game.killer.play.TierParticle;
import com.fenvitia.zombie.game.killer.play.TierPause;
import com.fenvitia.zombie.game.killer.play.TierQTE;
import com.fenvitia.zombie.game.killer.play.TierWeapon;
import com.fenvitia.zombie.game.killer.play.TierWorld;
import com.fenvitia.zombie.game.killer.play.TierWorldTop;
import com.fenvitia.zombie.game.killer.play.TierZombies;

public class ScenePlay extends BaseScene {
	public LevelManager levelManager;//关卡计划管理器
	
	public TierBackground tierBackground;//前景背景层
	public TierParticle tierParticle;//天气层
	public TierItemBase tierItembase;//基地层
	public TierZombies tierZombies;//地面僵尸层
	public TierBuild tierBuild;//搭建层
	public TierQTE tierQTE;//QTE层
	public TierControl tierControl;//控制器层
	public TierWeapon tierWeapon;//武器层
	public TierPause tierPause;//暂停层
	
	/**
	 * Parent of every play-mode layer; while its paused flag is set, nothing under it acts.
	 */
	public RootGroup root;//游戏内Actor根
	public TierWorld tierWorld;//游戏场景层
	public TierWorldTop tierWorldTop;//顶部天空僵尸层
	
	/**
	 * Invisible actor that only carries backListener, so key events reach the pause logic.
	 */
	public Actor pauseBackActor;//暂停时的返回Actor
	
	public Help help;

	public ScenePlay() {
		super();
		initScene();
		initMode();
	}
	
	private void initScene() {
		DataLevel.Level level = DataUI.getInstance().getCurLevel();
		
		root = new RootGroup();
		root.setTransform(false);
		
		//关卡计划管理器
		levelManager = new LevelManager(this);
		// Hidden and untouchable, but once added to root it still acts each frame while root is
		// not paused.
		levelManager.setTouchable(Touchable.disabled);
		levelManager.setVisible(false);
		
		//游戏场景层
		tierWorld = new TierWorld(this);
		tierWorld.setTouchable(Touchable.disabled);
		//背景层
		tierBackground = new TierBackground(this);
		tierBackground.setTouchable(Touchable.disabled);
		tierBackground.setTransform(false);
		//基地层
		tierItembase = new TierItemBase();
		tierItembase.setTouchable(Touchable.disabled);
		tierItembase.setTransform(false);
		//地面僵尸层
		tierZombies = new TierZombies(this);
		tierZombies.setTouchable(Touchable.disabled);
		//顶部天空僵尸层
		tierWorldTop = new TierWorldTop();
		tierWorldTop.setTouchable(Touchable.disabled);
		//天气层
		if (level.rain) {
			tierParticle = new TierParticle(this, "par_rain");
			tierParticle.setTouchable(Touchable.disabled);
		}else if (level.snow) {
			tierParticle = new TierParticle(this, "par_snow");
			tierParticle.setTouchable(Touchable.disabled);
		}else {
			tierParticle = null;
		}
		//搭建层
		tierBuild = new TierBuild(this);
		tierBuild.setTransform(false);
		//QTE层
		if (level.boss != -1) {
			tierQTE = TierQTE.getQTE(this, level.boss);
			tierQTE.setTouchable(Touchable.disabled);
			tierQTE.setTransform(false);
		}
		//武器层
		tierWeapon = new TierWeapon(this);
		tierWeapon.setTouchable(Touchable.disabled);
		tierWeapon.setTransform(false);
		//控制器层
		tierControl = new TierControl(this);
		tierControl.setTransform(false);
		//暂停层
		tierPause = new TierPause(this);
		tierPause.setTransform(false);
		
		//设置游戏内ACtor的back事件接收器
		pauseBackActor = new Actor();
		pauseBackActor.addListener(backListener);
		setBackActor(pauseBackActor);
		
		//帮助层
		help = new Help(this);
		
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
	}
	
	private void initMode() {
		// Placement mode runs when any slot in the profile's item array is non-null; an empty
		// array or all-null slots go straight to play.
		boolean haveBuild = false;
		DataItem[] dataItems = DataProfile.getProfile().getDataItems();
		for (int i = 0; i < dataItems.length; i++) {
			if (dataItems[i] != null) {
				haveBuild = true;
				break;
			}
		}
		
		//场景模式选择
		if (haveBuild) {
			startPlace();
		}else{
			startGame();
		}
	}
	
	/**
	 * 布置模式
	 */
	private void startPlace() {
		tierBuild.setControlTarget(tierWorld);//搭建层上的防御物件事件代理设置(设置为世界层)
		// The 20-unit offset leaves a margin below the base's lowest point.
		tierWorld.setCoordBottomTo(tierItembase.getLowest() - 20);//镜头调节到基地位置
		tierZombies.setPlaceMode(true);
		tierBuild.reset();
		
		// Add order is draw order, so help ends on top of the build layer, which is on top of the
		// world.
		stage.addActor(tierWorld);
		stage.addActor(tierBuild);
		stage.addActor(help);
		tierWorld.addActor(tierBackground);
		tierWorld.addActor(tierItembase);
		tierWorld.addActor(tierZombies);
	}
	
	/**
	 * Detaches every placement-mode actor; tierItembase is never re-added in play mode, while help
	 * is re-added on top by startGame.
	 */
	public void placeToGame() {
		tierZombies.setPlaceMode(false);
		help.remove();
		tierZombies.remove();
		tierItembase.remove();
		tierBackground.remove();
		tierBuild.remove();
		tierWorld.remove();
		
		startGame();
	}
	
	/**
	 * 游戏模式
	 */
	private void startGame() {
		// Wires the sight, shot target and control target to the world before anything is
		// attached.
		tierWorld.setFrontSight(tierWeapon.getFrontSight());
		tierWeapon.setShootedTarget(tierWorld);
		tierControl.setControlTarget(tierWorld);
		
		stage.addActor(root);
		stage.addActor(tierPause);
		stage.addActor(help);
		// levelManager sits at index 0 and tierWorld at index 1, the slot addWorld relies on when
		// reinserting the world.
		root.addActor(levelManager);
		root.addActor(tierWorld);
		if (tierQTE != null) {
			root.addActor(tierQTE);
		}
		root.addActor(tierWeapon);
		root.addActor(tierControl);
		tierWorld.addActor(tierBackground);
		tierWorld.addActor(tierZombies);
		tierWorld.addActor(tierWorldTop);
		if (tierParticle != null) {
			tierWorld.addActor(tierParticle);
		}
	}
	
	private void removeGame() {
		// Back handling is turned off before the layers are detached.
		setBackable(false);
		
		if (tierParticle != null) {
			tierParticle.remove();
		}
		tierWorldTop.remove();
		tierZombies.remove();
		tierBackground.remove();
		tierControl.remove();
		tierWeapon.remove();
		if (tierQTE != null) {
			tierQTE.remove();
		}
		tierWorld.remove();
		levelManager.remove();
		tierPause.remove();
		
		root.remove();
	}
	
	/**
	 * 由游戏回到搭建
	 */
	public void gameToPlace() {
		// Input is blocked and root stops acting so nothing changes while the screen fades.
		touchableSwitch(false);
		root.setPause(true);
		
		// The fade runs on the stage's own root, not on the paused RootGroup, so it keeps acting:
		// 0.2s fade out, 0.1s wait, swap while invisible, 0.2s fade in, then input and acting
		// resume, about 0.5s in total.
		stage.getRoot().addAction(Actions.sequence(//舞台
									Actions.alpha(0, 0.2f),
									Actions.delay(0.1f),
									Actions.run(new Runnable() {
										@Override
										public void run() {
											doSwitch();
										}
									}),
									Actions.alpha(1, 0.2f),
									Actions.run(new Runnable() {
										@Override
										public void run() {
											touchableSwitch(true);
											root.setPause(false);
										}
									})
		));
		
		// Sounds stop at the start of the fade, not after the swap.
		DataSoundManager.getData().stopAllSound();
	}
	
	private void doSwitch() {
		removeGame();
		startPlace();
	}
	
	public void startQTE(ZombieBoss zombieBoss) {
		tierQTE.start(zombieBoss);
		// Weapon and control fade out over 0.2s and then become invisible, so they are also
		// skipped when drawing.
		tierWeapon.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.visible(false)));
		tierControl.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.visible(false)));
		// Cancelling touch focus stops a drag already in progress from still reaching the control
		// layer.
		stage.cancelTouchFocus();
		tierControl.setTouchable(Touchable.disabled);
	}
	
	public void endQTE() {
		// Visibility is restored first so the 0.5s fade-in can be seen.
		tierWeapon.addAction(Actions.sequence(Actions.visible(true),Actions.alpha(1, 0.5f)));
		tierControl.addAction(Actions.sequence(Actions.visible(true),Actions.alpha(1, 0.5f)));
	}
	
	public void addWorld() {
		// Index 1 puts the world right after levelManager and beneath the QTE, weapon and control
		// layers, matching its place in startGame.
		root.addActorAt(1, tierWorld);
	}
	
	public void removeWorld() {
		tierWorld.remove();
	}
	
	public void touchableSwitch(boolean b) {
		if (b) {
			// Both branches cancel touch focus first so a touch held across the switch does not
			// carry over.
			stage.cancelTouchFocus();
			stage.getRoot().setTouchable(Touchable.enabled);
			setBackable(true);
		}else {
			stage.cancelTouchFocus();
			stage.getRoot().setTouchable(Touchable.disabled);
			setBackable(false);
		}
	}

	@Override
	public void show() {
		super.show();
		Gdx.input.setInputProcessor(stage);
	}
	
	@Override
	public void pause() {
		// The pause layer opens only in play mode, when tierPause is on the stage, and only if
		// root is not already paused, as during the gameToPlace fade.
		if (tierPause.getStage() != null) {
			if (!root.getPaused()) {
				tierPause.doPause();
			}
		}
		
		super.pause();
	}
	
	@Override
	public void dispose() {
		// Only the layers that need explicit disposal are released here; the optional ones are
		// null-checked.
		tierZombies.dispose();
		levelManager.dispose();
		if (tierQTE != null) {
			tierQTE.dispose();
		}
		if (tierParticle != null) {
			tierParticle.dispose();
		}
		
		super.dispose();
	}

	public InputListener backListener = new InputListener(){
		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			boolean catched = false;
			// BACK and DEL are handled the same way; in placement mode tierPause is off the stage,
			// so only touch focus is cancelled, and the key still counts as handled.
			if(keycode == Input.Keys.BACK || keycode == Input.Keys.DEL){
				if (tierPause.getStage() != null) {
					tierPause.doPause();
				}
				stage.cancelTouchFocus();
				catched = true;
			}
			return catched;
		}
	};
	
	/**
	 * Skipping act freezes actions and updates for everything under it, while drawing continues,
	 * so the last frame stays on screen.
	 */
	public class RootGroup extends Group {
		private boolean paused = false;
		
		public void setPause(boolean paused) {
			this.paused = paused;
		}
		public boolean getPaused() {
			return paused;
		}
		
		@Override
		public void act(float delta) {
			if (paused) {
				return;
			}
			super.act(delta);
		}
	}

}
