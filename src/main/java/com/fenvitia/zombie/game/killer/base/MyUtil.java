package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.g2d.AtlasSpriteZ;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteZ;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class MyUtil {
	/**
	 * Returns the varargs array, so getFloatArray(1, 2) gives {1f, 2f}. A passed array comes back
	 * as the same reference.
	 */
	public static float[] getFloatArray(float... inputFloat) {
		return inputFloat;
	}

	/**
	 * SpriteZ counterpart of atlas.createSprite(name): a new sprite on every call, or null when the
	 * atlas has no such region.
	 */
	public static SpriteZ createSpriteZ(TextureAtlas atlas, String name) {
		return newSpriteZ(atlas.findRegion(name));
	}

	/**
	 * SpriteZ counterpart of atlas.createSprite(name, index).
	 */
	public static SpriteZ createSpriteZ(TextureAtlas atlas, String name, int index) {
		return newSpriteZ(atlas.findRegion(name, index));
	}

	/**
	 * A region packed at its full size gives a plain SpriteZ (turned back if it was packed rotated),
	 * a region with stripped whitespace an AtlasSpriteZ that keeps the original size.
	 */
	private static SpriteZ newSpriteZ(AtlasRegion region) {
		if (region == null) {
			return null;
		}
		if (region.packedWidth == region.originalWidth && region.packedHeight == region.originalHeight) {
			SpriteZ sprite = new SpriteZ(region);
			if (region.rotate) {
				sprite.setBounds(0, 0, region.getRegionHeight(), region.getRegionWidth());
				sprite.rotate90(true);
			}
			return sprite;
		}
		return new AtlasSpriteZ(region);
	}

	/**
	 * Puts the sprite's four corners at (xs[i], ys[i]) in the sprite's vertex order: 0 bottom left,
	 * 1 top left, 2 top right, 3 bottom right. The texture is stretched over that quad. The sprite's
	 * bounds, origin, rotation and scale must be set before, since changing them moves the corners
	 * back; the next draw uses the corners as given.
	 */
	public static void setVertex(Sprite sprite, float[] xs, float[] ys) {
		float[] vertices = sprite.getVertices();
		vertices[Batch.X1] = xs[0];
		vertices[Batch.Y1] = ys[0];
		vertices[Batch.X2] = xs[1];
		vertices[Batch.Y2] = ys[1];
		vertices[Batch.X3] = xs[2];
		vertices[Batch.Y3] = ys[2];
		vertices[Batch.X4] = xs[3];
		vertices[Batch.Y4] = ys[3];
	}
}
