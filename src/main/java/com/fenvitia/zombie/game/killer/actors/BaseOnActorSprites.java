/*
 * Multi-sprite variant of the attachment. It holds an array of sprites that share one bound
 * rectangle, act together and are drawn in array order while the visible flag is set.
 */
package com.fenvitia.zombie.game.killer.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.fenvitia.zombie.game.killer.base.SpriteActorZ;
import com.fenvitia.zombie.game.killer.z3d.Actor3D;
import com.fenvitia.zombie.game.killer.z3d.Actor3DOn;

/**
 * 便于从对象池生成并重新初始化, 配合对象池的高速使用;
 */
public class BaseOnActorSprites extends Actor3DOn {

	protected SpriteActorZ[] sprites;
	protected boolean visible;

	public BaseOnActorSprites(Actor3D parent) {
		super(parent);
		initSprite();
	}

	/**
	 * Called from the constructor, so an override runs before the subclass's own field
	 * initializers. The default allocates one sprite, and since newSprite is private, an override
	 * must fill sprites itself.
	 */
	protected void initSprite() {
		newSprite(1);
	}

	private void newSprite(int num) {
		// Replaces the whole array with num new sprites. num 0 gives an empty array, so act,
		// transform and draw do no per-sprite work.
		sprites = new SpriteActorZ[num];
		for (int i = 0; i < num; i++) {
			sprites[i] = new SpriteActorZ();
		}
	}

	@Override
	public void reset() {
		for (int i = 0; i < sprites.length; i++) {
			SpriteActorZ sprite = sprites[i];
			sprite.setSprite(null);
			sprite.clearActions();
		}
		visible = false;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	@Override
	public void act(float delta) {
		for (int i = 0; i < sprites.length; i++) {
			SpriteActorZ sprite = sprites[i];
			sprite.act(delta);
		}
	}

	@Override
	public void transform() {
		if (!visible) {
			return;
		}

		super.transform();
		for (int i = 0; i < sprites.length; i++) {
			SpriteActorZ sprite = sprites[i];
			// Every sprite gets the same rectangle, so they overlap exactly.
			sprite.setBounds(boundLeft, boundDown, boundRight - boundLeft, boundUp - boundDown);
		}
	}

	@Override
	public void draw(SpriteBatchZ batch, float parentAlpha) {
		if (!visible) {
			return;
		}
		for (int i = 0; i < sprites.length; i++) {
			SpriteActorZ sprite = sprites[i];
			// Passes parentAlpha as is; this actor's own color alpha is not applied, unlike
			// BaseOnActor.
			sprite.draw(batch, parentAlpha);
		}
	}
}
