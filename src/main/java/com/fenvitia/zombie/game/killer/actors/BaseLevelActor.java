/*
 * Positions a level actor in a world from fractional level coordinates, which setLevelData must
 * store before setWorld applies them.
 */
package com.fenvitia.zombie.game.killer.actors;

import com.fenvitia.zombie.game.killer.data.ResourceValue;

public abstract class BaseLevelActor extends BaseActor {
	private int worldId;
	private float levelX, levelY, levelZ;

	public void setWorldId(int worldId) {
		this.worldId = worldId;
	}

	public int getWorldId() {
		return worldId;
	}

	public void setLevelData(float levelX, float levelY, float levelZ) {
		this.levelX = levelX;
		this.levelY = levelY;
		this.levelZ = levelZ;
	}

    @Override
    public void setWorld(ResourceValue.A3DWorld world) {
        super.setWorld(world);
        // levelX 0.5 gives worldX 0; width 1000 with levelX 0.75 gives 250. levelY 1 gives worldY
        // 0, and levelZ scales maxDis.
        worldX = world.width * (levelX - 0.5f);
        worldY = world.vptHeight * (levelY - 1f);
        worldZ = world.maxDis * levelZ;
    }
}
