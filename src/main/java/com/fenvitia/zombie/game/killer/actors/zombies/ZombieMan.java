/*
 * Zombie type that only fixes its id, picture size, body margin ratios and world size, and keeps
 * the sounds and movement it inherits through ZombieLevel.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;

public class ZombieMan extends ZombieLevel
{
	
	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_MAN;
	}
	
	@Override
	protected void initPic()
	{
		picWidth = 250;
		picHeight = 397;
	}

	@Override
	protected void initOffset()
	{
		offsetLeft = 0.9558824f;
		offsetRight = 1.7205882f;
		offsetDown = 0.14925373f;
		offsetUp = 0.06268657f;
	}
	
	@Override
	protected void initWorldSize()
	{
		worldWidth = 108.8f;
		worldHeight = 536.0f;
	}
}
