/*
 * Zombie type that works out its margin ratios and world size from pixel margins, where the other
 * types hard-code them.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.fenvitia.zombie.game.killer.data.DataZombie;

public class ZombieEnlisted extends ZombieLevel
{
	
	@Override
	protected void initZombieId()
	{
		this.zombieId = DataZombie.ZOMBIE_ENLISTED;
	}
	
	@Override
	protected void initPic()
	{
		picWidth = 248; picHeight = 357;
	}

	// 配置图片四周的留白 换算为相对于中心区域的偏移比例
	@Override
	protected void initOffset()
	{
		picWidthLeft = 86;
		picWidthRight = 96;
		picWidthCenter = 66;
		
		picHeightUp = 33;
		picHeightDown = 45;
		// Body height is 357 - 33 - 45 = 279 pixels.
		picHeightCenter = picHeight - picHeightUp - picHeightDown;
		
		offsetLeft = picWidthLeft / picWidthCenter;
		offsetRight = picWidthRight / picWidthCenter;
		offsetUp = picHeightUp / picHeightCenter;
		offsetDown = picHeightDown / picHeightCenter;
	}
	
	@Override
	protected void initWorldSize()
	{
		// World size is the body size scaled by 1.9: 66 * 1.9 = 125.4 wide and 279 * 1.9 = 530.1
		// high.
		worldWidth = picWidthCenter * 1.9f; worldHeight = picHeightCenter * 1.9f;
	}
}
