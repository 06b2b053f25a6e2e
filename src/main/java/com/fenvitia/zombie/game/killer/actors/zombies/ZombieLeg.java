/*
 * Zombie type with its own id, picture size, margins and world size that also begins attacking
 * farther out than the default.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;

public class ZombieLeg extends ZombieLevel
{

	public ZombieLeg() {
		// Moves the attack threshold out by 3% of maxDis; with maxDis 1000 it attacks once worldZ
		// is below minDis + 30 + 10.
		beforeMin = 0.03f;
	}
	
	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_LEG;
	}

	@Override
	protected void initPic()
	{
		picWidth = 223;
		picHeight = 244;
	}

	@Override
	protected void initOffset()
	{
		offsetLeft = 1.6491228f;
		offsetRight = 1.2631578f;
		offsetDown = 0.3392857f;
		offsetUp = 0.83928573f;
	}

	@Override
	protected void initWorldSize()
	{
		worldWidth = 102.6f;
		worldHeight = 201.59999f;
	}

}
