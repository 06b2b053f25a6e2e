/*
 * Plays a pooled, one-shot ground-hit animation at a stage point and marks itself dead when the
 * animation ends.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.fenvitia.zombie.game.killer.actors.BaseActor;
import com.fenvitia.zombie.game.killer.base.AnimationActionZ;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.AnimationZ;
import com.fenvitia.zombie.game.killer.data.ResourceValue;

public class ActorGround extends BaseActor {
	
	private AnimationZ ani;	
	/**
	 * Height above the ground plane for the hit; reset always sets it to 0.
	 */
	private float pointHeight;
	
	private ActorGround(){
		ani = new AnimationZ(AnimationCache.getCache().groundHitAni);
	}
	
	@Override
	protected void initWorldSize(){
		worldWidth = 165;
		worldHeight = 227.7f;
	}
	
	public void reset(float stageX,float stageY){
		super.reset();
		pointHeight = 0;
		nodeX = stageX;
		nodeY = stageY;
		restartAnimation();
	}
	
	@Override
	public void setWorld(ResourceValue.A3DWorld w){
		super.setWorld(w);
		
		// The node point was set in reset; reverseTransform works it back into world space at
		// ground height plus pointHeight.
		worldY = -w.vptHeight + pointHeight;
		reverseTransform();
	}
	
	private void restartAnimation(){
		// Clearing first drops any sequence left from an earlier pooled use, so only one death
		// callback is pending.
		sprite.clearActions();
		sprite.addAction(Actions.sequence(AnimationActionZ.getAction(ani),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						setDeaded();
					}
				})));
	}

	
	public static ActorGround getInstance(float stageX,float stageY){
		ActorGround ae = Pools.obtain(ActorGround.class);
		ae.reset(stageX,stageY);
		return ae;
	}
	
}
