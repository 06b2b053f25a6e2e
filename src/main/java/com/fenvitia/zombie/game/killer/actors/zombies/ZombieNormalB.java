/*
 * Plain zombie that shares picture size and margins with ZombieBossB but has a smaller world size,
 * 160.6 by 523.6, and keeps the inherited sounds and movement.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;

public class ZombieNormalB extends ZombieLevel
{
	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_NORMAL2;
	}

	@Override
	protected void initPic()
	{
		picWidth = 208;
		picHeight = 329;
	}

	@Override
	protected void initOffset()
	{
		offsetLeft = 0.9726027f;
		offsetRight = 0.8767123f;
		offsetDown = 0.18487395f;
		offsetUp = 0.197479f;
	}

	@Override
	protected void initWorldSize()
	{
		worldWidth = 160.6f;
		worldHeight = 523.60004f;
	}
}
