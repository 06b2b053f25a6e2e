/*
 * Single-sprite attachment to a parent 3D actor. Its own visible flag gates transform and draw.
 * act always advances the sprite, so its actions, including ones that clear the flag, still run
 * while it is hidden.
 */
package com.fenvitia.zombie.game.killer.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.fenvitia.zombie.game.killer.base.SpriteActorZ;
import com.fenvitia.zombie.game.killer.z3d.Actor3D;
import com.fenvitia.zombie.game.killer.z3d.Actor3DOn;

/**
 * 便于从对象池生成并重新初始化, 配合对象池的高速使用;
 */
public class BaseOnActor extends Actor3DOn {

	protected SpriteActorZ sprite;
	protected boolean visible;

	public BaseOnActor(Actor3D parent) {
		super(parent);
		sprite = new SpriteActorZ();
	}

	@Override
	public void reset() {
		sprite.setSprite(null);
		sprite.clearActions();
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
		sprite.act(delta);
	}

	@Override
	public void transform() {
		if (!visible) {
			return;
		}
		super.transform();
		sprite.setBounds(boundLeft, boundDown, boundRight - boundLeft, boundUp - boundDown);
	}

	@Override
	public void draw(SpriteBatchZ batch, float parentAlpha) {
		if (!visible) {
			return;
		}
		// Alpha is this actor's color alpha times parentAlpha.
		sprite.draw(batch, getColor().a * parentAlpha);
	}

}
