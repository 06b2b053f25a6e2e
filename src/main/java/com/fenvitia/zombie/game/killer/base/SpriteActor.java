package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Actor that draws one Sprite. Its x, y is the anchor point, which sits at the fraction (anchorX,
 * anchorY) of its size; with anchor (0.5, 0.5) at (100, 100) and size 40x20 the sprite covers 80 to
 * 120 by 90 to 110. Rotation and scale turn about the anchor. Sprites may be shared between actors,
 * so every draw sets the sprite up again from this actor.
 */
public class SpriteActor extends Actor {
	private Sprite sprite;
	private float anchorX;
	private float anchorY;
	private float addWidth;
	private float addHeight;

	public SpriteActor() {
	}

	/**
	 * The sprite may be null, which draws nothing.
	 */
	public SpriteActor(Sprite sprite) {
		setSprite(sprite);
	}

	/**
	 * Keeps the sprite itself, not a copy, and takes its size. Null draws nothing and keeps the size.
	 */
	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
		if (sprite != null) {
			setSize(sprite.getWidth(), sprite.getHeight());
		}
	}

	/**
	 * Fractions of the actor's size, (0, 0) by default. The position stays the anchor point.
	 */
	public void setAnchorPoint(float anchorX, float anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
	}

	/**
	 * Flips the current sprite to exactly these flags.
	 */
	public void setFlip(boolean flipX, boolean flipY) {
		sprite.setFlip(flipX, flipY);
	}

	/**
	 * Makes the hit area this much wider and taller than the actor, half on each side. It adds up
	 * and stays through later setSize and setSprite calls.
	 */
	public void addSize(float width, float height) {
		addWidth += width;
		addHeight += height;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (sprite == null) {
			return;
		}
		float width = getWidth();
		float height = getHeight();
		sprite.setBounds(getX() - anchorX * width, getY() - anchorY * height, width, height);
		sprite.setOrigin(anchorX * width, anchorY * height);
		sprite.setRotation(getRotation());
		sprite.setScale(getScaleX(), getScaleY());
		Color color = getColor();
		sprite.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		sprite.draw(batch);
	}

	/**
	 * x, y are relative to the anchor point. The box's edges and corners count as inside.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled) {
			return null;
		}
		if (!isVisible()) {
			return null;
		}
		float left = -anchorX * getWidth() - addWidth / 2;
		float bottom = -anchorY * getHeight() - addHeight / 2;
		float right = left + getWidth() + addWidth;
		float top = bottom + getHeight() + addHeight;
		return x >= left && x <= right && y >= bottom && y <= top ? this : null;
	}
}
