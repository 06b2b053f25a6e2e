/*
 * A tier-managed Actor3D that returns itself to a Pools pool keyed by its runtime class. It
 * carries a death flag cleared on reset and tests bullet hits against its stage bounding box. The
 * collision fields describe a rectangle offset from worldX/worldZ that Tier3D compares.
 */
package com.fenvitia.zombie.game.killer.z3d;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.fenvitia.zombie.game.killer.bit.Bullet;

public abstract class Actor3DTier extends Actor3D {

	protected Pool pool;

	private boolean deaded;

	protected boolean allowShooted;

	protected boolean allowCollisionCheck;
	protected float collisionX;
	protected float collisionY;
	protected float collisionWidth;
	protected float collisionHeight;

	public Actor3DTier() {
		initPool();
		initShoot();
		initCollision();
	}

	@Override
	public void reset() {
		super.reset();
		// Clears the flag so a reused pooled instance starts alive.
		deaded = false;
	}

	@SuppressWarnings("unchecked")
	protected void initPool() {
		// One pool per concrete subclass, because getClass() gives the runtime type.
		pool = Pools.get(getClass());
	}

	public void free() {
		if (pool != null) {
			pool.free(this);
		}
	}

	public boolean isDeaded() {
		return deaded;
	}

	public void setDeaded() {
		deaded = true;
	}

	protected void initShoot() {
		allowShooted = false;
	}

	public boolean isShootedAllow() {
		return allowShooted;
	}

	public boolean shootCheck(Bullet bullet) {
		boolean hit = false;
		// Strict comparisons, so a bullet exactly on an edge misses.
		if (bullet.stageX > boundLeft && bullet.stageX < boundRight && bullet.stageY > boundDown
				&& bullet.stageY < boundUp) {
			hit = true;

			// inX/inY give the hit point as a 0–1 fraction of the box; for example boundLeft 100,
			// boundRight 200 and stageX 150 give inX 0.5.
			bullet.inX = (bullet.stageX - boundLeft) / (boundRight - boundLeft);
			bullet.inY = (bullet.stageY - boundDown) / (boundUp - boundDown);
		}

		return hit;
	}

	protected void shooted(Bullet bullet) {

	}

	protected void initCollision() {
		allowCollisionCheck = false;
		collisionX = 0;
		collisionY = 0;
		collisionWidth = 0;
		collisionHeight = 0;
	}

	public void collision(Actor3DTier other) {

	}
}
