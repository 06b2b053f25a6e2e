package com.fenvitia.zombie.game.killer.actors.zombies;

public class ZombieBossD extends ZombieBoss
{

	@Override
	protected void initZombieId()
	{
		this.zombieId = 12;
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
		// Same picture size and offsets as ZombieNormalD. Only the world size is larger.
		offsetLeft = 0.6056338f;
		offsetRight = 0.92957747f;
		offsetDown = 0.065743946f;
		offsetUp = 0.0f;
	}

	@Override
	protected void initWorldSize()
	{
		worldWidth = 184.59999f;
		worldHeight = 751.39996f;
	}

	@Override
	protected void initSound()
	{
		soundCry = 31;
		soundWalk = 34;
		soundAtt = 37;
		soundRoar = 42;
		soundDead = 41;
	}
}
