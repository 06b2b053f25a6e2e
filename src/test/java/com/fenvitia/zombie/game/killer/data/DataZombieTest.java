/*
 * Loads the zombie table and checks each of the ZOMBIE_NUM entries for positive stats. Each entry
 * must also have the walk and attack frame counts from ResourcePath and all six body-part polygons
 * in every frame.
 */
package com.fenvitia.zombie.game.killer.data;

import static org.junit.Assert.*;

import org.junit.Test;

public class DataZombieTest {

	@Test
	public void loadDataFillsStatsAndHitFrames() {
		DataZombie.loadData();
		for (int id = 0; id < DataZombie.ZOMBIE_NUM; id++) {
			DataZombie z = DataZombie.getZombie(id);
			assertTrue("stats of " + id, z.hp > 0 && z.att > 0 && z.speed > 0 && z.exp > 0 && z.money > 0);
			assertEquals(ResourcePath.NUM_ZOMBIE_WALK[id], z.frameWalk.length);
			assertEquals(ResourcePath.NUM_ZOMBIE_ATTACK[id], z.frameAttack.length);
			for (DataZombie.Frame[] frames : new DataZombie.Frame[][] {z.frameWalk, z.frameAttack}) {
				for (DataZombie.Frame f : frames) {
					assertNotNull("frame of " + id, f.head);
					assertNotNull(f.body);
					assertNotNull(f.leftArm);
					assertNotNull(f.rightArm);
					assertNotNull(f.leftLeg);
					assertNotNull(f.rightLeg);
				}
			}
		}
		// Each boss from BOSSA to BOSSD reuses the very frame arrays of the zombie four ids before
		// it, not copies of them.
		for (int id = DataZombie.ZOMBIE_BOSSA; id <= DataZombie.ZOMBIE_BOSSD; id++) {
			assertSame(DataZombie.getZombie(id - 4).frameWalk, DataZombie.getZombie(id).frameWalk);
			assertSame(DataZombie.getZombie(id - 4).frameAttack, DataZombie.getZombie(id).frameAttack);
		}
		// The man's first attack frame hits at its head polygon and misses far away.
		DataZombie.Frame f = DataZombie.getZombie(DataZombie.ZOMBIE_MAN).frameAttack[0];
		// The points are in the frame's own coordinates; one lies inside the head polygon and one
		// lies outside it.
		assertTrue(f.head.contains(-30f, 150f));
		assertFalse(f.head.contains(100f, 150f));
	}
}
