/*
 * One-shot wall-hit effect taken from a libGDX Pool. getInstance obtains an instance, sets its
 * node position and factor, and restarts the hit animation. When the animation ends, a run action
 * calls setDeaded. The constructor is private, so code outside the class gets instances through
 * getInstance.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.fenvitia.zombie.game.killer.actors.BaseActor;
import com.fenvitia.zombie.game.killer.base.AnimationActionZ;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.AnimationZ;
import com.fenvitia.zombie.game.killer.data.ResourceValue;

public class ActorWall extends BaseActor{
	private AnimationZ ani;

	private ActorWall(){
		// Each instance wraps the shared cached wall-hit animation in its own AnimationZ.
		ani = new AnimationZ(AnimationCache.getCache().wallHitAni);
	}
	
	@Override
	protected void initWorldSize(){
		worldWidth = 235.95f;
		worldHeight = 221.09999f;
	}
	
	@Override
	protected void initAnchor(){
		anchorX = 0.5174825f;
		anchorY = 0.43283582f;
	}
	
	public void reset(float nodeX, float nodeY, float factor){
		super.reset();
		this.nodeX = nodeX;
		this.nodeY = nodeY;
		this.factor = factor;
		
		restartAnimation();
	}
	
	@Override
	public void setWorld(ResourceValue.A3DWorld world){
		// The base world is set before reverseTransformFactor runs, so that call sees the new
		// world.
		super.setWorld(world);
		reverseTransformFactor();
	}

	private void restartAnimation(){
		// Clearing first matters for a reused pooled instance: an old sequence still running could
		// otherwise call setDeaded early.
		sprite.clearActions();
		sprite.addAction(Actions.sequence(
				AnimationActionZ.getAction(ani),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						setDeaded();
					}
				})));
	}
	
	public static ActorWall getInstance(float nodeX, float nodeY, float factor){
		ActorWall wall = Pools.obtain(ActorWall.class);
		wall.reset(nodeX, nodeY, factor);
		return wall;
	}
}
