package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.badlogic.gdx.graphics.g2d.SpriteZ;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws one SpriteZ for the z-ordered actors, which call draw themselves. Unlike SpriteActor, x, y
 * is the bottom left corner of the drawn rectangle; the anchor point is only the pivot for rotation
 * and scale. Sprites are shared (animation frames), so every draw sets the sprite up again.
 */
public class SpriteActorZ extends Actor {
	private SpriteZ sprite;
	private float anchorX;
	private float anchorY;
	private float scoll = 1f;
	/** The 4 corners of the cut quad, x, y, colour, u and v each. */
	private final float[] cropped = new float[20];

	/**
	 * Null draws nothing. Anchor, scroll and colour stay.
	 */
	public void setSprite(SpriteZ sprite) {
		this.sprite = sprite;
	}

	/**
	 * Fractions of the size, (0, 0) by default.
	 */
	public void setAnchorPoint(float anchorX, float anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
	}

	/**
	 * Shows only the top fraction f of the rectangle, picture and place cut alike: 0.5 draws the
	 * upper half of the picture in the upper half of the bounds. 1 (the default) shows it all.
	 */
	public void setScoll(float f) {
		scoll = f;
	}

	/**
	 * Draws the sprite in the bounds, turned and scaled about the anchor and tinted with the actor's
	 * colour, whose alpha is multiplied by parentAlpha.
	 */
	public void draw(SpriteBatchZ batch, float parentAlpha) {
		if (sprite == null) {
			return;
		}
		float width = getWidth();
		float height = getHeight();
		sprite.setBounds(getX(), getY(), width, height);
		sprite.setOrigin(anchorX * width, anchorY * height);
		sprite.setRotation(getRotation());
		sprite.setScale(getScaleX(), getScaleY());
		Color color = getColor();
		sprite.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (scoll >= 1f) {
			sprite.draw(batch);
			return;
		}
		// The sprite's unrotated quad may be smaller than the bounds (stripped whitespace), so the
		// part kept is measured on the quad: the cut line lies at the bottom of the top fraction.
		float cut = getY() + height * (1f - scoll);
		float quadBottom = sprite.getY();
		float quadHeight = sprite.getHeight();
		float keep = (quadBottom + quadHeight - cut) / quadHeight;
		if (keep <= 0f) {
			return;
		}
		if (keep > 1f) {
			keep = 1f;
		}
		// The corners are already rotated and scaled. Moving the bottom corners (1 and 4) towards
		// the top ones (2 and 3) cuts place and texture together: i steps over x, y, u and v of a
		// corner and skips its colour.
		System.arraycopy(sprite.getVertices(), 0, cropped, 0, cropped.length);
		for (int i = 0; i < 5; i++) {
			if (i == Batch.C1) {
				continue;
			}
			cropped[Batch.X1 + i] = cropped[Batch.X2 + i] + (cropped[Batch.X1 + i] - cropped[Batch.X2 + i]) * keep;
			cropped[Batch.X4 + i] = cropped[Batch.X3 + i] + (cropped[Batch.X4 + i] - cropped[Batch.X3 + i]) * keep;
		}
		batch.draw(sprite.getTexture(), cropped, 0, cropped.length);
	}
}
