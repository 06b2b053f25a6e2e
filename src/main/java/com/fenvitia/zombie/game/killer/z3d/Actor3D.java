/*
 * Projects a pooled actor's world position onto the stage by dividing by depth, then builds a
 * stage bounding box from the anchor and the offsets. transform() does this projection and then
 * transforms each attached Actor3DOn child, which reads this actor's node position and factor. act
 * removes and frees dead children before acting the rest, and draw passes on to the children. The
 * world must be set before transform, reverseTransform or getFar, since they read its fields.
 */
package com.fenvitia.zombie.game.killer.z3d;

import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.fenvitia.zombie.game.killer.data.ResourceValue;

public abstract class Actor3D extends Actor implements Pool.Poolable {
	protected ResourceValue.A3DWorld world;

	// according to tier world
	protected float worldX;
	protected float worldY;
	protected float worldZ;

	protected float worldHeight;
	protected float worldWidth;

	/**
	 * Scale from world to stage, world.minDis / worldZ, recomputed on each transform; children and
	 * reverseTransformFactor reuse the stored value.
	 */
	protected float factor;

	// world to stage
	protected float nodeX;
	protected float nodeY;
	protected float nodeZ;

	protected float nodeHeight;
	protected float nodeWidth;

	// image info
	protected float picHeight;
	protected float picHeightDown;
	protected float picHeightCenter;
	protected float picHeightUp;

	protected float picWidth;
	protected float picWidthLeft;
	protected float picWidthCenter;
	protected float picWidthRight;

	// bound box offset
	protected float offsetUp;
	protected float offsetDown;
	protected float offsetLeft;
	protected float offsetRight;

	// bound box in stage
	protected float boundUp;
	protected float boundDown;
	protected float boundLeft;
	protected float boundRight;

	// anchor point
	protected float anchorX;
	protected float anchorY;

	protected Array<Actor3DOn> children;

	/**
	 * The init methods are called from the constructor, so subclass overrides run before the
	 * subclass's own field initialisers.
	 */
	public Actor3D() {
		children = new Array<Actor3DOn>(9);

		initPic();
		initOffset();
		initWorldSize();
		initAnchor();
	}

	protected void initWorldSize() {
		worldWidth = 0;
		worldHeight = 0;
	}

	protected void initOffset() {
		offsetUp = 0;
		offsetDown = 0;
		offsetLeft = 0;
		offsetRight = 0;
	}

	protected void initAnchor() {
		anchorX = 0.5f;
		// With anchorY 0 the node point is the bottom edge of the box, and with anchorX 0.5 its
		// horizontal centre.
		anchorY = 0f;
	}

	protected void initPic() {
		picWidth = 0;
		picHeight = 0;
	}

	public void setWorld(ResourceValue.A3DWorld world) {
		this.world = world;
	}

	public void setXYZ(float x, float y, float z) {
		worldX = x;
		worldY = y;
		worldZ = z;
	}

	public float getLeft() {
		return boundLeft;
	}

	@Override
	public float getRight() {
		return boundRight;
	}

	@Override
	public void reset() {
		for (int i = 0; i < children.size; i++) {
			if (children.get(i) != null) {
				children.get(i).reset();
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// remove dead actor on
		for (int i = children.size - 1; i >= 0; i--) {
			if (children.get(i).isDead()) {
				Actor3DOn actor = children.get(i);
				children.removeIndex(i);
				actor.free();
			}
		}

		for (int i = 0; i < children.size; i++) {
			if (children.get(i) != null) {
				children.get(i).act(delta);
			}
		}
	}

	private void from3Dto2D() {
		// worldZ must be non-zero. Example: minDis 10, worldZ 20 gives factor 0.5, so worldX 40
		// maps to nodeX 20 + world.x and worldWidth 8 to nodeWidth 4.
		factor = world.minDis / worldZ;
		nodeX = factor * worldX + world.x;
		nodeY = factor * worldY + world.y;
		nodeWidth = factor * worldWidth;
		nodeHeight = factor * worldHeight;
	}

	private void from2DtoPic() {
		// Example: nodeY 100, nodeHeight 50, anchorY 0, offsetUp 0.1, offsetDown 0 gives boundUp
		// 155 and boundDown 100; offsets grow the box by fractions of nodeHeight or nodeWidth.
		boundUp = nodeY + nodeHeight * (1.0f - anchorY + offsetUp);
		boundDown = nodeY - nodeHeight * (anchorY + offsetDown);
		boundLeft = nodeX - nodeWidth * (anchorX + offsetLeft);
		boundRight = nodeX + nodeWidth * (1.0f - anchorX + offsetRight);
	}

	public void transform() {
		from3Dto2D();
		from2DtoPic();

		for (int i = 0; i < children.size; i++) {
			if (children.get(i) != null) {
				children.get(i).transform();
			}
		}
	}

	/**
	 * Solves nodeY = factor * worldY + world.y for factor using the current worldY, then gets
	 * worldX and worldZ from it; worldY must be non-zero and nodeX/nodeY must already hold the
	 * stage position.
	 */
	public void reverseTransform() {
		factor = (nodeY - world.y) / worldY;
		worldX = (nodeX - world.x) / factor;
		worldZ = world.minDis / factor;
	}

	/**
	 * Keeps the stored factor and recovers all three world coordinates from the current node
	 * position.
	 */
	public void reverseTransformFactor() {
		worldX = (nodeX - world.x) / factor;
		worldY = (nodeY - world.y) / factor;
		worldZ = world.minDis / factor;
	}

	public void draw(SpriteBatchZ batch, float parentAlpha) {
		for (int i = 0; i < children.size; i++) {
			if (children.get(i) != null) {
				// Children receive this actor's alpha multiplied by the incoming parent alpha.
				children.get(i).draw(batch, getColor().a * parentAlpha);
			}
		}
	}

	public ResourceValue.A3DWorld getWorld() {
		return world;
	}

	public float getWorldX() {
		return worldX;
	}

	public float getWorldZ() {
		return worldZ;
	}

	public float getWorldHeight() {
		return worldHeight;
	}

	public float getFactor() {
		return factor;
	}

	public float getNodeX() {
		return nodeX;
	}

	public float getNodeY() {
		return nodeY;
	}

	public float getNodeHeight() {
		return nodeHeight;
	}

	public float getNodeWidth() {
		return nodeWidth;
	}

	public float getOffsetUp() {
		return offsetUp;
	}

	public float getFar() {
		// Gives 1 at worldZ == minDis and 0 at maxDis; for example min 10, max 30 and z 20 give
		// 0.5.
		return 1.0f - (worldZ - world.minDis) / (world.maxDis - world.minDis);
	}
}
