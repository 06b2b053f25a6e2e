/*
 * Plays a pooled, one-shot blood animation at given world coordinates and marks itself dead when
 * it ends. The pic and offset setup trims the frame's margins so the world size covers only the
 * central part.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.fenvitia.zombie.game.killer.actors.BaseActor;
import com.fenvitia.zombie.game.killer.base.AnimationActionZ;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.AnimationZ;

public class ActorPitfallBlood extends BaseActor {
	private AnimationZ ani;
	
	public ActorPitfallBlood(){
		ani = new AnimationZ(AnimationCache.getCache().pitfallBloodAni);
	}
	
	@Override
	protected void initPic(){
		picWidth = 170;
		picHeight = 199;
	}
	
	@Override
	protected void initOffset(){
		// Margins are 22 px on the left and 17 px at the bottom, which leaves a 148 x 182 center.
		picWidthLeft = 22;
		picWidthRight = 0;
		picWidthCenter = picWidth - picWidthLeft - picWidthRight;
		
		picHeightUp = 0;
		picHeightDown = 17;
		picHeightCenter = picHeight - picHeightUp - picHeightDown;
		
		// Margins are kept as ratios of the center: 22/148 ≈ 0.149 and 17/182 ≈ 0.093.
		offsetLeft = picWidthLeft / picWidthCenter;
		offsetRight = picWidthRight / picWidthCenter;
		offsetUp = picHeightUp / picHeightCenter;
		offsetDown = picHeightDown / picHeightCenter; 
	}
	
	@Override
	protected void initWorldSize(){
		// This reads picWidthCenter, so it depends on initOffset having run first. It gives
		// 148*2.7 = 399.6 by 182*2.7 = 491.4.
		worldWidth = picWidthCenter*2.7f;
		worldHeight = picHeightCenter*2.7f;
	}
	
	public void reset(float worldX,float worldY,float worldZ){
		super.reset();
		setXYZ(worldX, worldY, worldZ);
		restartAnimation();
	}
	
	public void restartAnimation(){
		sprite.clearActions();
		sprite.addAction(Actions.sequence(AnimationActionZ.getAction(ani),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						setDeaded();
					}
				})));
	}
	
	/**
	 * Unlike the stage-point effects, this places the actor directly in world space through
	 * setXYZ.
	 */
	public static ActorPitfallBlood getInstance(float worldX,float worldY,float worldZ){
		ActorPitfallBlood pb = Pools.obtain(ActorPitfallBlood.class);
		pb.reset(worldX,worldY,worldZ);
		return pb;
	}
}
