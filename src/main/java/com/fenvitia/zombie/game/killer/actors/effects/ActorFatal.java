/*
 * Floating label sprite above a parent actor. fatal() starts a one-second rise of 20 units that
 * fades over its last 0.7 s, after which isDead reports true. The label scales with the parent's
 * factor and sits just above the parent's top edge. free returns it to the libGDX pool.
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

public class ActorFatal extends Actor3DOn {
	/**
	 * Base label size, scaled by the parent's factor in transform.
	 */
	private static final float SHOT_WIDTH = 256;
	private static final float SHOT_HEIGHT = 86;
	private SpriteActorZ actor;
	private float nowWidth, nowHeight;
	private boolean deaded;

	public ActorFatal() {
		initSprite();
	}

	private void initSprite() {
		AssetManager manager = Director.getAssetManager();
		TextureAtlas atlas = manager.get("qteUI.pack", TextureAtlas.class);
		actor = new SpriteActorZ();
		actor.setSprite(MyUtil.createSpriteZ(atlas, "fatal"));
		actor.setAnchorPoint(0.5f, 0f);
	}

	public void fatal() {
		deaded = false;
		getColor().a = 1f;
		// The position starts at 0 so moveTo raises it from 0 to 20 over one second.
		setPosition(0f, 0f);
		clearActions();
		addAction(Actions.sequence(
				Actions.parallel(Actions.moveTo(0f, 20f, 1f),
						Actions.sequence(Actions.delay(0.3f), Actions.alpha(0f, 0.7f))), Actions.run(new Runnable() {
					@Override
					public void run() {
						deaded = true;
					}
				})));
		// transform reads parent, so a parent must be set before fatal is called. Calling it here
		// places the label at once for the first draw.
		transform();
	}

	@Override
	public boolean isDead() {
		return deaded;
	}

	@Override
	public void free() {
		Pools.free(this);
	}

	@Override
	public void reset() {
		// A reset instance reads as dead until fatal starts it again.
		deaded = true;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		actor.act(delta);
	}

	@Override
	public void transform() {
		nodeX = parent.getNodeX();
		// 7 units above the parent's top edge.
		nodeY = parent.getNodeY() + parent.getNodeHeight() + 5f + 2f;
		nowWidth = SHOT_WIDTH * parent.getFactor();
		nowHeight = SHOT_HEIGHT * parent.getFactor();
		// The label is centered on nodeX, with getY adding the rise. With factor 0.5 it is 128 by
		// 43 and its left edge is nodeX - 64.
		actor.setBounds(getX() + nodeX - nowWidth / 2f, getY() + nodeY - nowHeight, nowWidth, nowHeight);
	}

	@Override
	public void draw(SpriteBatchZ batch, float parentAlpha) {
		actor.draw(batch, getColor().a * parentAlpha);
	}
}
