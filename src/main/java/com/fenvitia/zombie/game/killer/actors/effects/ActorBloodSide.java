/*
 * Side blood spray on a parent actor. restart turns the sprite by hit side, plays the cached
 * animation once at a stage point, and clears visible when it ends. Repeat calls are ignored while
 * it shows.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.actors.BaseOnActor;
import com.fenvitia.zombie.game.killer.base.AnimationActionZ;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.AnimationZ;
import com.fenvitia.zombie.game.killer.z3d.Actor3D;

public class ActorBloodSide extends BaseOnActor {
	public static final int PART_LEFT = 0;
	public static final int PART_RIGHT = 1;
	private AnimationZ ani;

	public ActorBloodSide(Actor3D parent) {
		super(parent);
		// Passes anchorX and anchorY to the sprite as they stand once the base constructor has
		// returned.
		sprite.setAnchorPoint(anchorX, anchorY);
		sprite.getColor().a = 0.9f;
		ani = AnimationCache.getCache().bloodSideAni;
	}

	@Override
	protected void initWorldSize() {
		worldWidth = 446;
		worldHeight = 236;
	}

    @Override
	protected void initAnchor() {
		// Anchor as fractions of the 446 by 236 size: 48 / 446 ≈ 0.1076 and 90 / 236 ≈ 0.3814.
		anchorX = 0.10762331838f;
		anchorY = 0.38135593220f;
	}

	public void restart(int partType, float stageX, float stageY) {
		if (!visible) {
			// Any partType other than PART_LEFT, including unknown values, gets the 45-degree
			// rotation; PART_LEFT gets 135.
			if (partType == PART_LEFT) {
				sprite.setRotation(135f);
			} else {
				sprite.setRotation(45f);
			}
			sprite.addAction(Actions.sequence(AnimationActionZ.getAction(ani), Actions.run(new Runnable() {
				@Override
				public void run() {
					visible = false;
				}
			})));
			// Placement and visible are set after the animation action is queued, so the next
			// transform and draw show it.
			transformFromParent(stageX, stageY);
			visible = true;
		}
	}
}
