/*
 * Pooled explosion. getInstance takes an instance from the libGDX pool, resets it at a world
 * point, and starts the animation with its sound. The actor marks itself dead when the animation
 * finishes.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.fenvitia.zombie.game.killer.actors.BaseActor;
import com.fenvitia.zombie.game.killer.base.AnimationActionZ;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.AnimationZ;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;

public class ActorExplode extends BaseActor {
	private AnimationZ ani;

	public ActorExplode() {
		// Each instance builds its own AnimationZ from the cached explosion animation.
		ani = new AnimationZ(AnimationCache.getCache().explodeAni);
	}

	@Override
	protected void initPic() {
		picWidth = 296;
		picHeight = 262;
	}

	@Override
	protected void initOffset() {
		picWidthLeft = 0;
		picWidthRight = 20;
		// The center width is 296 - 0 - 20 = 276 and the center height is 262 - 0 - 27 = 235. The
		// offsets express the margins relative to these centers.
		picWidthCenter = picWidth - picWidthLeft - picWidthRight;

		picHeightUp = 0;
		picHeightDown = 27;
		picHeightCenter = picHeight - picHeightUp - picHeightDown;

		offsetLeft = picWidthLeft / picWidthCenter;
		offsetRight = picWidthRight / picWidthCenter;
		offsetUp = picHeightUp / picHeightCenter;
		offsetDown = picHeightDown / picHeightCenter;
	}

	@Override
	protected void initWorldSize() {
		// The world size is 4.5 times the center area: 276 * 4.5 = 1242 by 235 * 4.5 = 1057.5.
		worldWidth = picWidthCenter * 4.5f;
		worldHeight = picHeightCenter * 4.5f;
	}

	public void reset(float worldX, float worldY, float worldZ) {
		// The base reset clears the sprite's image and actions before the actor is repositioned
		// and the animation restarts.
		super.reset();
		setXYZ(worldX, worldY, worldZ);
		restartAnimation();
	}

	public void restartAnimation() {
		// Clearing first keeps repeated restarts from stacking several animation sequences and
		// dead callbacks.
		sprite.clearActions();
		sprite.addAction(Actions.sequence(AnimationActionZ.getAction(ani), Actions.run(new Runnable() {
			@Override
			public void run() {
				setDeaded();
			}
		})));

		// The sound plays on every restart, including each getInstance call.
		DataSoundManager.getData().playSound(DataSoundManager.SOUND_EXPLODE);
	}

	public static ActorExplode getInstance(float worldX, float worldY, float worldZ) {
		// Pools.obtain needs a public no-argument constructor to create new instances.
		ActorExplode explode = Pools.obtain(ActorExplode.class);
		explode.reset(worldX, worldY, worldZ);
		return explode;
	}
}
