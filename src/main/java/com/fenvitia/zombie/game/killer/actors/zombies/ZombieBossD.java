/*
 * Boss variant that sets its zombie id, picture size, body margin ratios, world size and the boss
 * sound set used with the ZombieBoss behaviour.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;

public class ZombieBossD extends ZombieBoss
{

	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_BOSSD;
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
		// Picture and margins match ZombieNormalD; only the world size is larger, 184.6 by 751.4
		// against 142 by 578.
		worldWidth = 184.59999f;
		worldHeight = 751.39996f;
	}

	@Override
	protected void initSound()
	{
		soundCry = DataSoundManager.SOUND_ZOMBIE_BOSS;
		soundWalk = DataSoundManager.SOUND_WALK_BOSS;
		soundAtt = DataSoundManager.SOUND_ATT_BOSS;
		soundRoar = DataSoundManager.SOUND_ROAR_MAN;
		soundDead = DataSoundManager.SOUND_DEAD_BOSS;
	}
}
