/*
 * Plain zombie that shares picture size and margins with ZombieBossD but has a smaller world size,
 * 142 by 578, and inherits sounds and movement.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;

public class ZombieNormalD extends ZombieLevel
{
	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_NORMAL4;
	}

	@Override
	protected void initPic()
	{
		picWidth = 180;
		picHeight = 308;
	}

	@Override
	protected void initOffset()
	{
		offsetLeft = 0.6056338f;
		offsetRight = 0.92957747f;
		offsetDown = 0.065743946f;
		offsetUp = 0.0f;
	}

	@Override
	protected void initWorldSize()
	{
		worldWidth = 142f;
		worldHeight = 578f;
	}
}
