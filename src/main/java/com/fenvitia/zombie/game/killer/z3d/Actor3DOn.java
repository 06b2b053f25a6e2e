/*
 * An attachment drawn on an Actor3D, placed in world units relative to that parent and projected
 * with the parent's depth plus its own worldZ. transform must run after the parent's, because it
 * reads parent.nodeX and parent.nodeY. transformFromParent turns a stage point into
 * parent-relative coordinates.
 */
package com.fenvitia.zombie.game.killer.z3d;

import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class Actor3DOn extends Actor {
	protected Actor3D parent;

	// relative to the parent actor
	protected float worldX;
	protected float worldY;
	protected float worldZ;

	protected float worldHeight;
	protected float worldWidth;

	// world to stage
	protected float nodeX;
	protected float nodeY;
	protected float nodeZ;

	protected float nodeHeight;
	protected float nodeWidth;

	// bound box in stage
	protected float boundUp;
	protected float boundDown;
	protected float boundLeft;
	protected float boundRight;

	// anchor point
	protected float anchorX;
	protected float anchorY;

	public Actor3DOn(Actor3D parent) {
		this.parent = parent;

		initWorldSize();
		initAnchor();
	}

	/**
	 * Leaves parent null; setParent must be called before transform or transformFromParent.
	 */
	public Actor3DOn() {
		initWorldSize();
		initAnchor();
	}

	public void setParent(Actor3D parent) {
		this.parent = parent;
	}

	protected void initWorldSize() {
		worldWidth = 0;
		worldHeight = 0;
	}

	protected void initAnchor() {
		anchorX = 0.5f;
		// A centre anchor, unlike Actor3D whose anchor sits at the bottom.
		anchorY = 0.5f;
	}

	public void setXY(float x, float y) {
		worldX = x;
		worldY = y;
	}

	/**
	 * A parent Actor3D removes and frees any child whose override returns true.
	 */
	public boolean isDead() {
		return false;
	}

	public void free() {

	}

	public void from3Dto2D() {
		// Example: minDis 10, parent worldZ 20 and own worldZ 0 give factor 0.5, so worldX 6
		// places nodeX 3 stage units from the parent's nodeX.
		final float factor = parent.getWorld().minDis / (parent.worldZ + worldZ);
		nodeX = parent.nodeX + worldX * factor;
		nodeY = parent.nodeY + worldY * factor;
		nodeWidth = worldWidth * factor;
		nodeHeight = worldHeight * factor;
	}

	public void from2DtoPic() {
		boundUp = nodeY + nodeHeight * (1.0f - anchorY);
		boundDown = nodeY - nodeHeight * anchorY;
		boundLeft = nodeX - nodeWidth * anchorX;
		boundRight = nodeX + nodeWidth * (1.0f - anchorX);
	}

	public void transform() {
		from3Dto2D();
		from2DtoPic();
	}

	public void transformFromParent(float stageX, float stageY) {
		// Divides by the factor stored at the parent's last transform, not by the combined-depth
		// factor used in from3Dto2D.
		worldX = (stageX - parent.nodeX) / parent.factor;
		worldY = (stageY - parent.nodeY) / parent.factor;
	}

	public abstract void draw(SpriteBatchZ batch, float parentAlpha);

	public abstract void reset();
}
