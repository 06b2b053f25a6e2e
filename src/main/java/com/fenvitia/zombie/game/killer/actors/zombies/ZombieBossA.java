/*
 * Boss variant that sets its zombie id, picture size, body margin ratios, world size and the boss
 * sound set used with the ZombieBoss behaviour.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;

public class ZombieBossA extends ZombieBoss
{

	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_BOSSA;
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
		// Picture and margins match ZombieNormalA; only the world size is larger, 207.9 by 661.5
		// against 169.4 by 539.
		worldWidth = 207.90001f;
		worldHeight = 661.5f;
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
