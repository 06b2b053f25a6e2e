package com.fenvitia.zombie.game.killer.actors.zombies;

public class ZombieBossC extends ZombieBoss
{

	@Override
	protected void initZombieId()
	{
		this.zombieId = 11;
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
		// Same picture size, offsets and world size as ZombieNormalC. Only the id and sounds
		// differ.
		offsetLeft = 0.8636364f;
		offsetRight = 0.92045456f;
		offsetDown = 0.13356164f;
		offsetUp = 0.0102739725f;
	}

	@Override
	protected void initWorldSize()
	{
		worldWidth = 176.0f;
		worldHeight = 584.0f;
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
