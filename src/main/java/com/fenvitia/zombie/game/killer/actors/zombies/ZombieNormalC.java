/*
 * Plain zombie that shares picture size, margins and the 176 by 584 world size with ZombieBossC,
 * and keeps the inherited sounds and movement.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;

public class ZombieNormalC extends ZombieLevel
{
	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_NORMAL3;
	}

	@Override
	protected void initPic()
	{
		picWidth = 245;
		picHeight = 334;
	}

	@Override
	protected void initOffset()
	{
		offsetLeft = 0.8636364f;
		offsetRight = 0.92045456f;
		offsetDown = 0.13356164f;
		offsetUp = 0.0102739725f;
	}

	@Override
	protected void initWorldSize()
	{
		worldWidth = 176f;
		worldHeight = 584f;
	}
}
