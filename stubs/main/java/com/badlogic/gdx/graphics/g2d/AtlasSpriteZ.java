/*
 * Stand-in for TextureAtlas.AtlasSpriteZ of the author's modified libGDX, which can't be had. Written
 * from the game's callers only: the SpriteZ counterpart of libGDX's TextureAtlas.AtlasSprite for a
 * region whose whitespace was stripped when packed. Bounds and origin are given for the original
 * (unstripped) image; the packed part is placed inside them at the region's offsets.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class AtlasSpriteZ extends SpriteZ {
	private final float originalOffsetX, originalOffsetY;
	private final float originalWidth, originalHeight;
	private final float packedWidth, packedHeight;
	private float offsetX, offsetY;

	public AtlasSpriteZ(AtlasRegion region) {
		super(region);
		originalOffsetX = region.offsetX;
		originalOffsetY = region.offsetY;
		originalWidth = region.originalWidth;
		originalHeight = region.originalHeight;
		packedWidth = region.getRotatedPackedWidth();
		packedHeight = region.getRotatedPackedHeight();
		if (region.rotate) {
			rotate90(true);
		}
		setBounds(0, 0, originalWidth, originalHeight);
		setOrigin(originalWidth / 2f, originalHeight / 2f);
	}

	public AtlasSpriteZ(AtlasSpriteZ sprite) {
		super(sprite);
		originalOffsetX = sprite.originalOffsetX;
		originalOffsetY = sprite.originalOffsetY;
		originalWidth = sprite.originalWidth;
		originalHeight = sprite.originalHeight;
		packedWidth = sprite.packedWidth;
		packedHeight = sprite.packedHeight;
		offsetX = sprite.offsetX;
		offsetY = sprite.offsetY;
	}

	/** x, y, width and height are those of the original image; the offsets scale with it. */
	@Override
	public void setBounds(float x, float y, float width, float height) {
		float widthRatio = width / originalWidth;
		float heightRatio = height / originalHeight;
		offsetX = originalOffsetX * widthRatio;
		offsetY = originalOffsetY * heightRatio;
		super.setBounds(x + offsetX, y + offsetY, packedWidth * widthRatio, packedHeight * heightRatio);
	}

	/** The origin is relative to the original image's bottom left corner. */
	@Override
	public void setOrigin(float originX, float originY) {
		super.setOrigin(originX - offsetX, originY - offsetY);
	}
}
