/*
 * Shows a floating headshot label above its parent actor. shotHead restarts a one-second
 * rise-and-fade on this actor; transform places the inner sprite at the parent's top, sized by the
 * parent's depth factor plus this actor's own offset. When the fade ends, the dead flag is set,
 * and free hands the instance back to the libGDX pool.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.base.SpriteActorZ;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.z3d.Actor3DOn;

public class ActorHeadShot extends Actor3DOn {
	private static final float SHOT_WIDTH = 366;
	private static final float SHOT_HEIGHT = 64;
	
	/**
	 * Reported by isDead; true after pool reset and after the animation ends, false only while the
	 * label is playing.
	 */
	private boolean deaded;
	private SpriteActorZ actor;
	private float nowWidth,nowHeight;
	
	public ActorHeadShot(){
		initSprite();
	}
	
	private void initSprite(){
		AssetManager am = Director.getAssetManager();
		TextureAtlas atlas = am.get("effect.pack",TextureAtlas.class);
		actor = new SpriteActorZ();
		actor.setSprite(MyUtil.createSpriteZ(atlas, "headshot"));
		actor.setAnchorPoint(0.5f, 0);
	}
	
	public void shotHead(){
		deaded  = false;
		getColor().a = 1;
		setPosition(0, 0);
		clearActions();
		// The rise of 20 units lasts 1 s. The fade starts at 0.3 s and lasts 0.7 s, so both end
		// together at 1 s, just before the flag is set.
		addAction(Actions.sequence(
				Actions.parallel(
					Actions.moveTo(0, 20, 1.0f),
					Actions.sequence(
						Actions.delay(0.3f),
						Actions.alpha(0, 0.7f)
						)
				),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						deaded = true;
					}
				}))
		);
		// transform reads parent, so a parent must be attached before shotHead is called.
		transform();
	}
	
	@Override
	public boolean isDead(){
		return deaded;
	}
	
	@Override
	public void free() {
		Pools.free(this);
	}
	
	@Override
	public void reset() {
		// Marks a freed instance dead, so it stays inactive until shotHead runs again.
		deaded = true;
	}
	
	@Override
	public void act(float delta) {
		// super.act runs the move and alpha actions on this actor; the inner sprite has its own
		// actions.
		super.act(delta);
		actor.act(delta);
	}
	
	@Override
	public void transform() {
		nodeX = parent.getNodeX();
		// Puts the label 7 units above the top of the parent's node box.
		nodeY = parent.getNodeY() + parent.getNodeHeight() 
				+ 5 + 2;
		nowWidth = SHOT_WIDTH*parent.getFactor();
		nowHeight = SHOT_HEIGHT*parent.getFactor();
		// getX/getY hold the moveTo offset, which is added to the parent-based position so the
		// label rises.
		actor.setBounds(getX()+nodeX - nowWidth/2, getY()+ nodeY, nowWidth, nowHeight);
	}
	
	@Override
	public void draw(SpriteBatchZ batch, float parentAlpha) {
		// The fade changes this actor's color rather than the sprite's, so its alpha is multiplied
		// in here.
		actor.draw(batch, parentAlpha*getColor().a);
	}
}
