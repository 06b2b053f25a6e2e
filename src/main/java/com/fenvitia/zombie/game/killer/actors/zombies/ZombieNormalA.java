/*
 * Plain zombie that shares picture size and margins with ZombieBossA but has a smaller world size,
 * 169.4 by 539, and keeps the inherited sounds and movement.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;

public class ZombieNormalA extends ZombieLevel
{
	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_NORMAL1;
	}

	@Override
	protected void initPic()
	{
		picWidth = 237;
		picHeight = 338;
	}

	@Override
	protected void initOffset()
	{
		offsetLeft = 1.0519481f;
		offsetRight = 1.025974f;
		offsetDown = 0.23673469f;
		offsetUp = 0.14285715f;
	}

	@Override
	protected void initWorldSize()
	{
		worldWidth = 169.40001f;
		worldHeight = 539.0f;
	}
}
