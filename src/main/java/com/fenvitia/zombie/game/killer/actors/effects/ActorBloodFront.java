/*
 * Blood splash in front of a parent actor. restart plays the cached animation once at a stage
 * point and clears visible when the animation ends. Meanwhile act keeps lowering worldZ from 0.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.actors.BaseOnActor;
import com.fenvitia.zombie.game.killer.base.AnimationActionZ;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.AnimationZ;
import com.fenvitia.zombie.game.killer.z3d.Actor3D;

public class ActorBloodFront extends BaseOnActor {
	private AnimationZ ani;

	public ActorBloodFront(Actor3D parent) {
		super(parent);
		// Fixed sprite alpha of 0.9, which draw multiplies by the actor alpha.
		sprite.getColor().a = 0.9f;
		ani = AnimationCache.getCache().bloodFrontAni;
	}

	@Override
	protected void initWorldSize() {
		worldWidth = 406;
		worldHeight = 402;
	}

    @Override
	protected void initAnchor() {
		// Anchor as fractions of the 406 by 402 size: 218 / 406 ≈ 0.5369 and 210 / 402 ≈ 0.5224.
		anchorX = 0.53694581280f;
		anchorY = 0.52238805970f;
	}

	public void restart(float stageX, float stageY) {
		// Ignored while a splash is showing, so repeated hits do not restart or move it.
		if (!visible) {
			sprite.addAction(Actions.sequence(AnimationActionZ.getAction(ani), Actions.run(new Runnable() {
				@Override
				public void run() {
					visible = false;
				}
			})));
			transformFromParent(stageX, stageY);
			visible = true;
			worldZ = 0f;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Moves 20 world units per second, so 0.5 s lowers worldZ by 10. It keeps running while
		// hidden, but restart sets worldZ back to 0.
		worldZ -= 20f * delta;
	}
}
