/*
 * Runs the player's weapon layer as a scene2d group: two guns from the profile sit in slots 0 (in
 * hand) and 1 (spare), and act() turns the trigger flag set by beginFire/cancelFire into timed
 * shots. Each shot fills one shared Bullet and passes it to the target set by setShootedTarget,
 * which must be set before the first shot. Reloads, gun switches and hiding are timed action
 * sequences that block other commands until they restore the waiting state. Nested actors draw the
 * crosshair, muzzle flash, gun sprite and the left/right zombie warnings, all reading the same
 * slot-0 data.
 */
package com.fenvitia.zombie.game.killer.play;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.Doodle;
import com.fenvitia.zombie.game.killer.actors.zombies.Zombie;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.bit.Bullet;
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.ResourcePath;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceShooted;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

public class TierWeapon extends Group {
	private static final float TOTAL_TIME = 1.0f;
	/**
	 * 50 * 1 is integer 50, divided by 60f gives about 0.833 seconds, the time the gun stays
	 * invisible during hide().
	 */
	private static final float WAIT_TIME = 50 * 1 / 60f;
	private static final float HIDE_TIME = 5 * 1 / 60f;

	/**
	 * Slot indexes for holdGun, frontSights and gunFireSprites; slot 0 is always the gun in hand
	 * because exchangeGun swaps whole rows.
	 */
	private static final int TYPE_MAJOR = 0;
	private static final int TYPE_MINOR = 1;
	/**
	 * The fire, upload and wait values also index each slot's sprite triple (0 wait, 1 fire, 2
	 * load), and the matching states reuse the same numbers.
	 */
	private static final int TYPE_FIRE = 1;
	private static final int TYPE_UPLOAD = 2;
	private static final int TYPE_WAIT = 0;
	private static final int STATE_WAITING = TYPE_WAIT;
	private static final int STATE_FIRING = TYPE_FIRE;
	private static final int STATE_UPLOADING = TYPE_UPLOAD;
	private static final int STATE_CHANGING = 3;
	private DataGun[] holdGun = new DataGun[2];
	private FrontSight[] frontSights = new FrontSight[2];
	/**
	 * One of the STATE_* values; commands are accepted only in STATE_WAITING.
	 */
	private int state;
	private boolean onFiring;
	/**
	 * Seconds until the next shot may fire; it can end slightly below zero, and that overshoot is
	 * carried into the next interval.
	 */
	private float fireRemain;

	private InterfaceShooted target;
	private FireAni fireAni;
	private GunAni gunAni;
	private Group gunParent;
	private Warning warning;
	private Bullet bullet;
	private ScenePlay parent;
	private FrontSight frontSight;
	private TextureAtlas pack1;
	private Sprite[] aimRegions;
	private Sprite[] fireSprites;
	/**
	 * Rows are [slot][wait, fire, load]; a row stays null when the profile has no gun for that
	 * slot.
	 */
	private Sprite[][] gunFireSprites = new Sprite[2][3];
	/**
	 * True while hide() runs; it blocks shooting, reloading and switching.
	 */
	private boolean hiding = false;

	/**
	 * Order matters: init() builds Warning and GunAni, which read pack1 and gunFireSprites from
	 * initResource(), and reset() positions fireAni created in init().
	 */
	public TierWeapon(ScenePlay show) {
		this.parent = show;
		initResource();
		init();
		reset();
	}

	/**
	 * AssetManager.get only returns assets already loaded, so these atlases must be loaded before
	 * the constructor runs; each gun atlas is chosen by its gun id.
	 */
	private void initResource() {
		AssetManager manager = Director.getAssetManager();
		pack1 = manager.get("fire.pack", TextureAtlas.class);
		aimRegions = new Sprite[3];
		for (int i = 0; i < 3; i++) {
			aimRegions[i] = pack1.createSprite("aim", i);
		}
		fireSprites = new Sprite[3];
		for (int i = 0; i < 3; i++) {
			fireSprites[i] = pack1.createSprite("fire", i);
		}

		if (DataProfile.getProfile().getRealMajorGun() != null) {
			TextureAtlas pack2 = manager
					.get(ResourcePath.ATLAS_GUNFIRE[DataProfile.getProfile().getRealMajorGun().getId()],
							TextureAtlas.class);
			gunFireSprites[0][0] = pack2.createSprite("wait");
			gunFireSprites[0][1] = pack2.createSprite("fire");
			gunFireSprites[0][2] = pack2.createSprite("load");
		}
		if (DataProfile.getProfile().getRealMinorGun() != null) {
			TextureAtlas pack3 = manager
					.get(ResourcePath.ATLAS_GUNFIRE[DataProfile.getProfile().getRealMinorGun().getId()],
							TextureAtlas.class);
			gunFireSprites[1][0] = pack3.createSprite("wait");
			gunFireSprites[1][1] = pack3.createSprite("fire");
			gunFireSprites[1][2] = pack3.createSprite("load");
		}
	}

	private void init() {
		warning = new Warning();
		this.addActor(warning);
		gunParent = new Group();
		this.addActor(gunParent);
		fireAni = new FireAni();
		gunParent.addActor(fireAni);
		gunAni = new GunAni();
		gunParent.addActor(gunAni);

		bullet = new Bullet();
	}

	/**
	 * Reloads both guns and builds fresh sights: an AutoFrontSight for a gun with SKILL_AUTO,
	 * otherwise a NormalFrontSight, which is also used for an empty slot.
	 */
	public void reset() {
		state = STATE_WAITING;
		onFiring = false;
		fireRemain = 0;
		holdGun[TYPE_MAJOR] = DataProfile.getProfile().getRealMajorGun();
		if (holdGun[TYPE_MAJOR] != null)
			holdGun[TYPE_MAJOR].upload();
		holdGun[TYPE_MINOR] = DataProfile.getProfile().getRealMinorGun();
		if (holdGun[TYPE_MINOR] != null)
			holdGun[TYPE_MINOR].upload();
		for (int i = 0; i < 2; i++) {
			if (holdGun[i] != null && holdGun[i].hasSkill(DataGun.SKILL_AUTO))
				frontSights[i] = new AutoFrontSight();
			else
				frontSights[i] = new NormalFrontSight();
		}
		// setHoldGun reads holdGun[0] fields without a null check, so a major gun must exist here.
		setHoldGun();
	}

	/**
	 * On the first call there is no previous sight, so nothing is removed; later calls swap the
	 * on-stage sight and tell the world layer about the new one.
	 */
	public void setHoldGun() {
		FrontSight preFrontSight = frontSight;
		frontSight = frontSights[TYPE_MAJOR];
		frontSight.setGun(holdGun[TYPE_MAJOR]);
		this.addActor(frontSight);
		if (preFrontSight != null && preFrontSight.getStage() != null) {
			preFrontSight.remove();
			parent.tierWorld.setFrontSight(frontSight);
		}

		// The muzzle flash sits at the held gun's light position inside gunParent, so it moves
		// with the gun.
		fireAni.setPosition(holdGun[0].lightPosX, holdGun[0].lightPosY);
	}

	public DataGun getHoldGun() {
		return holdGun[0];
	}

	public void setShootedTarget(InterfaceShooted target) {
		this.target = target;
	}

	/**
	 * All three parallel arrays are swapped together so slot 0 of each describes the same gun.
	 */
	private void exchangeGun() {
		DataGun tmpGun = holdGun[0];
		holdGun[0] = holdGun[1];
		holdGun[1] = tmpGun;
		Sprite[] tmpRegion = gunFireSprites[0];
		gunFireSprites[0] = gunFireSprites[1];
		gunFireSprites[1] = tmpRegion;
		FrontSight sight = frontSights[0];
		frontSights[0] = frontSights[1];
		frontSights[1] = sight;
		setHoldGun();
	}

	/**
	 * Only sets the flag; act() turns it into state changes and shots.
	 */
	public void beginFire() {
		onFiring = true;
	}

	public void cancelFire() {
		onFiring = false;
	}

	/**
	 * doFire sets the state to waiting before calling this, so an empty magazine with reserve
	 * bullets passes the check and starts a reload.
	 */
	public void loadGun() {
		if ((state == STATE_WAITING) && (!hiding)) {
			doUpload();
		}
	}

	public void changeGun() {
		if ((state == STATE_WAITING) && (!hiding)) {
			doChange();
		}
	}

	@Override
	public void act(float delta) {
		// Waiting switches to firing in the same frame the trigger is seen, so a press fires at
		// once if the cooldown has run out.
		if (state == STATE_WAITING)
			if (onFiring)
				state = STATE_FIRING;
		// The cooldown runs in every state, so it keeps counting while the trigger is released.
		if (fireRemain > 0)// 发射剩余时间大于0，就要开始倒数了
			fireRemain -= delta;
		if (state == STATE_FIRING) {// 枪口发射状态
			if (!onFiring) {// 如果非发射状态
				state = STATE_WAITING;// 改为等待状态
			} else {// 否则
				if (fireRemain <= 0 && !hiding) {// 剩余时间已经耗尽的情况下的行为
					doFire();// 执行开火
					// Adding instead of assigning keeps the rate steady: with an emit speed of 0.1
					// and fireRemain at -0.01, the next shot waits 0.09 s.
					fireRemain += holdGun[0].getEmitSpeed();// 将发射时间加上
				}
			}
		}
		// Runs child and own actions, including the reload, switch and hide timers.
		super.act(delta);
	}

	/**
	 * With magazine and reserve both empty the state stays firing, so the no-ammo notice repeats
	 * every emit interval while the trigger is held.
	 */
	private void doFire() {
		if (holdGun[0].getBulletInMagazine() == 0) {
			if (holdGun[0].getBulletNumber() == 0) {
				parent.tierControl.showNoAmmo();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_NOAMMO);
				parent.help.setNextLevel(2);
			} else {
				state = STATE_WAITING;
				loadGun();
			}
		} else {
			buildBullet();
			// The same Bullet object is reused for every shot; buildBullet overwrites each field
			// first.
			target.shootAt(bullet);
			holdGun[0].reduceBullet();
			frontSight.fire();
			fireAni.fire();
			gunAni.fire();
			playSound();
		}
	}

	private void buildBullet() {
		bullet.damage = holdGun[0].getPower();
		// nextFloat is in [0, 1), so a crit rate of 0.2 crits about one shot in five, and its
		// damage is multiplied by DataGun.CRIT.
		if (Director.getRandom().nextFloat() <= holdGun[0].getCritRate()) {
			bullet.crit = true;
			bullet.damage *= DataGun.CRIT;
		} else {
			bullet.crit = false;
		}
		if (holdGun[0].hasSkill(DataGun.SKILL_THROUGH)) {
			bullet.throughNum = 3;
		} else {
			bullet.throughNum = 1;
		}
		bullet.effectSlow = holdGun[0].hasSkill(DataGun.SKILL_SLOW);
		bullet.effectParalysis = holdGun[0].hasSkill(DataGun.SKILL_PARALYSIS);
		bullet.effectBurn = holdGun[0].hasSkill(DataGun.SKILL_BURN);
		bullet.effectMoney = holdGun[0].hasSkill(DataGun.SKILL_MONEY);
	}

	/**
	 * Gun types without a case fire silently.
	 */
	private void playSound() {
		switch (holdGun[0].getType()) {
		case DataGun.TYPE_HANDGUN:
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_FIRE1);
			break;
		case DataGun.TYPE_ASSAULT:
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_FIRE2);
			break;
		case DataGun.TYPE_BOMB:
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_FIRE3);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns without reloading when the bullet number equals the magazine count or the magazine
	 * is already at capacity.
	 */
	private void doUpload() {
		if (holdGun[0].getBulletNumber() == holdGun[0].getBulletInMagazine()
				|| holdGun[0].getBulletInMagazine() == holdGun[0].getCapacity()) {
			return;
		} else {
			float uploadTime;
			// SKILL_UPLOAD makes the delay zero, but the sequence still steps one action per frame
			// before finishing.
			if (holdGun[0].hasSkill(DataGun.SKILL_UPLOAD)) {
				uploadTime = 0;
			} else {
				uploadTime = holdGun[0].getUploadSpeed();
			}
			parent.tierControl.showUpload(uploadTime);
			addAction(sequence(run(new Runnable() {
				@Override
				public void run() {
					gunAni.change();
				}
			}), delay(uploadTime), run(new Runnable() {
				@Override
				public void run() {
					holdGun[0].upload();
					gunAni.aniReset();
					state = STATE_WAITING;
				}
			})));
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_RELOAD);
			// Set after addAction; the sequence only runs in later act() calls, so its final step,
			// which returns to waiting, always comes after this.
			state = STATE_UPLOADING;
		}
	}

	/**
	 * Timeline: load sprite, 0.1 s, swap guns and show the new gun's load sprite
	 * (gunFireSprites[0] now belongs to it), 0.1 s, wait sprite and back to waiting.
	 */
	private void doChange() {
		parent.tierControl.changeWeapon();
		addAction(sequence(run(new Runnable() {
			@Override
			public void run() {
				gunAni.change();
			}
		}), delay(0.1f), run(new Runnable() {
			@Override
			public void run() {
				exchangeGun();
				gunAni.change();
			}
		}), delay(0.1f), run(new Runnable() {
			@Override
			public void run() {
				gunAni.aniReset();
				state = STATE_WAITING;
			}
		})));
		state = STATE_CHANGING;
		DataSoundManager.getData().playSound(DataSoundManager.SOUND_GUN_SWITCH);
	}

	/**
	 * Returns false when the world length is near zero, because update divides by it; otherwise
	 * records the camera x and clears both side maxima.
	 */
	public boolean startWarning() {
		return warning.start();
	}

	public void updateWarning(Zombie zombie) {
		warning.update(zombie);
	}

	public void endWarning() {
		warning.end();
	}

	/**
	 * The drawn position is the pointer position (pre) plus a per-gun offset (fix).
	 */
	public abstract class FrontSight extends Group {
		protected float fixX;
		protected float fixY;
		protected float preX;
		protected float preY;

		public FrontSight() {
			super();
		}

		public abstract void fire();

		public void setSightPosition(float x, float y) {
			this.preX = x;
			this.preY = y;
			this.setPosition(preX + fixX, preY + fixY);
			// Adding 400 makes a pointer x of 0 land on the boundary between the two branches of
			// changeFrontSight, so the gun turns with the sight.
			gunAni.changeFrontSight(x + 400);
		}

		/**
		 * Casts to int so the sight snaps to whole pixels; AutoFrontSight calls this every frame.
		 */
		public void setPosition() {
			this.setPosition((int) (preX + fixX), (int) (preY + fixY));
		}

		public void setFixX(float fixX) {
			this.fixX = fixX;
		}

		public void setFixY(float fixY) {
			this.fixY = fixY;
		}

		public float getFixX() {
			return this.fixX;
		}

		public float getFixY() {
			return this.fixY;
		}

		public abstract void setGun(DataGun gun);
	}

	/**
	 * Four arms at right angles kick out to maxSize over duration1 when firing, then return to
	 * minSize over duration2; levels 1 to 5 index the size and speed tables.
	 */
	public class NormalFrontSight extends FrontSight {
		private final int[] MIN_SIZES = { 25, 20, 15, 10, 5 };
		private final int[] MAX_SIZES = { 60, 50, 40, 30, 20 };
		private final float[] BACK_SPEED = { 1, 0.8f, 0.6f, 0.4f, 0.2f };

		private final float[] orgX = { 399, 400, 401, 400 };
		private final float[] orgY = { 240, 239, 240, 241 };

		private final float[] tarX = { 399, 400, 401, 400 };
		private final float[] tarY = { 240, 239, 240, 241 };

		private final int[][] direction = { { 0, 1 }, { -1, 0 }, { 0, -1 }, { 1, 0 } };

		private float duration1 = 0.03f;
		private float duration2;
		private int minSize, maxSize;
		private SpriteActor[] aims = new SpriteActor[5];

		public NormalFrontSight() {
			super();
			this.setTransform(false);
			for (int i = 0; i < 4; i++) {
				if (Doodle.getBad())
					aims[i] = new SpriteActor(aimRegions[2]);
				else
					aims[i] = new SpriteActor(aimRegions[1]);
				aims[i].setOrigin(0, 0);
				aims[i].setRotation(i * 90);
				aims[i].setColor(new Color(0 / 255f, 255 / 255f, 168 / 255f, 1));
				this.addActor(aims[i]);
			}
			// Centre marker, shown only when the gun id is 0.
			aims[4] = new SpriteActor(aimRegions[0]);
			aims[4].setAnchorPoint(0.5f, 0.5f);
			aims[4].setColor(new Color(0 / 255f, 255 / 255f, 168 / 255f, 1));
			aims[4].setVisible(false);
			aims[4].setPosition(400, 239);
			this.addActor(aims[4]);
		}

		@Override
		public void setGun(DataGun gun) {
			// Levels come from holdGun[0], not the argument; setHoldGun passes holdGun[0], so the
			// two agree.
			setLevel(holdGun[0].getSightRange(), holdGun[0].getSightSpeed());
			setFixX(holdGun[0].sightX);
			setFixY(holdGun[0].sightY);
			this.setSightPosition(preX, preY);
			if (gun.getId() == 0)
				aims[4].setVisible(true);
			else
				aims[4].setVisible(false);
		}

		/**
		 * Levels must be 1 to 5 or the table lookup throws; e.g. range 2 gives rest 20 and kick
		 * 50, so arm 0 rests at (399, 260) and kicks to (399, 290), and speed 3 returns in 0.6 s.
		 */
		protected void setLevel(int rangeLevel, int speedLevel) {
			minSize = MIN_SIZES[rangeLevel - 1];
			maxSize = MAX_SIZES[rangeLevel - 1];
			duration2 = BACK_SPEED[speedLevel - 1];
			for (int i = 0; i < 4; i++) {
				aims[i].clearActions();
				aims[i].setPosition(orgX[i] + direction[i][0] * minSize, orgY[i] + direction[i][1] * minSize);
			}
		}

		@Override
		public void fire() {
			// Clearing first restarts the kick from wherever an arm is, so fast firing keeps the
			// arms spread.
			for (int i = 0; i < 4; i++) {
				aims[i].clearActions();
				aims[i].addAction(sequence(
						moveTo(tarX[i] + direction[i][0] * maxSize, tarY[i] + direction[i][1] * maxSize, duration1),
						moveTo(orgX[i] + direction[i][0] * minSize, orgY[i] + direction[i][1] * minSize, duration2)));
			}
		}
	}

	/**
	 * Moves its offset toward the nearest zombie head every frame and turns red once within 2
	 * pixels; group 0 spins once every 1.5 s while group 1 stays still.
	 */
	public class AutoFrontSight extends FrontSight {
		private static final float MAX_DIS = 466.476f;
		private static final float MIN_MOVE_SPEED = 100;
		private static final float MAX_MOVE_SPEED = 800;

		private Vector2 curVec = new Vector2();
		private Vector2 headVec = new Vector2();
		private Vector2 dirVec = new Vector2();
		private int[][] direction = { { 0, 1 }, { 0, -1 }, { -1, 0 }, { 1, 0 } };
		private int[][] direction2 = { { -1, 1 }, { 1, -1 }, { -1, -1 }, { 1, 1 } };
		private int[] rotation = { 0, 180, 90, -90 };

		private Color[] colorMove = { new Color(0 / 255f, 216 / 255f, 255 / 255f, 1),
				new Color(0 / 255f, 132 / 255f, 255 / 255f, 1) };
		private Color[] colorArm = { new Color(255 / 255f, 72 / 255f, 0 / 255f, 1),
				new Color(255 / 255f, 18 / 255f, 0 / 255f, 1) };
		private Group[] group = new Group[2];
		private SpriteActor[][] arms;
		private boolean isTargetCenter;
		private float orgFixX, orgFixY;

		public AutoFrontSight() {
			super();
			this.setTransform(false);
			arms = new SpriteActor[5][];
			arms[0] = new SpriteActor[1];
			arms[1] = new SpriteActor[4];
			arms[2] = new SpriteActor[4];
			arms[3] = new SpriteActor[4];
			arms[4] = new SpriteActor[4];
			for (int i = 0; i < arms.length; i++)
				for (int j = 0; j < arms[i].length; j++) {
					arms[i][j] = new SpriteActor(pack1.createSprite("auto", i));
					arms[i][j].setAnchorPoint(0.5f, 0.5f);
				}

			arms[0][0].setPosition(400, 240);
			this.addActor(arms[0][0]);
			group[0] = new Group();
			group[0].setPosition(400, 240);
			// A count of -1 makes the rotation repeat forever.
			group[0].addAction(repeat(-1, Actions.rotateBy(-360, 1.5f)));
			this.addActor(group[0]);
			for (int i = 0; i < 4; i++) {
				arms[1][i].setPosition(direction[i][0] * 6, direction[i][1] * 6);
				arms[1][i].setRotation(rotation[i]);
				// These inner arms stay black; setArm never recolours them.
				arms[1][i].setColor(Color.BLACK);
				group[0].addActor(arms[1][i]);
			}
			for (int i = 0; i < 4; i++) {
				arms[2][i].setPosition(direction[i][0] * 12, direction[i][1] * 12);
				arms[2][i].setRotation(rotation[i]);
				group[0].addActor(arms[2][i]);
			}
			group[1] = new Group();
			group[1].setPosition(400, 240);
			group[1].setTransform(false);
			this.addActor(group[1]);
			for (int i = 0; i < 4; i++) {
				arms[3][i].setPosition(direction[i][0] * 21, direction[i][1] * 21);
				arms[3][i].setRotation(rotation[i]);
				group[1].addActor(arms[3][i]);
			}
			for (int i = 0; i < 4; i++) {
				arms[4][i].setPosition(direction2[i][0] * 12, direction2[i][1] * 12);
				arms[4][i].setRotation(rotation[i]);
				group[1].addActor(arms[4][i]);
			}
		}

		/**
		 * The homing sight has no recoil animation.
		 */
		@Override
		public void fire() {
		}

		@Override
		public void setGun(DataGun gun) {
			// The gun's base offset is kept as the return point when no zombie head is found.
			this.setFixX(holdGun[0].sightX);
			this.setFixY(holdGun[0].sightY);
			orgFixX = fixX;
			orgFixY = fixY;
			this.setPosition(preX, preY);
		}

		public void setArm(boolean arm) {
			Color[] color;
			if (arm)
				color = colorArm;
			else
				color = colorMove;
			arms[0][0].setColor(color[0]);
			for (int i = 0; i < 4; i++) {
				arms[2][i].setColor(color[1]);
				arms[3][i].setColor(color[1]);
			}
			for (int i = 0; i < 4; i++) {
				arms[4][i].setColor(color[0]);
			}
		}

		@Override
		public void act(float delta) {
			super.act(delta);

			getHead();
			doMove(delta);
		}

		/**
		 * Turns the head position into an offset from the pointer so it can be compared with fix;
		 * with no head it targets the base offset and marks the target as centre.
		 */
		private void getHead() {
			if (!parent.tierZombies.getNearestHead(headVec)) {
				headVec.x = orgFixX + preX;
				headVec.y = orgFixY + preY;
				isTargetCenter = true;
			} else
				isTargetCenter = false;
			headVec.x -= preX;
			headVec.y -= preY;
		}

		/**
		 * Speed grows linearly from 100 at distance 0 to 800 at MAX_DIS, capped at 800 and at
		 * dis/delta so a step never overshoots; half of MAX_DIS gives 450, which is 7.5 px at 1/60
		 * s, while 1 px away at 1/60 s gives speed 60 and a step of exactly 1 px.
		 */
		private void doMove(float delta) {
			curVec.x = fixX;
			curVec.y = fixY;
			float dis = curVec.dst(headVec);
			float maxSpeed = dis / delta;

			float speed = dis / MAX_DIS * (MAX_MOVE_SPEED - MIN_MOVE_SPEED) + MIN_MOVE_SPEED;
			if (speed > MAX_MOVE_SPEED)
				speed = MAX_MOVE_SPEED;
			if (speed > maxSpeed)
				speed = maxSpeed;
			// libGDX nor() leaves a zero vector unchanged, so a sight already on target does not
			// move.
			dirVec.set(headVec).sub(curVec).nor().scl(speed);

			fixX = curVec.x + dirVec.x * delta;
			fixY = curVec.y + dirVec.y * delta;
			setPosition();
			// Turns red only when locked on a real head, never when resting at the centre.
			if (dis < 2 && (!isTargetCenter))
				setArm(true);
			else
				setArm(false);
		}
	}

	/**
	 * Cycles through the three flash frames, one per shot, and clears the sprite 0.1 s later;
	 * curFrame starts at 0, so shots show frames 1, 2, 0, 1 and so on.
	 */
	public class FireAni extends SpriteActor {
		private int curFrame = 0;

		public FireAni() {
			super((Sprite) null);
			this.setAnchorPoint(0.5f, 0.5f);
		}

		public void fire() {
			// Cancels the pending clear from the last shot so rapid fire keeps the flash visible.
			this.clearActions();
			curFrame = (curFrame + 1) % fireSprites.length;
			this.setSprite(fireSprites[curFrame]);
			this.addAction(sequence(delay(0.1f), run(new Runnable() {
				@Override
				public void run() {
					aniReset();
				}
			})));
		}

		private void aniReset() {
			setSprite((Sprite) null);
		}
	}

	/**
	 * Always draws slot 0's sprites: wait at rest, fire for 0.05 s after a shot, load during
	 * reload, switch and hide.
	 */
	public class GunAni extends SpriteActor {
		private static final float MIN_DIS = 466.4761f;
		private static final float MAX_DIS = 586.4761f;
		private static final float MAX_ANGLE = 60;

		public GunAni() {
			super((Sprite) null);
			// Reads gunFireSprites, so initResource must run before this actor is built.
			aniReset();
		}

		public void fire() {
			this.clearActions();
			this.setSprite(gunFireSprites[0][1]);
			this.addAction(sequence(delay(0.05f), run(new Runnable() {
				@Override
				public void run() {
					aniReset();
				}
			})));
		}

		public void change() {
			this.setSprite(gunFireSprites[0][2]);
		}

		private void aniReset() {
			this.setSprite(gunFireSprites[0][0]);
		}

		/**
		 * Moves and rotates gunParent, carrying the gun and flash together; positions are cast to
		 * whole pixels.
		 */
		public void changeFrontSight(float x) {
			if (x <= 400) {
				// Angle goes linearly from 0 at x = 400 to 60 degrees at x = 0; at x = 400 the
				// rotated vector is (400, 240) with scale 1, giving position (0, 0) and rotation
				// 0.
				double angle = (400 - x) / 400f * MAX_ANGLE;
				double dis = (400 - x) / 400f * (MAX_DIS - MIN_DIS) + MIN_DIS;
				double arc = 2 * Math.PI * angle / 360;
				double vx = 400 * Math.cos(arc) - 240 * Math.sin(arc);
				double vy = 400 * Math.sin(arc) + 240 * Math.cos(arc);
				double nowX = x - (vx * dis / MIN_DIS);
				double nowY = 240 - (vy * dis / MIN_DIS);
				gunParent.setPosition((int) (nowX), (int) (nowY));
				gunParent.setRotation((float) angle);
			} else {
				// Right of 400 the angle comes from the law of cosines and the rotation is
				// negative, tilting the gun the other way.
				double z = Math.sqrt((x * x - 42352.939061967474));
				z -= 342.9971;
				double cosAngle = (400 * 400 + x * x - z * z) / (2 * 400 * x);
				double arc = Math.acos(cosAngle);
				double angle = 180 * arc / Math.PI;
				double nowX = -240 * Math.sin(arc);
				double nowY = 240 - 240 * cosAngle;
				gunParent.setPosition((int) (nowX), (int) (nowY));
				gunParent.setRotation(-(float) angle);
			}
		}
	}

	/**
	 * Two indicators, 0 for zombies left of the camera and 1 for the right; updates keep each
	 * side's strongest value, and end() turns it into an angle up to 120 degrees and an alpha.
	 */
	public class Warning extends Group {
		private static final float MIN_ANGLE = 0;
		private static final float MAX_ANGLE = 120;
		private static final float radius = 80;
		private float cameraX;
		private int lr;
		private float disW, disH, value, length;
		private Group[] warnings;
		private float[] maxValue = new float[2];

		public Warning() {
			this.setTransform(false);
			this.setPosition(400, 240);
			warnings = new Group[2];
			for (int i = 0; i < warnings.length; i++) {
				warnings[i] = new Group();
				// Starts transparent; alpha is only set in end().
				warnings[i].getColor().a = 0;
				SpriteActor arc = new SpriteActor(pack1.createSprite("warning", 0));
				if (i == 0) {
					// Only group 0's arc is flipped, so the two sides mirror each other.
					arc.setFlip(false, true);
				}
				arc.setAnchorPoint(0.5f, 0.5f);
				arc.setPosition(0, 80);
				arc.setRotation(90);
				warnings[i].addActor(arc);
				SpriteActor skull1 = new SpriteActor(pack1.createSprite("warning", 1));
				skull1.setAnchorPoint(0.5f, 0.5f);
				skull1.setPosition(-17, 117);
				skull1.setRotation(15);
				warnings[i].addActor(skull1);
				SpriteActor skull2 = new SpriteActor(pack1.createSprite("warning", 1));
				skull2.setAnchorPoint(0.5f, 0.5f);
				skull2.setPosition(17, 117);
				skull2.setRotation(-15);
				warnings[i].addActor(skull2);

				addActor(warnings[i]);
			}
		}

		public boolean start() {
			length = parent.tierWorld.getLength();
			if (length < 0.0001f) {
				return false;
			} else {
				cameraX = parent.tierWorld.getCameraX();
				maxValue[1] = maxValue[0] = 0;
				return true;
			}
		}

		/**
		 * 结束警戒状态
		 */
		public void end() {
			// Example: value 0.125 gives 15 degrees, so the right side turns to -15.
			warnings[0].setRotation(maxValue[0] * (MAX_ANGLE - MIN_ANGLE) + MIN_ANGLE);
			warnings[1].setRotation(-(maxValue[1] * (MAX_ANGLE - MIN_ANGLE) + MIN_ANGLE));
			warnings[0].getColor().a = getAlpha(maxValue[0]);
			warnings[1].getColor().a = getAlpha(maxValue[1]);
		}

		/**
		 * Two parabolas joined at 0.3 (both about 0.663) that go from 0 at 0 to 1 at 1; 0.125
		 * gives about 0.305.
		 */
		private float getAlpha(float v) {
			return v < 0.3f ? -1.3f * v * v + 2.6f * v : -0.688f * v * v + 1.376f * v + 0.312f;
		}

		/**
		 * 更新感应到的高度
		 */
		public void update(Zombie zombie) {
			disH = zombie.getFar();
			float nodeX = zombie.getNodeX();
			if (nodeX < cameraX) {
				disW = (cameraX - nodeX) / length;
				lr = 0;
			} else {
				disW = (nodeX - cameraX) / length;
				lr = 1;
			}
			// The first 0.2 of the world length counts as no threat; e.g. length 1000, camera 500,
			// zombie at 1200 gives 0.5.
			disW -= 0.2f;
			if (disW < 0)
				return;
			if (disW > 1)
				disW = 1;
			// Distance weighs squared, so far 0.5 at 0.5 gives 0.125.
			value = disH * disW * disW;
			if (value > maxValue[lr]) {
				maxValue[lr] = value;
			}
		}
	}

	/**
	 * Blocks commands at once, shows the load sprite, hides the gun for WAIT_TIME, then restores
	 * the wait sprite about 0.96 s after the call. Firing is blocked here because GunAni.fire
	 * clears its actions, which would cut this sequence short.
	 */
	public void hide() {
		gunAni.addAction(sequence(delay(0.041666668f), run(new Runnable() {
			@Override
			public void run() {
				gunAni.change();
			}
		}), delay(0.041666668f), Actions.visible(false), delay(WAIT_TIME), Actions.visible(true), delay(0.041666668f),
				run(new Runnable() {
					@Override
					public void run() {
						gunAni.aniReset();
						hiding = false;
					}
				})));
		hiding = true;
	}

	/**
	 * The returned sight changes after reset() and every gun switch.
	 */
	public FrontSight getFrontSight() {
		return frontSight;
	}
}
