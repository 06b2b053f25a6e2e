/*
 * Stand-in for com.badlogic.gdx.graphics.g2d.SpriteBatchZ of the author's modified libGDX, which
 * can't be had. Written from the game's callers only: they create it, set its matrices, begin and
 * end it, and hand it to the z-ordered actors, which draw sprites into it. libGDX's SpriteBatch
 * does all of that.
 */
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatchZ extends SpriteBatch {
	public SpriteBatchZ() {
		super();
	}
}
