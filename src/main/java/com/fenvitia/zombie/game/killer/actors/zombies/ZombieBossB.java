package com.fenvitia.zombie.game.killer.actors.zombies;

public class ZombieBossB extends ZombieBoss
{

	@Override
	protected void initZombieId()
	{
		this.zombieId = 10;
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
		// Same picture size and offsets as ZombieNormalB. Only the world size is larger.
		offsetLeft = 0.9726027f;
		offsetRight = 0.8767123f;
		offsetDown = 0.18487395f;
		offsetUp = 0.197479f;
	}

	@Override
	protected void initWorldSize()
	{
		worldWidth = 197.1f;
		worldHeight = 642.60004f;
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
