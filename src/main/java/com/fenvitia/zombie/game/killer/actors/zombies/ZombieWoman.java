/*
 * Female zombie on the ZombieLevel path that sets its id, picture size, margin ratios and world
 * size, and picks the plain walk and attack sounds with its own roar and death sounds.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;

public class ZombieWoman extends ZombieLevel
{
	
	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_WOMAN;
	}
	
	@Override
	protected void initPic()
	{
		picWidth = 241;
		picHeight = 439;
	}
	
	@Override
	protected void initOffset()
	{
		offsetLeft = 1.548387f;
		offsetRight = 1.3387097f;
		offsetDown = 0.25428572f;
		// A zero top margin means the body reaches the top edge of the picture.
		offsetUp = 0.0f;
	}
	
	@Override
	protected void initWorldSize()
	{
		worldWidth = 99.200005f;
		worldHeight = 560.0f;
	}
	
	@Override
	protected void initSound()
	{
		soundCry = DataSoundManager.SOUND_ZOMBIE;
		soundWalk = DataSoundManager.SOUND_WALK;
		soundAtt = DataSoundManager.SOUND_ATT;
		soundRoar = DataSoundManager.SOUND_ROAR_WOMAN;
		soundDead = DataSoundManager.SOUND_DEAD_WOMAN;
	}
}
