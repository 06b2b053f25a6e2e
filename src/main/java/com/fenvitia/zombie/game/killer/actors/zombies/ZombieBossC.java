/*
 * Boss variant that sets its zombie id, picture size, body margin ratios, world size and the boss
 * sound set used with the ZombieBoss behaviour.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;

public class ZombieBossC extends ZombieBoss
{

	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_BOSSC;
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
		offsetLeft = 0.8636364f;
		offsetRight = 0.92045456f;
		offsetDown = 0.13356164f;
		offsetUp = 0.0102739725f;
	}

	@Override
	protected void initWorldSize()
	{
		// Picture, margins and world size all match ZombieNormalC, so it differs from that type
		// only by id, sounds and the boss behaviour.
		worldWidth = 176.0f;
		worldHeight = 584.0f;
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
