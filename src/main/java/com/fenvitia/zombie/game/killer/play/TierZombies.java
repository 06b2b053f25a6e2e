/*
 * Holds the 3D actors of a level (zombies, fog, bullet marks, grenades and placed property) on the
 * stage chosen by the current level, and resolves how they interact. Bullets are tested against
 * actors from the highest index down, with penetration, and leave a ground or wall mark if nothing
 * stops them; explosions and light act on actors by squared distance within one world. Every
 * frame, unless in place mode, live zombies feed the weapon tier's warning pass and the sound
 * manager. Place mode narrows which actors act and draw and turns collision checks off, and one
 * chosen actor can be drawn on top of all others.
 */
package com.fenvitia.zombie.game.killer.play;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.badlogic.gdx.math.Vector2;
import com.fenvitia.zombie.game.killer.actors.effects.ActorFog;
import com.fenvitia.zombie.game.killer.actors.effects.ActorGrenade;
import com.fenvitia.zombie.game.killer.actors.effects.ActorGround;
import com.fenvitia.zombie.game.killer.actors.effects.ActorWall;
import com.fenvitia.zombie.game.killer.actors.property.ActorBonfire;
import com.fenvitia.zombie.game.killer.actors.property.ActorLamp;
import com.fenvitia.zombie.game.killer.actors.property.Property;
import com.fenvitia.zombie.game.killer.actors.zombies.Zombie;
import com.fenvitia.zombie.game.killer.bit.Bullet;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.data.DataZombie;
import com.fenvitia.zombie.game.killer.data.ResourceValue;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;
import com.fenvitia.zombie.game.killer.z3d.Actor3DTier;
import com.fenvitia.zombie.game.killer.z3d.Tier3D;

/**
 * 游戏关卡层
 * 
 */
public class TierZombies extends Tier3D {

	/**
	 * Second batch that render3DActors swaps in for the caller's batch, so tier drawing goes
	 * through SpriteBatchZ with the same matrices.
	 */
	private SpriteBatchZ tierBatch = new SpriteBatchZ();
	/**
	 * While true, only Property and ActorFog draw, only bonfires, fog and lamps act, warnings and
	 * sounds are skipped, and collision checks are off.
	 */
	private boolean placeMode = false;
	/**
	 * Skipped in the main draw loop and drawn once after it, so it always ends up on top.
	 */
	private Actor3DTier lastDrawActor;
	/** 游戏主场景 */
	private ScenePlay parent;

	public TierZombies(ScenePlay parent) {
		this.parent = parent;
		stage = ResourceValue.stages[DataUI.getInstance().getCurLevel().stageId];

		//创建有阻挡功能的迷雾
		initFogs();
	}

	/**
	 * Each of the three world ids gets level.fog[i] fogs with rising third values: with fog[i] = 3
	 * they are 0.25, 0.5 and 0.75.
	 */
	private void initFogs() {
		DataLevel.Level level = DataUI.getInstance().getCurLevel();

		for (int i = 0; i < 3; i++) {
			if (level.fog[i] > 0) {
				for (int k = 0; k < level.fog[i]; k++) {
					ActorFog fog = new ActorFog();
					fog.setLevelData(0.5f, 0.7f, 0.25f * (k + 1));
					add3DActor(fog, i);
				}
			}
		}
	}

	/**
	 * 子弹击中检测，考虑穿透
	 */
	public void shootAt(Bullet bullet) {
		// Each actor that accepts and registers the hit uses one penetration; a bullet with
		// throughNum 2 stops at its second hit and later actors are not tested.
		for (int i = actorNum - 1; i >= 0; i--) {
			if (tierActors[i].isShootedAllow()) {
				if (tierActors[i].shootCheck(bullet)) {
					bullet.throughNum--;
					if (bullet.throughNum == 0) {
						return;
					}
				}
			}
		}

		//子弹未被拦下，产生弹孔效果，需要加入到world层
		//地面击中效果
		int i = 0;
		// The first ground area containing the hit point wins, and the mark joins the world id at
		// that point.
		for (; i < stage.grounds.length; i++) {
			if (stage.grounds[i].contains(bullet.stageX, bullet.stageY)) {
				int worldId = stage.getWorldId(bullet.stageX, bullet.stageY);

				ActorGround actor = ActorGround.getInstance(bullet.stageX,
						bullet.stageY);
				add3DActor(actor, worldId);
				break;
			}
		}
		// i only stays below the length when the loop broke on a ground hit, so walls are skipped;
		// a point on neither ground nor wall leaves no mark.
		if (i < stage.grounds.length) {
			return;
		}

		//墙面击中效果
		for (i = 0; i < stage.walls.length; i++) {
			if (stage.walls[i].contains(bullet.stageX, bullet.stageY)) {
				int worldId = stage.getWorldId(bullet.stageX, bullet.stageY);

				// The wall mark takes the factor stored at the same index as the matching wall.
				ActorWall actor = ActorWall.getInstance(bullet.stageX,
						bullet.stageY, stage.wallFactors[i]);
				add3DActor(actor, worldId);
				break;
			}
		}
	}

	/**
	 * Throws at the world tier's current aim point, passing the camera position, into the world
	 * that contains that point.
	 */
	public void throwGrenade() {
		float stageX = parent.tierWorld.getShootAtX();
		float stageY = parent.tierWorld.getShootAtY();
		float cameraX = parent.tierWorld.getCameraX();
		float cameraY = parent.tierWorld.getCameraY();
		int worldId = stage.getWorldId(stageX, stageY);

		ActorGrenade actor = ActorGrenade.getInstance(stageX, stageY, worldId,
				cameraX, cameraY);
		actor.setScene(parent);
		add3DActor(actor, worldId);
	}

	/**
	 * 处理爆炸冲击，负责来自各层的直接调用
	 * 
	 * @param worldId
	 *            爆炸所在的空间id
	 * @param worldX
	 *            爆炸的3d位置
	 * @param worldZ
	 *            爆炸的3d位置
	 * @param scope
	 *            爆炸的作用范围
	 * @param type
	 *            影响类型中，灼烧/中毒/流血的树枝，以及是否直接杀死(手雷)
	 * @param value
	 *            影响的数值
	 * @param duration
	 *            影响的lastTime
	 */
	public void explode(int worldId, float worldX, float worldZ, float scope,
			int type, float value, float duration) {
		ResourceValue.A3DWorld world = stage.worlds[worldId];
		float dis;
		Zombie zombie;
		// Only living zombies in the explosion's world that are neither dropping nor dying are
		// affected.
		for (int i = 0; i < actorNum; i++) {
			if (!tierActors[i].isDeaded() && tierActors[i].getWorld() == world
					&& tierActors[i] instanceof Zombie) {
				zombie = (Zombie) tierActors[i];
				if (zombie.isStateDropping() || zombie.isStateDeading()) {
					continue;
				}
				// Squared distance is compared with scope squared to avoid a square root: scope 3
				// and offsets 2 and 2 give 8 <= 9, a hit.
				dis = (zombie.getWorldX() - worldX)
						* (zombie.getWorldX() - worldX)
						+ (zombie.getWorldZ() - worldZ)
						* (zombie.getWorldZ() - worldZ);
				if (dis <= scope * scope) {
					// type picks the effect: plain hp loss by value, the grenade damage, or
					// otherwise a timed state with value and duration.
					if (type==DataZombie.STATE_DAMAGE) {
						zombie.reduceHp(value);
					} else if(type==DataZombie.STATE_GRENADE_DAMAGE){
						zombie.grenadeDamage();
					}else {
						zombie.addState(type, value, duration);
					}
				}
			}
		}
	}
	
	/**
	 * Lights or unlights every living fog in the given world within scope, with the same
	 * squared-distance test as explode.
	 */
	public void shine(int worldId,float worldX,float worldZ,float scope,boolean isShine){
		ResourceValue.A3DWorld world = stage.worlds[worldId];
		float dis;
		ActorFog fog;
		for(int i=0;i<actorNum;i++){
			if(!tierActors[i].isDeaded()&&tierActors[i].getWorld()==world&&tierActors[i] instanceof ActorFog){
				fog=(ActorFog) tierActors[i];
				dis = (fog.getWorldX() - worldX)
						* (fog.getWorldX() - worldX)
						+ (fog.getWorldZ() - worldZ)
						* (fog.getWorldZ() - worldZ);
				if(dis<=scope*scope){
					if(isShine){
						fog.light();
					}else{
						fog.unLight();
					}
				}
			}
		}
	}

	/**
	 * 检测当前层是否有符合要求的归属于该层的僵尸，传出僵尸位置</br> 如果存在多个僵尸，传出最后一个添加的僵尸
	 */
	public boolean getNearestHead(Vector2 vec) {
		Zombie zombie;
		// Returns true for the highest-index usable zombie whose head, in camera coordinates, lies
		// in the 800 by 480 box centred on the origin; vec keeps the last head tested even when
		// false is returned.
		for (int i = actorNum - 1; i >= 0; i--) {
			if (tierActors[i] instanceof Zombie) {
				zombie = (Zombie) tierActors[i];
				if (zombie.isStateDeading() || zombie.isStateDropping()) {
					continue;
				}
				zombie.getHeadVec(vec);
				parent.tierWorld.transfromFromStageToCamera(vec);

				if (vec.x > -400 && vec.x < 400 && vec.y > -240 && vec.y < 240) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void afterAct() {
		if (!placeMode) {
			actWarning();
			actSound();
		}
	}

	private void actWarning() {
		// The warning pass only runs when the weapon tier starts one, and each start is closed by
		// endWarning after all live zombies are fed in.
		if (parent.tierWeapon.startWarning()) {
			Zombie zombie;
			for (int i = actorNum - 1; i >= 0; i--) {
				if (tierActors[i] instanceof Zombie) {
					zombie = (Zombie) tierActors[i];
					if (zombie.isStateDeading() || zombie.isStateDropping()) {
						continue;
					}
					parent.tierWeapon.updateWarning(zombie);
				}
			}
			parent.tierWeapon.endWarning();
		}
	}

	private void actSound() {
		DataSoundManager manager = DataSoundManager.getData();
		Zombie zombie;
		// Every live zombie offers its cry and walk sounds to the manager's slots each frame.
		for (int i = actorNum - 1; i >= 0; i--) {
			if (tierActors[i] instanceof Zombie) {
				zombie = (Zombie) tierActors[i];
				if (zombie.isStateDeading() || zombie.isStateDropping()) {
					continue;
				}
				manager.playSoundSlot(zombie.soundCry, 14, 3);
				manager.playSoundSlot(zombie.soundWalk, 28, 3);
			}
		}
	}

	@Override
	protected void render3DActors(Batch batch, float parentAlpha) {

		// The caller's batch must end before tierBatch begins, since only one batch can draw at a
		// time, and it is begun again before returning.
		batch.end();
		tierBatch.setTransformMatrix(batch.getTransformMatrix());
		tierBatch.setProjectionMatrix(batch.getProjectionMatrix());
		tierBatch.begin();

		float left = parent.tierWorld.cameraLeft(), right = parent.tierWorld
				.cameraRight();
		Actor3DTier actor;
		for (int i = 0; i < actorNum; i++) {
			actor = tierActors[i];
			if (lastDrawActor == actor)
				continue;
			// Actors more than 50 units outside the camera's left or right edge are culled.
			if (actor.getLeft() > right + 50 || actor.getRight() < left - 50)
				continue;
			if (placeMode && !(tierActors[i] instanceof Property)
					&& !(tierActors[i] instanceof ActorFog))
				continue;
			tierActors[i].draw(tierBatch, parentAlpha);
		}
		if (lastDrawActor != null) {
			lastDrawActor.draw(tierBatch, parentAlpha);
		}

		tierBatch.end();
		batch.begin();
	}

	public void setLastDrawActor(Actor3DTier actor) {
		lastDrawActor = actor;
	}

	/**
	 * Collision checking is the inverse of place mode.
	 */
	public void setPlaceMode(boolean placeMode) {
		this.placeMode = placeMode;

		if (placeMode) {
			setCollisionCheck(false);
		} else {
			setCollisionCheck(true);
		}
	}

	@Override
	protected void update3DActors(float delta) {
		for (int i = 0; i < actorNum; i++) {
			// In place mode only bonfires, fog and lamps keep acting; otherwise every actor acts.
			if (!placeMode || tierActors[i] instanceof ActorBonfire
					|| tierActors[i] instanceof ActorFog
					|| tierActors[i] instanceof ActorLamp)
				tierActors[i].act(delta);
		}
	}

	/**
	 * Marks every Property actor in the tier as used.
	 */
	public void setAllUsed() {
		for (int i = 0; i < actorNum; i++) {
			if (tierActors[i] instanceof Property)
				((Property) tierActors[i]).setUsed();
		}
	}
}
