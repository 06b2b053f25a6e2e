/*
 * Shows a roar label over its parent actor. roar makes it visible and starts a one-second
 * grow-and-fade; when that ends, it is hidden again. act, transform and draw do nothing while it
 * is hidden.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.base.SpriteActorZ;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.z3d.Actor3D;
import com.fenvitia.zombie.game.killer.z3d.Actor3DOn;

public class ActorRoar extends Actor3DOn {
	private static final float ROAR_WIDTH = 276;
	private static final float ROAR_HEIGHT = 96;
	
	/**
	 * Gates all per-frame work; the end-of-animation callback and reset clear it.
	 */
	private boolean visible;
	private SpriteActorZ actor;
	private float nowWidth,nowHeight;
	
	public ActorRoar(Actor3D parent){
		super(parent);
		initSprite();
		visible = false;
	}
	
	private void initSprite(){
		AssetManager am = Director.getAssetManager();
		TextureAtlas atlas = am.get("effect.pack",TextureAtlas.class);
		actor = new SpriteActorZ();
		actor.setSprite(MyUtil.createSpriteZ(atlas, "roar"));
		actor.setAnchorPoint(0.5f, 0.5f);
	}
	
	public void roar(){
		visible = true;
		actor.getColor().a = 0;
		actor.setScale(1);
		actor.clearActions();
		// The scale goes from 1 to 2 over 1 s. Meanwhile alpha fades in over 0.2 s and out over
		// 0.8 s, so both end at 1 s.
		actor.addAction(Actions.sequence(
				Actions.parallel(
					Actions.scaleTo(2, 2, 1),
					Actions.sequence(Actions.alpha(1, 0.2f),Actions.alpha(0, 0.8f))
				),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						visible = false;
					}
				}))
		);
	}
	
	@Override
	public void reset() {
		visible = false;
	}
	
	@Override
	public void act(float delta) {
		// While hidden, the sprite's actions are not advanced, so a stopped animation resumes only
		// through roar, which clears and restarts it.
		if(visible){
			actor.act(delta);
		}
	}
	
	@Override
	public void transform() {
		// The label is centered on the parent's node X, 7 units above its top, and scaled by the
		// parent's depth factor.
		if(visible){
			nodeX = parent.getNodeX();
			nodeY = parent.getNodeY() + parent.getNodeHeight() 
					+ 5 + 2;
			nowWidth = ROAR_WIDTH*parent.getFactor();
			nowHeight = ROAR_HEIGHT*parent.getFactor();
			actor.setBounds(nodeX - nowWidth/2, nodeY, nowWidth, nowHeight);
		}
	}
	
	@Override
	public void draw(SpriteBatchZ batch, float parentAlpha) {
		if(visible){
			actor.draw(batch, parentAlpha);
		}
	}
}
