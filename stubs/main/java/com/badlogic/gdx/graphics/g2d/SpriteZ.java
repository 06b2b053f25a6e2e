/*
 * Stand-in for com.badlogic.gdx.graphics.g2d.SpriteZ of the author's modified libGDX, which can't
 * be had. Written from the game's callers only: a plain libGDX Sprite with the two constructors
 * they use. Drawing is libGDX's own.
 */
package com.badlogic.gdx.graphics.g2d;

public class SpriteZ extends Sprite {
	public SpriteZ(TextureRegion region) {
		super(region);
	}

	/** Copies everything, vertices included, so the copy can be set up without touching the source. */
	public SpriteZ(SpriteZ sprite) {
		super(sprite);
	}
}
