/*
 * Base for pooled stage actors that each carry one sprite. reset clears the sprite's image and
 * actions for reuse. act advances the sprite before the base actor. transform fits the sprite to
 * the bound rectangle left after the base transform, and draw paints the sprite with this actor's
 * alpha before the base draw.
 */
package com.fenvitia.zombie.game.killer.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.badlogic.gdx.math.Vector2;
import com.fenvitia.zombie.game.killer.base.SpriteActorZ;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;
import com.fenvitia.zombie.game.killer.z3d.Actor3DTier;

/**
 * 便于从对象池生成并重新初始化, 配合对象池的高速使用;
 */
public abstract class BaseActor extends Actor3DTier {
	protected ScenePlay scene;
	protected SpriteActorZ sprite = new SpriteActorZ();

	public BaseActor() {
	}

	public void setScene(ScenePlay scene) {
		this.scene = scene;
	}

	@Override
	public void reset() {
		super.reset();
		sprite.setSprite(null);
		sprite.clearActions();
	}

	@Override
	public void act(float delta) {
		sprite.act(delta);
		super.act(delta);
	}

	@Override
	public void transform() {
		super.transform();
		sprite.setBounds(boundLeft, boundDown, boundRight - boundLeft, boundUp - boundDown);
	}

	/**
	 * 点.
	 */
	public void transformFromPicToStage(Vector2 vec) {
		// Converts a point given as fractions of the bound rectangle to stage coordinates, in
		// place. For example, bounds 100 to 300 with vec.x 0.25 gives 200 * 0.25 + 100 = 150.
		vec.x = (boundRight - boundLeft) * vec.x + boundLeft;
		vec.y = (boundUp - boundDown) * vec.y + boundDown;
	}

	@Override
	public void draw(SpriteBatchZ batch, float parentAlpha) {
		sprite.draw(batch, getColor().a * parentAlpha);
		super.draw(batch, parentAlpha);
	}

}
