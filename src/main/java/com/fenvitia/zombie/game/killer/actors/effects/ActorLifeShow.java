/*
 * Draws a health bar over a Zombie parent: a fixed background with a red fill sized by the
 * parent's hp ratio. update shows the bar for four seconds, and act counts that time down and
 * hides the bar when it runs out or hp reaches zero. transform places both bars at the parent's
 * top.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.badlogic.gdx.graphics.g2d.SpriteZ;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fenvitia.zombie.game.killer.actors.zombies.Zombie;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.base.SpriteActorZ;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.z3d.Actor3D;
import com.fenvitia.zombie.game.killer.z3d.Actor3DOn;

public class ActorLifeShow extends Actor3DOn {
	public static final float FIXED_WIDTH = 55.333f;
	public static final float FIXED_HEIGHT = 5;
	
	/**
	 * Full bar width set by setPercent; reset and the background width go back to it.
	 */
	private float maxWorldWidth;
	private float leftShowingTime;
	private boolean visible;
	private SpriteActorZ bg,red;
	
	private static final float showingTime = 4f;
	
	public ActorLifeShow(Actor3D parent){
		super(parent);
		createSprite();
	}
	
	public void setPercent(float percent){
		// Caps the size: for example, 1.5 becomes 1.2, so the width is 55.333*1.2 ≈ 66.4.
		percent = percent > 1.2f ? 1.2f : percent;
		setSize(percent);
		reset();
	}
	
	@Override
	protected void initAnchor() {
		anchorX = 0;
		anchorY = 0;
	}
	
	private void setSize(float percent){
		worldWidth = FIXED_WIDTH * percent;
		worldHeight = FIXED_HEIGHT;
		
		maxWorldWidth = worldWidth;
	}
	
	private void createSprite(){
		AssetManager am = Director.getAssetManager();
		TextureAtlas atlas = am.get("control.pack", TextureAtlas.class);
		SpriteZ backSpr = MyUtil.createSpriteZ(atlas, "barLife",0);
		SpriteZ redSpr = MyUtil.createSpriteZ(atlas, "barLife",2);
		
		bg = new SpriteActorZ();
		bg.setSprite(backSpr);
		
		red = new SpriteActorZ();
		red.setSprite(redSpr);
	}

	@Override
	public void reset() {
		// Hides the bar until the next update call.
		visible = false;
		worldWidth = maxWorldWidth;
	}
	
	public void update(){
		visible = true;
		// Each call restarts the full four-second window.
		leftShowingTime = showingTime;
	}

	@Override
	public void act(float delta) {
		float ratio = ((Zombie)parent).valueHpNow / ((Zombie)parent).valueHpBase;
		// The fill leaves 1 unit on each side. For example, a width of 55.333 at ratio 0.5 gives
		// 26.67. A ratio of 0.01 gives 0.53, which the check below raises to 1 so a tiny remainder
		// still shows.
		worldWidth = (maxWorldWidth-2)*ratio;
		
		if(worldWidth < 1 && worldWidth > 0){
			worldWidth = 1;
		}
		
		// Zero or negative hp hides the bar even inside the showing window.
		if(ratio <= 0){
			visible = false;
		}

		if(visible){
			leftShowingTime -= delta;
			if(leftShowingTime <= 0){
				visible = false;
			}
		}
		
		bg.act(delta);
		red.act(delta);
	}
	
	@Override
	public void transform() {
		// The background always spans the full width, centered on the parent's node X.
		bg.setBounds(parent.getNodeX() - maxWorldWidth/2,
				parent.getNodeY() + parent.getNodeHeight(), maxWorldWidth, worldHeight);
			
		// The fill is inset by 1 unit, 2 units shorter, and its width is cut to a whole number.
		red.setBounds(parent.getNodeX() - maxWorldWidth/2 + 1,
				parent.getNodeY() + parent.getNodeHeight() + 1, 
				(int)worldWidth, worldHeight-2);
	}
	
	@Override
	public void draw(SpriteBatchZ batch, float parentAlpha) {
		if(visible){
			bg.draw(batch, parentAlpha);
			red.draw(batch, parentAlpha);
		}
	}
}
