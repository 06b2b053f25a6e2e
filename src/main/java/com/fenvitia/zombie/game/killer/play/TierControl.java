/*
 * Builds the play-screen HUD: health bar, kill or time target, ammo counter, fire, reload,
 * grenade, weapon-swap and item buttons, plus full-screen hit, poison, warning and flash effects.
 * TierControl is a Group whose constructor loads sprites from the control atlas and then adds each
 * widget; the inner classes read that shared sprite state, the player profile and the parent
 * ScenePlay's tiers. Button touches are forwarded to tierWeapon, tierWorld, tierZombies or
 * tierPause. setControlTarget must be called before the first frame, because the camera arrows and
 * drag listener dereference target. Damage from attacks and poison is routed through reduceHp into
 * HpShow, which writes the profile's current HP and triggers failure at zero.
 */
package com.fenvitia.zombie.game.killer.play;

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
import com.badlogic.gdx.utils.Array;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.ButtonB;
import com.fenvitia.zombie.game.killer.base.NumberLabel;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceAttacked;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceHandled;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

import java.util.Random;

//控制层：血量、弹药、开火、换枪、手雷等界面控件
public class TierControl extends Group implements InterfaceAttacked{
	/**
	 * Digit sprites 0-9, indexed by digit value and shared by every NumberLabel in the HUD.
	 */
	private Sprite[] numberSprite = new Sprite[10];
	/**
	 * Four copies of one region, flipped in initResource so each faces into a different screen
	 * corner.
	 */
	private Sprite[] bloodEyeSprite = new Sprite[4];//面部了血的效果
	private Sprite[] bloodAttackSprite = new Sprite[2];//被攻击到部位点血的效果
	
	/**
	 * Index 0 holds the major gun icon and index 1 the minor one; an entry stays null when the
	 * profile has no gun in that slot.
	 */
	private Sprite[] littleGunSprite = new Sprite[2];
	/**
	 * Two separate sprites rather than one, so that flipping the right arrow does not also flip
	 * the left one.
	 */
	private Sprite[] moveCameraSprite = new Sprite[2];
	private Sprite changeSprite;
	private Sprite reloadingSprite;
	private Sprite reloadingBulletSprite;
	
	private TextureAtlas atlas;
	private LabelStyle style32_white;
	private LabelStyle style32_red;
	
	/**
	 * Pool of floating "AMMO +n" labels: labelStackUsing holds labels that may still be animating
	 * and labelStackUnuse holds free ones.
	 */
	private Array<Label> labelStackUsing = new Array<Label>(8);
	private Array<Label> labelStackUnuse = new Array<Label>(8);
	
	private ScenePlay parent;
	private InterfaceHandled target;
	private WaveLabel waveLabel;
	
	private FlashLight flashLight;
	private AttackedBlood attackedBlood;
	private Poison poison;
	private Warning warning;
	/**
	 * Multiplies drag distance before it is passed to target.doMove, so 2 doubles the aim movement
	 * per dragged pixel.
	 */
	private float sensitivity;
	private HpShow hpShow;            //血量展示
	private TargetShow targetShow;    //目标展示
	private ChangeButton changeButton;//换枪按钮
	
	private FireButton fireButton;
	private UploadButton uploadButton;
	private GrenadeButton grenadeButton;
	private GrenadeNumShow grenadeNum;
	private ItemPutButton itemPutButton;

	private ReloadNotice reloadNotice;
	private Label noAmmoLabel;
	private Label noBuckLabel;
	
	/**
	 * Set by doFastMove and consumed by the next drag, so the drag origin is re-anchored once a
	 * fast camera move has finished.
	 */
	private boolean doFastMoved = false;
	/**
	 * initResource must run first, because every widget below pulls sprites from atlas. Actors
	 * added later are drawn on top and are hit-tested first. The effect layers therefore sit under
	 * everything, and the 800x480 drag catcher sits under the buttons so it only gets touches that
	 * miss them.
	 */
	public TierControl(ScenePlay parent){
		this.parent = parent;
		this.sensitivity = 2.0f;
		initResource();
		
		flashLight = new FlashLight();
		addActor(flashLight);
		
		attackedBlood = new AttackedBlood();
		addActor(attackedBlood);
		
		poison = new Poison();
		addActor(poison);
		
		
		warning = new Warning();
		addActor(warning);
		
		// Invisible full-screen actor that turns drags into aim movement for the controlled
		// target.
		Actor move = new Actor();
		move.setSize(800, 480);
		move.addListener(moveListener);
		addActor(move);
		
		ButtonB pauseButton = new ButtonB(atlas.createSprite("pause", 0), atlas.createSprite("pause", 1)){
			@Override
			public void clicked() {
				TierControl.this.parent.tierPause.doPause();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
			}
		};
		pauseButton.setPosition(25, 452);
		pauseButton.addSize(40, 40);
		addActor(pauseButton);
		
		hpShow = new HpShow();
		hpShow.setPosition(49, 452);
		addActor(hpShow);
		
		
		targetShow = new TargetShow();
		targetShow.setPosition(410, 452);
		addActor(targetShow);
		
		BulletShow bulletShow = new BulletShow();//子弹展示
		bulletShow.setPosition(533, 450);
		addActor(bulletShow);
		
		// Invisible 170x80 hit area around the ammo counter; each tap tries to buy ammo and also
		// notifies the help layer.
		Actor buyAmmo = new Actor();
		buyAmmo.setPosition(513, 405);
		buyAmmo.setSize(170, 80);
		buyAmmo.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				buyAmmo();
				TierControl.this.parent.help.buyAmmo();
				return true;
			}
		});
		addActor(buyAmmo);
		
		changeButton = new ChangeButton();
		changeButton.setPosition(690, 370);
		changeButton.addListener(changeListener);
		addActor(changeButton);
		
		fireButton = new FireButton();
		fireButton.setPosition(727, 74);
		addActor(fireButton);
		
		uploadButton = new UploadButton();
		uploadButton.setPosition(604, 56);
		addActor(uploadButton);
		
		grenadeButton = new GrenadeButton();
		grenadeButton.setPosition(642, 147);
		addActor(grenadeButton);
		
		grenadeNum = new GrenadeNumShow();
		grenadeNum.setPosition(680, 176);
		addActor(grenadeNum);
		
		itemPutButton = new ItemPutButton();
		itemPutButton.setPosition(76, 362);
		addActor(itemPutButton);
		
		MoveCameraLeft moveCameraLeft = new MoveCameraLeft();
		moveCameraLeft.setPosition(15, 200);
		moveCameraLeft.addListener(cameraLeftListener);
		addActor(moveCameraLeft);
		
		MoveCameraRight moveCameraRight = new MoveCameraRight();
		moveCameraRight.setPosition(710, 200);
		moveCameraRight.addListener(cameraRightListener);
		addActor(moveCameraRight);
		
		reloadNotice = new ReloadNotice();
		reloadNotice.setPosition(400, 240);
		addActor(reloadNotice);
		
		// Centered on the 800x480 screen midpoint (400,240), using the label's width and the
		// font's cap height.
		noAmmoLabel = new Label("NO AMMO", style32_white);
		noAmmoLabel.setPosition(400 - noAmmoLabel.getWidth() / 2, 240 - style32_white.font.getCapHeight() / 2);
		noAmmoLabel.setVisible(false);
		addActor(noAmmoLabel);
		
		noBuckLabel = new Label("Not Enough Bucks!", style32_red);
		noBuckLabel.setPosition(400 - noBuckLabel.getWidth() / 2, 240 - style32_red.font.getCapHeight() / 2);
		noBuckLabel.setVisible(false);
		addActor(noBuckLabel);
		
		// Fills the free pool with eight labels so the first purchases reuse them instead of
		// allocating.
		initAmmoShow();
	}
	private InputListener changeListener = new InputListener(){//换枪指示
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			TierControl.this.parent.tierWeapon.changeGun();
			return true;
		}
	};
	/**
	 * Fast camera moves run only while the arrow is visible, since MoveCameraLeft and
	 * MoveCameraRight hide themselves when the target disallows the move.
	 */
	private InputListener cameraLeftListener = new InputListener(){
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			TierControl.this.parent.tierWorld.fastMoveLeft1();
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_HERO_WALK);
			return true;
		};
	};
	private InputListener cameraRightListener = new InputListener(){
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			TierControl.this.parent.tierWorld.fastMoveRight1();
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_HERO_WALK);
			return true;
		};
	};
	
	/**
	 * Tracks only one pointer at a time: a second finger's touchDown returns false, so scene2d
	 * sends it no drag or up events here. starX/starY hold the point that movement is measured
	 * from.
	 */
	private InputListener moveListener = new InputListener(){
		private int movePointer = -1;
		private float starX, starY;
		private boolean firstDrag;
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			boolean success = true;
			if(movePointer != -1){
				success = false;
			}else{
				movePointer = pointer;
				firstDrag = true;
			}
			return success;
		};
		// endMove is skipped while the world is fast-moving; the next drag after the fast move
		// restarts movement through doFastMoved.
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			if(movePointer == pointer){
				movePointer = -1;
				if(!TierControl.this.parent.tierWorld.isFastMoving1())
					TierControl.this.target.endMove();
			}
		};
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			if(movePointer == pointer){
				// Drags are ignored entirely while a fast move is running.
				if(!TierControl.this.parent.tierWorld.isFastMoving1()){
					if(TierControl.this.doFastMoved){
						starX = x;
						starY = y;
						TierControl.this.target.startMove();
						TierControl.this.doFastMoved = false;
					}
				}else{
					return;
				}
				
				// The first drag only records the origin; it does not move yet.
				if(firstDrag){
					starX = x;
					starY = y;
					TierControl.this.target.startMove();
					firstDrag = false;
				}else{
					// Offsets are measured from the last origin and scaled by sensitivity. When
					// doMove returns true the origin resets to the current point, so a drag from
					// x=100 to 105 sends 10 with sensitivity 2.
					if(TierControl.this.target.doMove((x - starX) * sensitivity, (y - starY) * sensitivity)){
						starX = x;
						starY = y;
						TierControl.this.target.endMove();
					}
				}
			}
		};
	};
	/**
	 * Resolves every atlas sprite and label style that the constructor and inner classes need. The
	 * control atlas must already be loaded in the asset manager, or get will fail.
	 */
	private void initResource(){
		AssetManager assetManager = Director.getAssetManager();
		atlas = assetManager.get("control.pack", TextureAtlas.class);
		
		BitmapFont font32 = AnimationCache.getCache().font_1_24;
		style32_white = new LabelStyle(font32, Color.WHITE);
		style32_red = new LabelStyle(font32, Color.RED);
		
		int i;
		for(i = 0; i < 10; i++){
			numberSprite[i] = atlas.createSprite("number", i);
		}
		
		for(i = 0; i < bloodAttackSprite.length; i++){
			bloodAttackSprite[i] = atlas.createSprite("blood_attack", i);
		}
		
		// Flips give indices 0=original, 1=mirrored horizontally, 2=vertically, 3=both, matching
		// the four corner positions in AttackedBlood.
		for(i = 0; i < 4; i++){
			bloodEyeSprite[i] = atlas.createSprite("bloodEye");
		}
		bloodEyeSprite[1].flip(true, false);
		bloodEyeSprite[2].flip(false, true);
		bloodEyeSprite[3].flip(true, true);
		
		changeSprite = atlas.createSprite("changebutton");
		reloadingSprite = atlas.createSprite("reloading");
		reloadingBulletSprite = atlas.createSprite("aimo");
		for(i = 0; i < 2; i++)
			moveCameraSprite[i] = atlas.createSprite("move");
		
		// Gun icons are picked by gun id as the atlas index; a missing gun leaves its slot null,
		// and ChangeButton then disables itself.
		if(DataProfile.getProfile().getRealMajorGun() != null)
			littleGunSprite[0] = atlas.createSprite("gun", DataProfile.getProfile().getRealMajorGun().getId());
		if(DataProfile.getProfile().getRealMinorGun() != null)
			littleGunSprite[1] = atlas.createSprite("gun", DataProfile.getProfile().getRealMinorGun().getId());
	}
	public void setControlTarget(InterfaceHandled target){
		this.target = target;
	}
	public boolean exist(){
		return true;
	}
	
	public void changeWeapon(){
		changeButton.changeGun();
	}
	/**
	 * delta is the whole reload duration, which ReloadNotice spreads across its five bullet icons.
	 */
	public void showUpload(float delta){
		reloadNotice.showNotice(delta);
	}
	public void showWarning(){
		warning.show();
	}
	public void addLife(){
		hpShow.increaseValue();
	}
	//启动闪烁效果
	public void startFlash(){
		flashLight.start();
	}
	/**
	 * Shows the blood overlay, then removes HP clamped to what remains.
	 */
	public void attacked(int value){
		attackedBlood.showBlood();
		this.reduceHp(value);
	}
	//中毒信息
	public void setPoison(){
		poison.update();
	}
	//改变生命值
	private void reduceHp(int value){
		if(DataProfile.getProfile().now_hp >= value)
			hpShow.reduceValue(value);
		else
			hpShow.reduceValue(DataProfile.getProfile().now_hp);
	}
	
	/**
	 * Buys ammo for the held gun when money covers getBulletCost. The purchase is saved to both
	 * profile and gun, and the floating label shows the gun's capacity. Otherwise it flashes "Not
	 * Enough Bucks!".
	 */
	private void buyAmmo(){
		DataGun gunData = parent.tierWeapon.getHoldGun();
		int money = DataProfile.getProfile().getmoney();
		if(gunData.getBulletCost() <= money){
			DataProfile.getProfile().reduceAndSaveMoney(gunData.getBulletCost());
			gunData.addBulletNumber(1);
			gunData.save();
			showAmmo(gunData.getCapacity());
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUY_AMMO);
		}else{
			showNoBuck();
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUY_NO_AMMO);
		}
	}
	
	private void initAmmoShow(){
		labelStackUnuse.clear();
		labelStackUsing.clear();
		for(int i = 0; i < 8; i++){
			Label label = new Label("AMMO +100", style32_white);
			labelStackUnuse.add(label);
		}
	}
	/**
	 * Recycles labels from the top of the using stack whose removeActor action has already
	 * detached them, stopping at the first one still on stage. A new label is created when the
	 * pool is empty.
	 */
	private void showAmmo(int ammoNum){
		Label label;
		while(labelStackUsing.size > 0){
			if(labelStackUsing.peek().getStage() == null){
				label = labelStackUsing.pop();
				labelStackUnuse.add(label);
			}else{
				break;
			}
		}
		if(labelStackUnuse.size > 0){
			label = labelStackUnuse.pop();
		}else{
			label = new Label("AMMO +100", style32_white);
		}
		labelStackUsing.add(label);
		label.setTouchable(Touchable.disabled);
		label.setText("AMMO +" + ammoNum);
		label.setPosition(560, 395);
		label.getColor().a = 1;
		// Rises 80 units while fading out over 2 seconds, then detaches itself; getStage()
		// returning null is what marks it reusable in the loop above.
		label.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(560, 475, 2), Actions.alpha(0, 2)), Actions.removeActor()));
		this.addActor(label);
	}
	/**
	 * Hides the other notice first so the two messages never overlap at the screen center; the
	 * label shows for 0.2 s, then fades over 0.2 s.
	 */
	public void showNoAmmo(){
		noBuckLabel.setVisible(false);
		noAmmoLabel.setVisible(true);
		noAmmoLabel.getColor().a = 1;
		noAmmoLabel.clearActions();
		noAmmoLabel.addAction(Actions.sequence(Actions.delay(0.2f), Actions.alpha(0, 0.2f), Actions.visible(false)));
	}
	public void showNoBuck(){
		noAmmoLabel.setVisible(false);
		noBuckLabel.setVisible(true);
		noBuckLabel.getColor().a = 1;
		noBuckLabel.clearActions();
		noBuckLabel.addAction(Actions.sequence(Actions.delay(0.2f), Actions.alpha(0, 0.2f), Actions.visible(false)));
	}
	public void killZombie(){
		targetShow.addKill();
	}
	public void doFastMove(){
		this.doFastMoved = true;
	}
	/**
	 * Does nothing while waveLabel is null.
	 */
	public void setWave(int wave, int waveTotal){
		if(waveLabel != null){
			waveLabel.setWave(wave, waveTotal);
		}
	}
	
	public class WaveLabel extends Group{
		private Label label;
		public WaveLabel(){
			label = new Label("", new LabelStyle(AnimationCache.getCache().font_1_32, Color.GREEN));
			label.setPosition(0, 20);
			addActor(label);
		}
		public void setWave(int wave, int waveTotal){
			label.setText("CurWave:" + wave + ", TotalZombies:" + waveTotal);
		}
	}
	/**
	 * Shown each frame only when the target allows a fast move right; its sprite is flipped once
	 * at construction so the arrow points the other way.
	 */
	public class MoveCameraRight extends SpriteActor{
		public MoveCameraRight() {
			super(moveCameraSprite[0]);
			moveCameraSprite[0].flip(true, false);
			setVisible(false);
		}
		public void act(float delta) {
			if(TierControl.this.target.allowFastRight()){
				setVisible(true);
			}else{
				setVisible(false);
			}
		};
	}
	/**
	 * Visible only when target.allowFastLeft() returns true, checked every frame.
	 */
	public class MoveCameraLeft extends SpriteActor{
		public MoveCameraLeft() {
			super(moveCameraSprite[1]);
			moveCameraSprite[1].flip(false, false);
			setVisible(false);
		}
		public void act(float delta) {
			if(TierControl.this.target.allowFastLeft()){
				setVisible(true);
			}else{
				setVisible(false);
			}
		};
	}
	//换弹提示，在换弹的时候放置提示信息
	public class ReloadNotice extends Group{
		/**
		 * Five bullet icons 18 units apart starting at x=-38, revealed one at a time during a
		 * reload.
		 */
		private SpriteActor bullets[] = new SpriteActor[5];
		private int nowBullet;
		
		public ReloadNotice() {
			setTransform(false);
			setVisible(false);
			setTouchable(Touchable.disabled);
			
			SpriteActor reloading = new SpriteActor(reloadingSprite);
			reloading.setAnchorPoint(0.5f, 0.5f);
			reloading.setPosition(0, -10);
			addActor(reloading);
			
			float x = -38, y = 18;
			for(int i = 0; i < 5; i++){
				bullets[i] = new SpriteActor(reloadingBulletSprite);
				bullets[i].setPosition(x, y);
				bullets[i].setAnchorPoint(0.5f, 0.5f);
				addActor(bullets[i]);
				x += 18;
			}
		}
		/**
		 * Hides every bullet and resets the counter, then reveals one bullet every delta/5
		 * seconds, e.g. every 0.4 s for a 2-second reload. Afterwards it fades out over 0.5 s,
		 * hides, and snaps alpha back to 1 so the next call starts opaque. nowBullet < 5 guards
		 * against an extra run overflowing the array.
		 */
		public void showNotice(float delta){
			setVisible(true);
			for(int i = 0; i < 5; i++){
				bullets[i].setVisible(false);
			}
			nowBullet = 0;
			addAction(Actions.sequence(Actions.repeat(5, Actions.sequence(Actions.delay(delta / 5), Actions.run(new Runnable(){
				public void run() {
					if(nowBullet < 5){
						bullets[nowBullet++].setVisible(true);
					}
				}
			}))), Actions.alpha(0, 0.5f), Actions.visible(false), Actions.alpha(1, 0)));
		}
	}
	public class ItemPutButton extends SpriteActor{
		private Sprite[] sprites = new Sprite[2];
		public ItemPutButton() {
			for(int i = 0; i < 2; i++){
				sprites[i] = atlas.createSprite("itemputbutton", i);
			}
			setSprite(sprites[0]);
			setAnchorPoint(0.5f, 0.5f);
			addListener(timePutListener);
		}
		
		/**
		 * Shows the pressed sprite while touched and asks the scene to switch into item placement.
		 */
		private InputListener timePutListener = new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				putItem();
				setSprite(sprites[1]);
				return true;
			};
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				setSprite(sprites[0]);
			};
		};
		
		private void putItem(){
			parent.gameToPlace();
		}
	}
	
	public class GrenadeNumShow extends Group{
		/**
		 * Starts at -1 so the first act always builds the display, whatever the grenade count.
		 */
		private int grenNum = -1;
		private NumberLabel number;
		private SpriteActor add;
		
		public GrenadeNumShow() {
			setTransform(false);
			
			SpriteActor showUnder = new SpriteActor(atlas.createSprite("grenNumUnder"));
			showUnder.setAnchorPoint(0.5f, 0.5f);
			addActor(showUnder);
			
			// "add" prompt sprite, shown instead of the number when no grenades are left.
			add = new SpriteActor(atlas.createSprite("grenNum", 10));
			add.setAnchorPoint(0.5f, 0.5f);
			
			Sprite[] numberSprs = new Sprite[10];
			for(int i = 0; i < 10; i++){
				numberSprs[i] = atlas.createSprite("grenNum", i);
			}
			number = new NumberLabel(numberSprs, 1, 2, 8);
			number.setPosition(-12, -16);
		}
		/**
		 * Rebuilds children only when the profile's grenade count changes: a count above zero
		 * shows the number, and zero or less shows the add prompt.
		 */
		public void act(float delta) {
			super.act(delta);
			int value = DataProfile.getProfile().getGrenadeNum();
			if(grenNum != value){
				grenNum = value;
				if(grenNum > 0){
					add.remove();
					number.setNumber(value);
					addActor(number);
				}else{
					number.remove();
					addActor(add);
				}
			}
		};
	}
	
	public class GrenadeButton extends SpriteActor{
		private Sprite[] sprites = new Sprite[2];
		public GrenadeButton() {
			for(int i = 0; i < 2; i++){
				sprites[i] = atlas.createSprite("grenadebutton", i);
			}
			setSprite(sprites[0]);
			setAnchorPoint(0.5f, 0.5f);
			addListener(uploadListener);
		}
		
		private InputListener uploadListener = new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				throwGrenade();
				setSprite(sprites[1]);
				return true;
			};
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				setSprite(sprites[0]);
			};
		};
		
		/**
		 * The help layer is notified on every press. A grenade is thrown and the count decremented
		 * only when at least one remains; otherwise the pause layer's add-grenade screen opens.
		 */
		private void throwGrenade(){
			parent.help.throwGrenade();
			if(DataProfile.getProfile().getGrenadeNum() > 0){
				parent.tierZombies.throwGrenade();
				DataProfile.getProfile().reduceGrenadeNum();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_GRENADE);
			}else{
				parent.tierPause.doAddGrenade();
			}
		}
	}
	
	public class UploadButton extends SpriteActor{
		private Sprite[] sprites = new Sprite[2];
		public UploadButton() {
			for(int i = 0; i < 2; i++){
				sprites[i] = atlas.createSprite("uploadbutton", i);
			}
			setSprite(sprites[0]);
			setAnchorPoint(0.5f, 0.5f);
			addListener(uploadListener);
		}
		
		/**
		 * Any touch requests a reload from tierWeapon and shows the pressed sprite until release.
		 */
		private InputListener uploadListener = new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				parent.tierWeapon.loadGun();
				setSprite(sprites[1]);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				setSprite(sprites[0]);
			}
		};
	}
	
	//作为一个发射按钮
	public class FireButton extends SpriteActor{
		private Sprite[] sprites = new Sprite[2];
		public FireButton() {
			for(int i = 0; i < 2; i++){
				sprites[i] = atlas.createSprite("firebutton", i);
			}
			setSprite(sprites[0]);
			setAnchorPoint(0.5f, 0.5f);
			addListener(fireListener);
		}
		//点击发射按钮
		private InputListener fireListener = new InputListener(){
			// Prevents a second finger from starting fire again while one already holds the
			// button. touchUp reaches this listener only for the pointer whose touchDown returned
			// true, so the first finger's release ends the fire.
			private boolean holding = false;
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				boolean success;
				if(holding){
					success = false;
				}else{
					success = true;
					holding = true;
					parent.tierWeapon.beginFire();
					setSprite(sprites[1]);
				}
				return success;
			};
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				holding = false;
				parent.tierWeapon.cancelFire();
				setSprite(sprites[0]);
			};
		};
		
	}
	
	/**
	 * Disabled when either gun slot is empty. Swapping exchanges which actor sits in the large
	 * upper slot (38,75, scale 1) and which in the small lower slot (67,19, scale 0.6).
	 */
	public class ChangeButton extends Group{
		private SpriteActor majorGun;
		private SpriteActor minorGun;
		public ChangeButton() {
			setSize(changeSprite.getWidth(), changeSprite.getHeight());
			setTransform(false);
			if(DataProfile.getProfile().getRealMajorGun() == null || DataProfile.getProfile().getRealMinorGun() == null)
				setTouchable(Touchable.disabled);
			SpriteActor bg = new SpriteActor(changeSprite);
			addActor(bg);
			
			majorGun = new SpriteActor(littleGunSprite[0]);
			majorGun.setAnchorPoint(0.5f, 0.5f);
			addActor(majorGun);
			
			minorGun = new SpriteActor(littleGunSprite[1]);
			minorGun.setAnchorPoint(0.5f, 0.5f);
			addActor(minorGun);
			
			setGun();
		}
		private void setGun(){
			majorGun.setPosition(38, 75);
			majorGun.setScale(1);
			
			minorGun.setPosition(67, 19);
			minorGun.setScale(0.6f);
		}
		/**
		 * Only swaps the icons; the actual weapon change is done by tierWeapon.
		 */
		public void changeGun(){
			SpriteActor tmp = majorGun;
			majorGun = minorGun;
			minorGun = tmp;
			setGun();
		}
	}
	
	/**
	 * Redrawn every frame from the held gun: red magazine count, a slash, then reserve ammo.
	 */
	public class BulletShow extends Group{
		private NumberLabel bulletMagazine;//弹夹子弹
		private NumberLabel bulletTotal;//总子弹
		public BulletShow(){
			setTransform(false);
			setTouchable(Touchable.disabled);
			
			SpriteActor show = new SpriteActor(atlas.createSprite("aimoLeft"));
			show.setAnchorPoint(0, 0.5f);
			addActor(show);
			
			show = new SpriteActor(atlas.createSprite("aimoRight"));
			show.setAnchorPoint(0, 0.5f);
			show.setPosition(36, 0);
			addActor(show);
			
			bulletMagazine = new NumberLabel(numberSprite, 16, 3);
			bulletMagazine.setPosition(79, -bulletMagazine.getHeight() / 2);
			bulletMagazine.setColor(Color.RED);
			addActor(bulletMagazine);
			
			show = new SpriteActor(atlas.createSprite("slash"));
			show.setAnchorPoint(0.5f, 0.5f);
			show.setPosition(85, 0);
			addActor(show);
			
			bulletTotal = new NumberLabel(numberSprite, 8, 3);
			bulletTotal.setPosition(91, -bulletMagazine.getHeight() / 2);
			addActor(bulletTotal);
		}
		
		public void act(float delta) {
			DataGun gun = parent.tierWeapon.getHoldGun();
			// Reserve shown is total bullets minus those in the magazine, e.g. 90 total with 30
			// loaded displays 60.
			bulletTotal.setNumber(gun.getBulletNumber() - gun.getBulletInMagazine());
			bulletMagazine.setNumber(gun.getBulletInMagazine());
		};
	}
	// 目标的显示：击杀模式显示杀敌数，计时模式显示剩余时间，否则显示Boss图标
	public class TargetShow extends Group{
		private NumberLabel killedNum;
		private NumberLabel minute;
		private NumberLabel second;
		
		/**
		 * Level mode: 1 counts kills against target, 2 counts down target seconds, and any other
		 * value shows only the boss icon.
		 */
		private int mode;
		/**
		 * Kill goal in mode 1, remaining seconds in mode 2; stored as float so the countdown can
		 * subtract frame deltas.
		 */
		private float target;
		
		public TargetShow(){
			setTransform(false);
			
			DataLevel.Level level = DataUI.getInstance().getCurLevel();
			mode = level.mode;
			target = level.target;
			if(mode == 1){
				initKill();
			}else if(mode == 2){
				initTime();
			}else{
				initBoss();
			}
			
		}
		
		private void initKill(){
			SpriteActor icon = new SpriteActor(atlas.createSprite("modeKill"));
			icon.setAnchorPoint(0.5f, 0.5f);
			icon.setPosition(-54, 0);
			addActor(icon);
			
			killedNum = new NumberLabel(numberSprite, 16, 3);
			killedNum.setPosition(-5, -killedNum.getHeight() / 2);
			killedNum.setNumber(0);
			killedNum.setColor(Color.RED);
			addActor(killedNum);
			
			SpriteActor show = new SpriteActor(atlas.createSprite("slash"));
			show.setAnchorPoint(0.5f, 0.5f);
			show.setPosition(0, 0);
			addActor(show);
			
			NumberLabel target = new NumberLabel(numberSprite, 8, 3);
			target.setPosition(5, -target.getHeight() / 2);
			target.setNumber((int)this.target);
			addActor(target);
		}
		private void initTime(){
			SpriteActor icon = new SpriteActor(atlas.createSprite("modeTime"));
			icon.setAnchorPoint(0.5f, 0.5f);
			icon.setPosition(-54, 0);
			addActor(icon);
			
			SpriteActor show = new SpriteActor(atlas.createSprite("borderTime"));
			show.setAnchorPoint(0.5f, 0.5f);
			show.setPosition(12, -1);
			addActor(show);
			
			show = new SpriteActor(atlas.createSprite("colon"));
			show.setAnchorPoint(0.5f, 0.5f);
			show.setPosition(12, -1);
			addActor(show);
			
			minute = new NumberLabel(numberSprite, 16, 2, true);
			minute.setPosition(7, -minute.getHeight() / 2 - 1);
			addActor(minute);
			
			second = new NumberLabel(numberSprite, 8, 2, true);
			second.setPosition(17, -second.getHeight() / 2 - 1);
			addActor(second);
			
			setTime((int)this.target);
		}
		private void initBoss(){
			SpriteActor icon = new SpriteActor(atlas.createSprite("modeBoss"));
			icon.setAnchorPoint(0.5f, 0.5f);
			addActor(icon);
		}
		/**
		 * Counts kills only in kill mode and reports success when the count reaches target, e.g.
		 * the 30th kill when target is 30.
		 */
		public void addKill(){
			if(mode == 1){
				int nowNum = killedNum.getNumber() + 1;
				killedNum.setNumber(nowNum);
				if(nowNum >= target){
					parent.tierPause.doSuccess();
				}
			}
		}
		/**
		 * Splits seconds into minutes and seconds, e.g. 125 shows 2:05.
		 */
		public void setTime(int seconds){
			minute.setNumber(seconds / 60);
			second.setNumber(seconds % 60);
		}
		/**
		 * Counts down by real frame time; truncating means 59.9 seconds still displays 0:59. At
		 * zero it clamps and calls tierPause.doSuccess.
		 */
		public void act(float delta) {
			if(TargetShow.this.mode == 2){
				target -= delta;
				if(target <= 0){
					target = 0;
					parent.tierPause.doSuccess();
				}
				setTime((int)target);
			}
			super.act(delta);
		};
	}
	// 血量的显示
	public class HpShow extends Group{
		/**
		 * Seconds a full refill takes, measured as max HP divided by this per second.
		 */
		private static final float increaseTime = 4;
		
		/**
		 * x1 is the bar border's offset, x2 the fill's start, and x3 the center of the HP text.
		 */
		private static final int x1 = 34;
		private static final int x2 = 36;
		private static final int x3 = 217;
		
		private SpriteActor hpCenter;
		private SpriteActor hpHalfCenter;
		private NumberLabel nowHp;
		private NumberLabel maxHp;
		private boolean increasing = false;
		private float leftValue;
		public HpShow(){
			setTransform(false);
			SpriteActor label = new SpriteActor(atlas.createSprite("hpb"));
			label.setAnchorPoint(0, 0.5f);
			label.setTouchable(Touchable.disabled);
			
			addActor(label);
			
			SpriteActor border = new SpriteActor(atlas.createSprite("barLife", 0));
			border.setPosition(x1, 0);
			border.setAnchorPoint(0, 0.5f);
			addActor(border);
			
			hpCenter = new SpriteActor(atlas.createSprite("barLife", 2));
			hpCenter.setPosition(x2, 0);
			hpCenter.setAnchorPoint(0, 0.5f);
			addActor(hpCenter);
			
			// Translucent trailing segment that marks HP just lost and then shrinks away.
			hpHalfCenter = new SpriteActor(new Sprite(atlas.createSprite("barLife", 2)));
			hpHalfCenter.getColor().a = 0.5f;
			hpHalfCenter.setScaleX(0);
			hpHalfCenter.setAnchorPoint(0, 0.5f);
			addActor(hpHalfCenter);
			
			nowHp = new NumberLabel(numberSprite, 16, 3);
			nowHp.setScale(0.7f);
			nowHp.setPosition(x3 - 4, -nowHp.getHeight() / 2 + 1);
			addActor(nowHp);
			
			SpriteActor slash = new SpriteActor(atlas.createSprite("slash"));
			slash.setAnchorPoint(0.5f, 0.5f);
			slash.setScale(0.7f);
			slash.setPosition(x3, 1);
			addActor(slash);
			
			maxHp = new NumberLabel(numberSprite, 16, 3);
			maxHp.setScale(0.7f);
			maxHp.setPosition(x3 + 29, -maxHp.getHeight() / 2 + 1);
			addActor(maxHp);
			
			SpriteActor addLife = new SpriteActor(atlas.createSprite("buttonAdd"));
			addLife.setAnchorPoint(0.5f, 0.5f);
			addLife.setPosition(264, 0);
			addLife.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					boolean success = true;
					if(pointer > 0){
						success = false;
					}else{
						parent.tierPause.doAddLife();
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
					}
					return success;
				}
			});
			addLife.addSize(30, 30);
			addActor(addLife);
			
			// Resets the profile's current HP to full life whenever the HUD is built, and uses
			// that value as the maximum.
			DataProfile.getProfile().now_hp = DataProfile.getProfile().getLife();//得到生命值
			maxHp.setNumber(DataProfile.getProfile().now_hp);
			setValue(maxHp.getNumber());
		}
		//计算整个血条占多少.
		private int getLength(int value){
			// Maps HP to a fill scale from 0 to 147, e.g. 100 of 200 gives (int)73.5 = 73.
			return (int)((float)value / maxHp.getNumber() * 147);
		}
		private void setValue(int value){
			hpCenter.setScaleX(getLength(value));
			nowHp.setNumber(value);
		}
		//扣血
		public void reduceValue(int value){
			if(increasing)return;
			int preValue = nowHp.getNumber();
			int nowValue = preValue - value;
			setValue(nowValue);
			//扣血效果
			int halfX = getLength(nowValue) + x2;
			int halfLength = (int)(getLength(value) + hpHalfCenter.getScaleX());
			hpHalfCenter.setX(halfX);
			hpHalfCenter.setScaleX(halfLength);
			hpHalfCenter.clearActions();
			hpHalfCenter.addAction(Actions.scaleTo(0, 1, 1));
			//系统数值记录
			DataProfile.getProfile().now_hp = nowValue;
			
			if(nowValue <= 0){
				parent.tierPause.doFail();
			}
		}
		/**
		 * Starts a refill that act runs to full; damage is ignored until it finishes.
		 */
		public void increaseValue(){
			increasing = true;
		}
		public void act(float delta) {
			super.act(delta);
			if(increasing){
				// Adds max/4 HP per second and carries the fractional part in leftValue. With max
				// 200 and 0.016 s frames, the first frame adds 0 and carries 0.8; the next adds 1
				// and carries 0.6.
				float addValue = maxHp.getNumber() / increaseTime * delta + leftValue;
				leftValue = addValue -(int)addValue;
				int nowValue = nowHp.getNumber() + (int)addValue;
				// Clamps at max and ends the refill; the life sound plays on each frame of the
				// refill.
				if(nowValue > maxHp.getNumber()){
					nowValue = maxHp.getNumber();
					leftValue = 0;
					increasing = false;
				}
				setValue(nowValue);				
				DataProfile.getProfile().now_hp = nowValue;
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_LIFE);
			}
		}
	}
	
	//中毒持续扣血
	public class Poison extends Actor{
		private float duration;
		private float reduceValue;
		private int value;
		public void update(){
			value = 10;
			duration = 5;
		}
		public void act(float delta) {
			if(duration <= 0)return;
			
			duration -= delta;
			// Trims the final frame to the time that was really left, e.g. duration 0.1 with delta
			// 0.3 leaves 0.1 s of drain.
			if(duration < 0){
				delta += duration; 
			}
			reduceValue += value * delta;
			if(reduceValue >= 1){
				TierControl.this.reduceHp((int)reduceValue);
				reduceValue -= (int)reduceValue;
			}
		};
	}
	
	//警告提示
	public class Warning extends SpriteActor{
		public Warning(){
			setTouchable(Touchable.disabled);
			setVisible(false);
			
			setAnchorPoint(0.5f, 0.5f);
			setPosition(400, 300);
			setSprite(atlas.createSprite("warning"));
		}
		/**
		 * Ignored while already showing. It drops from scale 4 to 0.8 over 0.7 s, holds 0.2 s,
		 * fades out over 1 s, then hides, which allows the next show.
		 */
		public void show(){
			if(!isVisible()){
				clearActions();
				setScale(4);
				setVisible(true);
				getColor().a = 1;
				addAction(Actions.sequence(Actions.repeat(1, 
						Actions.sequence(Actions.scaleTo(4, 4, 0),
						Actions.scaleTo(0.8f, 0.8f, 0.7f),
						Actions.delay(0.2f))), Actions.alpha(0, 1), Actions.visible(false)));
			}
		}
	}
	
	/**
	 * Red corner overlays plus a random splash cluster, shown for 1.5 s on each hit.
	 */
	public class AttackedBlood extends Group{
		private SpriteActor[] eyes;
		private Group bloods;
		private SpriteActor[] bloodActors;
		public AttackedBlood(){
			setTouchable(Touchable.disabled);
			setTransform(false);
			setVisible(false);
			
			int i;
			eyes = new SpriteActor[4];
			for(i = 0; i < 4; i++){
				eyes[i] = new SpriteActor(bloodEyeSprite[i]);
				eyes[i].setScale(2);
				addActor(eyes[i]);
			}
			eyes[0].setPosition(0, 0);
			eyes[1].setPosition(400, 0);
			eyes[2].setPosition(0, 240);
			eyes[3].setPosition(400, 240);
			
			bloods = new Group();
			bloods.setTransform(false);
			
			bloodActors = new SpriteActor[5];
			for(i = 0; i < 5; i++){
				bloodActors[i] = new SpriteActor();
				bloodActors[i].setAnchorPoint(0.5f, 0.5f);
				bloods.addActor(bloodActors[i]);
			}
			
			bloodActors[0].setSprite(bloodAttackSprite[1]);
			bloodActors[0].setScale(1.5f);
			bloodActors[1].setSprite(bloodAttackSprite[0]);
			bloodActors[1].setScale(0.8f);
			bloodActors[2].setSprite(bloodAttackSprite[0]);
			bloodActors[2].setScale(0.5f);
			bloodActors[3].setSprite(bloodAttackSprite[0]);
			bloodActors[3].setScale(0.2f);
			bloodActors[4].setSprite(bloodAttackSprite[0]);
			bloodActors[4].setScale(0.2f);
		}
		/**
		 * Each hit restarts the 1.5 s corner fade and the hide timer. A new splash is placed only
		 * once the previous one has finished and removed itself, so rapid hits reuse a splash that
		 * is still showing.
		 */
		public void showBlood(){
			setVisible(true);
			for(int i = 0; i < 4; i++){
				addAlphaAction(eyes[i]);
			}
			clearActions();
			addAction(Actions.sequence(Actions.delay(1.5f), Actions.run(new Runnable(){
				@Override
				public void run() {
					AttackedBlood.this.setVisible(false);
				}
				
			})));
			
			if(bloods.getStage() == null){
				final Random rand = Director.getRandom();
				
				// Random splash center with x from 150 to 649 and y from 50 to 429; children 1-4
				// are offset from it by -100 to 99 on each axis.
				bloods.setX(rand.nextInt(500) + 150);
				bloods.setY(rand.nextInt(380) + 50);
				bloods.getColor().a = 1;
				bloods.addAction(Actions.sequence(Actions.delay(0.5f), Actions.alpha(0, 1), Actions.removeActor()));
				
				for(int i = 1; i < 5; i++){
					bloodActors[i].setPosition(rand.nextInt(200) - 100, rand.nextInt(200) - 100);
				}
				addActor(bloods);
			}
		}
		
		/**
		 * Snaps the actor fully opaque, then fades it out over 1.5 s.
		 */
		private void addAlphaAction(SpriteActor actor){
			actor.clearActions();
			actor.addAction(Actions.sequence(Actions.alpha(1, 0), Actions.alpha(0, 1.5f)));
		}
	}
	
	public class FlashLight extends Group{
		private SpriteActor sprite;
		public FlashLight(){
			setTransform(false);
			setVisible(false);
			
			sprite = new SpriteActor(atlas.createSprite("white"));
			// A white sprite scaled to 800x480 so it covers the whole screen.
			sprite.setScale(800, 480);
			addActor(sprite);
		}
		/**
		 * Ignored while a flash is already running. With the held gun's SKILL_EYE the flash starts
		 * at half alpha and clears sooner; otherwise it starts fully white and lingers at 0.4 for
		 * 3 s before clearing.
		 */
		public void start(){
			if(!isVisible()){
				setVisible(true);
				if(parent.tierWeapon.getHoldGun().hasSkill(DataGun.SKILL_EYE))
				{
					getColor().a = 0.5f;
					addAction(Actions.sequence(Actions.delay(0.8f), Actions.alpha(0.2f, 1.5f), Actions.alpha(0, 0.2f), Actions.visible(false)));
				}else{
					getColor().a = 1;
					addAction(Actions.sequence(Actions.delay(0.8f), Actions.alpha(0.4f, 3), Actions.alpha(0, 0.5f), Actions.visible(false)));
				}
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_LIGHT);
			}
		}
	}
}
