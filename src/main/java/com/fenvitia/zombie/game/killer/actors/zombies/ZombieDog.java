/*
 * Dog zombie on the ZombieLevel path that sets its id, picture size, margin ratios and world size,
 * and picks dog walk, attack, roar and death sounds alongside the shared zombie cry.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;

public class ZombieDog extends ZombieLevel
{

	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_DOG;
	}

	@Override
	protected void initPic()
	{
		picWidth = 236;
		picHeight = 277;
	}

	@Override
	protected void initOffset()
	{
		// Read the way ZombieEnlisted derives these ratios, the left margin is about 2.5 body
		// widths against 0.76 on the right, so the body sits toward the right of the picture.
		offsetLeft = 2.5272727f;
		offsetRight = 0.76363635f;
		offsetDown = 0.16766468f;
		offsetUp = 0.49101797f;
	}

	@Override
	protected void initWorldSize()
	{
		worldWidth = 93.5f;
		worldHeight = 283.9f;
	}

	@Override
	protected void initSound()
	{
		soundCry = DataSoundManager.SOUND_ZOMBIE;
		soundWalk = DataSoundManager.SOUND_WALK_DOG;
		soundAtt = DataSoundManager.SOUND_ATT_DOG;
		soundRoar = DataSoundManager.SOUND_ROAR_DOG;
		soundDead = DataSoundManager.SOUND_DEAD_DOG;
	}
}
