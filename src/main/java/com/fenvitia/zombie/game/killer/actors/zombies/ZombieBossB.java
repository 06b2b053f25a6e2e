/*
 * Boss variant that sets its zombie id, picture size, body margin ratios, world size and the boss
 * sound set used with the ZombieBoss behaviour.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;

public class ZombieBossB extends ZombieBoss
{

	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_BOSSB;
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
		// Picture and margins match ZombieNormalB; only the world size is larger, 197.1 by 642.6
		// against 160.6 by 523.6.
		worldWidth = 197.1f;
		worldHeight = 642.60004f;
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
