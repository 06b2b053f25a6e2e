/*
 * Shows a pooled coin that pops up from a screen point, falls to the ground plane and plays a
 * sound on landing. At the same time its sprite spins, waits, fades and then marks the actor dead,
 * 1.5 s in all. setWorld works the screen point back into world space using the factor given to
 * reset.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteZ;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.fenvitia.zombie.game.killer.actors.BaseActor;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.ResourceValue;
import com.fenvitia.zombie.game.killer.director.Director;

public class ActorMoney extends BaseActor {
	
	/**
	 * Upward launch speed. Against REDUCE_Y, the coin rises for 1500/5000 = 0.3 s and gains about
	 * 225 units before falling.
	 */
	private static final float MAX_SPEED_Y  = 1500;
	/**
	 * Initial Z speed; REDUCE_Z slows it by 600 units per second each second.
	 */
	private static final float MAX_SPEED_Z = -400;
	private static final float REDUCE_Y = -5000;
	private static final float REDUCE_Z = 600;
	
	private SpriteZ pic;	
	private float minY;
	private float speedZ,speedY;
	
	private ActorMoney(){
		initSprite();
	}
	
	@Override
	protected void initWorldSize(){
		worldWidth = 100;
		worldHeight = 87.5f;
	}
	
	private void initSprite(){
		AssetManager am = Director.getAssetManager();
		TextureAtlas atlas = am.get("effect.pack",TextureAtlas.class);
		pic = MyUtil.createSpriteZ(atlas, "money");
	}
	
	public void reset(float stageX,float stageY,float factor){
		super.reset();
		nodeX = stageX;
		nodeY = stageY;
		this.factor = factor;
		
		restartAnimation();
	}
	
	private void restartAnimation(){
		speedY = MAX_SPEED_Y;
		speedZ = MAX_SPEED_Z;
		sprite.setAnchorPoint(0.5f, 0.5f);
		sprite.setSprite(pic);
		sprite.setRotation(0);
		sprite.setScale(1);
		sprite.getColor().a = 1;

		// Spins for 0.8 s, holds for 0.5 s, then fades over 0.2 s before death. The timing runs
		// apart from the fall.
		sprite.addAction(Actions.sequence(
				Actions.rotateBy(360, 0.8f),
				Actions.delay(0.5f),
				Actions.alpha(0, 0.2f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						setDeaded();
					}
				})
				));
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Once grounded, the coin stops moving but its sprite actions keep running.
		if(worldY <= minY){
			return;
		}

		worldY += speedY*delta;
		worldZ += speedZ*delta;
		
		speedY += REDUCE_Y*delta;
		speedZ += REDUCE_Z*delta;
		
		// Snaps to the ground, so the sound plays once, on the frame the coin crosses it.
		if(worldY <= minY){
			worldY = minY;
			DataSoundManager.getData().playSound(DataSoundManager.SOUND_MONEY);
		}
	}
	
	@Override
	public void setWorld(ResourceValue.A3DWorld w){
		super.setWorld(w);
		
		// Uses the factor stored in reset, then calls transform so the sprite is placed before the
		// first draw.
		reverseTransformFactor();
		minY = -w.vptHeight;
		transform();
	}
	
	public static ActorMoney getInstance(float x,float y,float factor){
		ActorMoney am = Pools.obtain(ActorMoney.class);
		am.reset(x, y,factor);
		return am;
	}
}
