/*
 * Moves a camera over a stage larger than the 800 by 480 view. worldX and worldY hold the aim
 * point; setCoordTo clamps it, places the camera, and lets the front sight drift off centre when
 * the camera meets a stage edge. The aim is moved by a drag anchored at startMove, a straight pan
 * at constant speed, a zoomed-out two-phase pan, a vertical bounce and a random shake. act applies
 * each of these every frame and updates children only while unpaused. Shots are aimed at the aim
 * point and handed to the zombie tier.
 */
package com.fenvitia.zombie.game.killer.play;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fenvitia.zombie.game.killer.bit.Bullet;
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.data.ResourceValue;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceHandled;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceShooted;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

public class TierWorld extends Group implements InterfaceHandled, InterfaceShooted
{
	/**
	 * Timeline of doFastMove2: zoom out over the first 0.5 s, zoom back over the last 0.5 s of
	 * TOTAL_TIME.
	 */
	private static final float MOVE_TIME = 0.5f;
	private static final float WAIT_TIME = 0.0f;
	private static final float TOTAL_TIME = 1.0f;
	private static final float MAX_CAMERA_HEIGHT = 800f;
	/**
	 * 800 / 480 ≈ 1.667, the widest zoom of the second pan.
	 */
	private static final float MAX_CAMERA_SCALE = MAX_CAMERA_HEIGHT / 480f;
	private static final int shakeRadius = 10;
	/**
	 * The aim point may come within 150 units of the stage's left and right edges, nearer than the
	 * camera can.
	 */
	private final float FRONT_SIGHT_BORDER = 150.0f;

	private ScenePlay parent;

	private ResourceValue.Stage worldStage;

	/**
	 * Camera centre limits keep half a screen between the view and each stage edge.
	 */
	private final float MIN_CAMERA_X;
	private final float MIN_CAMERA_Y;
	private final float SCREEN_HALF_WIDTH;
	private final float SCREEN_HALF_HEIGHT;
	private final float MAX_CAMERA_X;
	private final float MAX_CAMERA_Y;
	private float cameraX, cameraY;
	/**
	 * cen is the midpoint of the second pan, tar its end and src its start.
	 */
	private float cenCameraX, cenCameraY;
	private float tarCameraX, tarCameraY;
	private float srcCameraX, srcCameraY;
	private float cameraScale = 1.0f;

	private float worldX;
	private float worldY;

	/**
	 * frontSightX and frontSightY are the sight's offset from screen centre once the camera is
	 * clamped.
	 */
	private float frontSightX, frontSightY, tarFrontSightX = 0.0f, srcFrontSightX;
	private float startWorldX, startWorldY;
	private float shakeTime = 0.0f;
	private float nextShakeTime;
	private float shakeX, shakeY;

	/** 当前准星 */
	private TierWeapon.FrontSight frontSight;
	/** 是否出界 */
	private boolean outside;

	private boolean fastMoving1, fastMoving2;
	private float targetX, targetY;
	private float speedX, speedY;

	private float moveTime;

	/**
	 * The bounce offset upingY rises and falls over upingTotalTime, peaking at upingDis.
	 */
	private float upingTime;
	private float upingTotalTime;
	private float upingDis;
	private float upingY;
	private boolean uping;
	private boolean paused;

	public TierWorld(ScenePlay s) {
		super();
		parent = s;
		final int curStage = DataUI.getInstance().getCurLevel().stageId;
		worldStage = ResourceValue.stages[curStage];

		MIN_CAMERA_X = 400.0f;
		MIN_CAMERA_Y = 240.0f;
		SCREEN_HALF_WIDTH = MIN_CAMERA_X;
		SCREEN_HALF_HEIGHT = MIN_CAMERA_Y;
		MAX_CAMERA_X = worldStage.width - SCREEN_HALF_WIDTH;
		MAX_CAMERA_Y = worldStage.height - SCREEN_HALF_HEIGHT;

		// Starts on the middle world, or the left of the two middle ones: 3 worlds give index 1,
		// and 4 worlds give 5 / 2 - 1 = 1.
		int initialWorldId = (worldStage.worlds.length + 1) / 2 - 1;
		setCoordTo(worldStage.worlds[initialWorldId].x, worldStage.worlds[initialWorldId].y);

		fastMoving1 = false;
		fastMoving2 = false;
		uping = false;
		paused = false;
	}

	public void setFrontSight(TierWeapon.FrontSight fs) {
		frontSight = fs;
		frontSight.setSightPosition(frontSightX, frontSightY);
	}

	public void setFrontSightTo(float x, float y) {
		frontSightX = x;
		frontSightY = y;
		frontSight.setSightPosition(frontSightX, frontSightY);
	}

	public void setFrontSightTo() {
		frontSight.setSightPosition(frontSightX, frontSightY);
	}

	public void setCameraTo(float _x, float _y) {
		cameraX = _x;
		cameraY = _y;
		// Moves only the group; it neither clamps the camera nor updates worldX or worldY.
		setPosition(SCREEN_HALF_WIDTH - cameraX, SCREEN_HALF_HEIGHT - cameraY);
	}

	public void setCameraTo() {
		// Adds the shake offset and zooms about the camera point, so scale 1.667 draws the world
		// at 0.6 size.
		setPosition(SCREEN_HALF_WIDTH - cameraX + shakeX, SCREEN_HALF_HEIGHT - cameraY + shakeY);
		setOrigin(cameraX, cameraY);
		setScale(1.0f / cameraScale);
	}

	public float cameraLeft() {
		// Visible edge after zoom, e.g. cameraX 1000 at scale 1 gives 600.
		return cameraX - SCREEN_HALF_WIDTH * cameraScale;
	}

	public float cameraRight() {
		return cameraX + SCREEN_HALF_WIDTH * cameraScale;
	}

	public float getCameraX() {
		return cameraX;
	}

	public float getCameraY() {
		return cameraY;
	}

	public void setCoordTo(float _x, float _y) {
		worldX = _x;
		worldY = _y;
		setCoordTo();
	}

	public void setCoordBottomTo(float _y) {
		setCoordTo(worldStage.worlds[getWorldId()].x, SCREEN_HALF_HEIGHT + _y);
	}

	/**
	 * 设置摄像机位置
	 * 
	 * @return 是否出界
	 */
	public boolean setCoordTo() {
		outside = false;
		// X is clamped to the sight border, which is looser than the camera limit; Y is clamped to
		// the camera limits.
		if (worldX < FRONT_SIGHT_BORDER) {
			worldX = FRONT_SIGHT_BORDER;
			outside = true;
		}
		if (worldX > worldStage.width - FRONT_SIGHT_BORDER) {
			worldX = worldStage.width - FRONT_SIGHT_BORDER;
			outside = true;
		}

		if (worldY < MIN_CAMERA_Y) {
			worldY = MIN_CAMERA_Y;
			outside = true;
		}
		if (worldY > MAX_CAMERA_Y) {
			worldY = MAX_CAMERA_Y;
			outside = true;
		}
		// Past a camera limit the camera stops and the sight takes the rest: worldX 200 gives
		// cameraX 400 and frontSightX -200.
		if (worldX < MIN_CAMERA_X) {
			cameraX = MIN_CAMERA_X;
			frontSightX = worldX - MIN_CAMERA_X;
		}
		else if (worldX > MAX_CAMERA_X) {
			cameraX = MAX_CAMERA_X;
			frontSightX = worldX - MAX_CAMERA_X;
		}
		else {
			cameraX = worldX;
			frontSightX = 0.0f;
		}
		if (worldY < MIN_CAMERA_Y) {
			cameraY = MIN_CAMERA_Y;
			frontSightY = worldY - MIN_CAMERA_Y;
		}
		else if (worldY > MAX_CAMERA_Y) {
			cameraY = MAX_CAMERA_Y;
			frontSightY = worldY - MAX_CAMERA_Y;
		}
		else {
			cameraY = worldY;
			frontSightY = 0.0f;
		}

		// The bounce shifts the drawn world down by upingY; shootAt adds it back to stay on
		// target.
		setPosition(SCREEN_HALF_WIDTH - cameraX, SCREEN_HALF_HEIGHT - cameraY - upingY);
		if (frontSight != null) {
			frontSight.setSightPosition(frontSightX, frontSightY);
		}
		return outside;
	}

	/**
	 * 记录开始移动位置
	 */
	@Override
	public void startMove() {
		// doMove adds fx and fy to this anchor, so they are the total drag distance, not per-frame
		// steps.
		startWorldX = worldX;
		startWorldY = worldY;
	}

	/**
	 * 执行移动
	 */
	@Override
	public boolean doMove(float fx, float fy) {
		worldX = startWorldX + fx;
		worldY = startWorldY + fy;

		return setCoordTo();
	}

	/**
	 * 结束移动
	 */
	@Override
	public void endMove() {
		startWorldX = worldX;
		startWorldY = worldY;
	}

	/**
	 * Picks the world whose x is nearest the aim, split at midpoints: worlds at 400, 1200 and 2000
	 * give index 1 for worldX 900.
	 */
	public int getWorldId() {
		for (int i = 1; i < worldStage.worlds.length; i++) {
			if (worldX < (worldStage.worlds[i - 1].x + worldStage.worlds[i].x) / 2) {
				return i - 1;
			}
		}
		return worldStage.worlds.length - 1;
	}

	@Override
	public boolean allowFastLeft() {
		// A single world never allows fast moves; otherwise the camera must be more than 100 units
		// past the end world.
		return worldStage.worlds.length == 1 ? false : cameraX > worldStage.worlds[0].x + 100;
	}

	@Override
	public boolean allowFastRight() {
		return worldStage.worlds.length == 1 ? false : cameraX < worldStage.worlds[worldStage.worlds.length - 1].x - 100;
	}

	/**
	 * Prefers the rightmost world at least 500 left of the camera, else one at least 100 left.
	 * With worlds 400, 1200 and 2000 and cameraX 1900, it picks 1200. Nothing starts while a pan
	 * is running.
	 */
	public void fastMoveLeft1() {
		int len = worldStage.worlds.length;
		for (int i = len - 1; i >= 0; i--) {
			if (cameraX > worldStage.worlds[i].x + 500 && !fastMoving1) {
				setFastMoveTo1(worldStage.worlds[i].x, worldY);
				return;
			}
		}
		for (int i = len - 1; i >= 0; i--) {
			if (cameraX > worldStage.worlds[i].x + 100 && !fastMoving1) {
				setFastMoveTo1(worldStage.worlds[i].x, worldY);
				return;
			}
		}
	}

	public void fastMoveRight1() {
		int len = worldStage.worlds.length;
		for (int i = 0; i < len; i++) {
			if (cameraX < worldStage.worlds[i].x - 500 && !fastMoving1) {
				setFastMoveTo1(worldStage.worlds[i].x, worldY);
				return;
			}
		}
		for (int i = 0; i < len; i++) {
			if (cameraX < worldStage.worlds[i].x - 100 && !fastMoving1) {
				setFastMoveTo1(worldStage.worlds[i].x, worldY);
				return;
			}
		}
	}

	public void fastMoveLeft2() {
		int len = worldStage.worlds.length;
		for (int i = len - 1; i >= 0; i--) {
			if (cameraX > worldStage.worlds[i].x + 500) {
				setFastMoveTo2(worldStage.worlds[i].x, worldY);
				return;
			}
		}
	}

	public void fastMoveRight2() {
		int len = worldStage.worlds.length;
		for (int i = 0; i < len; i++) {
			if (cameraX < worldStage.worlds[i].x - 500) {
				setFastMoveTo2(worldStage.worlds[i].x, worldY);
				return;
			}
		}
	}

	/**
	 * Pans at a fixed 2500 units per second and returns the time needed; a distance of 1250 takes
	 * 0.5 s. A distance near zero returns 0 and starts no pan.
	 */
	public float setFastMoveTo1(float x, float y) {
		targetX = x;
		targetY = y;
		final float MAX_SPEED = 2500.0f;
		float _dis = (float) Math.sqrt((targetX - worldX) * (targetX - worldX) + (targetY - worldY) * (targetY - worldY));
		if (Math.abs(_dis) < 0.0001) return 0.0f;
		speedX = 1.0f * MAX_SPEED * (targetX - worldX) / _dis;
		speedY = 1.0f * MAX_SPEED * (targetY - worldY) / _dis;
		fastMoving1 = true;
		parent.tierControl.doFastMove();
		return _dis / MAX_SPEED;
	}

	public void doFastMove1(float delta) {
		worldX += speedX * delta;
		worldY += speedY * delta;
		// Each axis snaps to the target once passed, and the pan ends when both speeds are zero.
		if ((speedX > 0 && worldX > targetX) || (speedX < 0 && worldX < targetX)) {
			worldX = targetX;
			speedX = 0;
		}
		if ((speedY > 0 && worldY > targetY) || (speedY < 0 && worldY < targetY)) {
			worldY = targetY;
			speedY = 0;
		}
		if (Math.abs(speedX) < 0.00001 && Math.abs(speedY) < 0.00001) {
			fastMoving1 = false;
		}
		setCoordTo();
	}

	public boolean isFastMoving1() {
		return fastMoving1;
	}

	public void doFastMove2(float delta) {
		// moveTime grows after use, so the first frame runs at 0. The camera heads to the centre
		// point while zooming out; at 0.25 s the scale is 1 + 0.667 × 0.5 ≈ 1.33.
		if (moveTime > TOTAL_TIME) {
			cameraX = tarCameraX;
			cameraY = tarCameraY;
			cameraScale = 1.0f;
			fastMoving2 = false;
		}
		else if (moveTime <= MOVE_TIME) {
			cameraX = srcCameraX + (cenCameraX - srcCameraX) * moveTime / MOVE_TIME;
			cameraY = srcCameraY + (cenCameraY - srcCameraY) * moveTime / MOVE_TIME;
			cameraScale = 1.0f + (MAX_CAMERA_SCALE - 1.0f) * moveTime / MOVE_TIME;
			frontSightX = srcFrontSightX + (tarFrontSightX - srcFrontSightX) * moveTime / MOVE_TIME;
		}
		else if (moveTime <= TOTAL_TIME - MOVE_TIME) {
			cameraX = cenCameraX;
			cameraY = cenCameraY;
			cameraScale = MAX_CAMERA_SCALE;
			frontSightX = tarFrontSightX;
		}
		else {
			// Runs the first phase backwards from the target, so scale returns to 1 as moveTime
			// reaches TOTAL_TIME.
			cameraX = tarCameraX + (cenCameraX - tarCameraX) * (TOTAL_TIME - moveTime) / MOVE_TIME;
			cameraY = tarCameraY + (cenCameraY - tarCameraY) * (TOTAL_TIME - moveTime) / MOVE_TIME;
			cameraScale = 1.0f + (MAX_CAMERA_SCALE - 1.0f) * (TOTAL_TIME - moveTime) / MOVE_TIME;
		}
		setFrontSightTo();
		setCameraTo();
		// The aim point is rebuilt from the camera, since this pan moves the camera directly.
		worldX = cameraX;
		worldY = cameraY + frontSightY;
		moveTime += delta;
	}

	public void setFastMoveTo2(float x, float y) {
		srcCameraX = cameraX;
		srcCameraY = cameraY;
		tarCameraX = x;
		// The pan keeps the current height; its midpoint sits at height 400, half of
		// MAX_CAMERA_HEIGHT.
		tarCameraY = cameraY;
		cenCameraX = 0.5f * (srcCameraX + tarCameraX);
		cenCameraY = MAX_CAMERA_HEIGHT / 2;

		srcFrontSightX = frontSightX;

		moveTime = 0;
		fastMoving2 = true;
	}

	public void setAddition(float time, float dis) {
		upingTotalTime = time;
		upingDis = dis;
		upingTime = 0;
		uping = true;
	}

	public void doAddition(float delta) {
		if (upingTime < upingTotalTime * 0.5f) {
			// Triangular bounce; with time 0.4 and dis 20 the offset is 10 at 0.1 s, 20 at 0.2 s
			// and 10 again at 0.3 s.
			upingY = upingTime * 2 / upingTotalTime * upingDis;
		}
		else if (upingTime >= upingTotalTime) {
			upingY = 0;
			uping = false;
		}
		else {
			upingY = (1 - (upingTime - upingTotalTime * 0.5f) * 2 / upingTotalTime) * upingDis;
		}
		upingTime += delta;
	}

	private static final float shakeDelta = 0.05f;

	private void actShake(float delta) {
		nextShakeTime -= delta;
		shakeTime -= delta;
		if (nextShakeTime <= 0) {
			// nextInt(20) - 10 gives offsets from -10 to 9, redrawn every 0.05 s; adding rather
			// than resetting keeps that cadence.
			shakeX = Director.getRandom().nextInt(shakeRadius * 2) - shakeRadius;
			shakeY = Director.getRandom().nextInt(shakeRadius * 2) - shakeRadius;
			nextShakeTime += shakeDelta;
		}
		if (shakeTime <= 0) {
			shakeY = 0;
			shakeX = 0;
		}
		setCameraTo();
	}

	public void startShake(float time) {
		// A held gun with SKILL_EAR ignores shake.
		if (!parent.tierWeapon.getHoldGun().hasSkill(DataGun.SKILL_EAR)) {
			shakeTime = time;
			nextShakeTime = 0;
		}
	}

	public void startBossShake() {
		// Lasts until endBossShake clears it.
		shakeTime = 10000;
		nextShakeTime = 0;
	}

	public void endBossShake() {
		shakeTime = 0;
		shakeX = 0;
		shakeY = 0;
	}

	public void setPaused(boolean p) {
		paused = p;
		// The level manager pauses along with the world's children.
		parent.levelManager.setPaused(p);
	}

	@Override
	public void act(float delta) {
		if (shakeTime > 0) {
			actShake(delta);
		}
		if (uping) {
			doAddition(delta);
			setCoordTo();
		}
		if (fastMoving1) {
			doFastMove1(delta);
			if (!fastMoving1) {
				// The build tier is unlocked on the frame the first pan finishes.
				parent.tierBuild.unLock();
			}
		}
		if (fastMoving2) {
			doFastMove2(delta);
		}
		// Pausing stops only the children; shake, bounce and pans still run.
		if (!paused) super.act(delta);
	}

	@Override
	public void shootAt(Bullet bullet) {
		// Shake is subtracted so shots land on the unshaken aim, plus the sight's own fix offset.
		bullet.stageX = worldX + frontSight.getFixX() - shakeX;
		bullet.stageY = worldY + upingY + frontSight.getFixY() - shakeY;
		parent.tierZombies.shootAt(bullet);
	}

	public float getShootAtX() {
		return worldX + frontSight.getFixX() - shakeX;
	}

	public float getShootAtY() {
		return worldY + upingY + frontSight.getFixY() - shakeY;
	}

	public void transfromFromStageToCamera(Vector2 vec) {
		vec.x -= cameraX;
		vec.y -= cameraY;
	}

	public void screenToStage(Vector2 screenVec) {
		// The screen centre (400, 240) maps to the camera point.
		screenVec.x = screenVec.x - 400.0f + cameraX;
		screenVec.y = screenVec.y - 240.0f + cameraY;
	}

	/**
	 * Projects a screen point onto the current world's ground. With world.y 300 and vptHeight 200,
	 * screen y 200 gives scale -100 / -200 = 0.5, x offset 100 becomes 200, and the depth is
	 * minDis / 0.5.
	 */
	public void screenToWorld(Vector2 screenVec) {
		screenToStage(screenVec);
		ResourceValue.A3DWorld world = worldStage.worlds[getWorldId()];
		float screenX = screenVec.x, screenY = screenVec.y;
		float vpWidth = world.vptHeight;
		// 求得世界相对屏幕纵坐标
		float y = screenY - world.y;
		// 求得屏幕放缩比例
		float scale = y / -vpWidth;
		// 求屏幕物体在世界横坐标
		float worldX = (screenX - world.x) / scale;
		float worldY = world.minDis / scale;

		screenVec.x = worldX;
		screenVec.y = worldY;
	}

	/**
	 * Sums the gaps between world x positions and divides by the world count; worlds at 400, 1200
	 * and 2000 give 1600 / 3 ≈ 533.
	 */
	public float getLength() {
		float value = 0;
		int size = worldStage.worlds.length;
		for (int i = 1; i < size; i++) {
			value += worldStage.worlds[i].x - worldStage.worlds[i - 1].x;
		}
		if (size > 1) value /= size;
		return value;
	}
}
