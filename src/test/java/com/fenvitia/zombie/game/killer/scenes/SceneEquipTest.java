package com.fenvitia.zombie.game.killer.scenes;

import static com.fenvitia.zombie.game.killer.scenes.SceneShopTest.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataUI;

import device.Game;

@RunWith(RobolectricTestRunner.class)
public class SceneEquipTest {

	/** Stage -> Next -> the map -> Equip. */
	static Game equip(int gems, int level) {
		Game game = stage(gems, 2000, level);
		game.device.tap(650, 50);
		assertTrue(game.until(SceneLevel.class, 2));
		game.device.tap(650, 50);
		assertTrue(game.until(SceneEquip.class, 2));
		game.device.frames(10);
		return game;
	}

	@Test
	public void lockedSlotsOpenTheirUnlockDialogForGemsOrOpenFreeAtTheirLevel() {
		// At level 3 the second gun slot (level 4) costs 10 gems, the second item slot is free.
		Game game = equip(12, 3);
		tap(game, 638, 180);
		assertEquals(1, game.visible("DialogUnlock").size());
		tap(game, 600, 100);
		assertEquals(2, DataProfile.getProfile().getgem());
		assertTrue(game.visible("DialogUnlock").isEmpty());
		game.saved();
		assertTrue(prefs("profile").getBoolean("grid1", false));
		tap(game, 638, 180);
		assertTrue(game.visible("DialogUnlock").isEmpty());
		tap(game, 252, 98);
		assertTrue(game.visible("DialogUnlock").isEmpty());
		// The third item slot (level 6) costs 10 gems: short of them, the gem store opens.
		tap(game, 548, 98);
		assertEquals(1, game.visible("DialogUnlock").size());
		game.device.tap(600, 100);
		assertTrue(game.until(SceneStore.class, 2));
		assertEquals(4, DataUI.getInstance().curStoreLabel);
		assertEquals(2, DataProfile.getProfile().getgem());
	}

	@Test
	public void gunsAndItemsMoveBetweenSlotsNeverInTwoAreSavedOnLeavingAndUsedInBattle() {
		prefs("gun").edit().putBoolean("owned0", true).putInt("bullet0", 100).putBoolean("owned1", true)
				.putInt("bullet1", 100).commit();
		prefs("item").edit().putInt("amount10", 3).commit();
		// Level 4 opens the second gun slot and the second item slot.
		Game game = equip(0, 4);
		DataProfile profile = DataProfile.getProfile();
		DataGun m1911 = DataGun.getGun(0), mp5 = DataGun.getGun(1);
		DataItem fence = DataItem.getItem(0);
		tap(game, 400, 216);
		assertSame(m1911, profile.getMajorGun());
		tap(game, 638, 180);
		tap(game, 400, 216);
		assertNull(profile.getMajorGun());
		assertSame(m1911, profile.getMinorGun());
		tap(game, 162, 180);
		slide(game, 500, 500 - 187.2f, 310);
		tap(game, 400, 216);
		assertSame(mp5, profile.getMajorGun());
		// With two guns on, the chosen slot's gun comes off, and on again.
		tap(game, 400, 216);
		assertNull(profile.getMajorGun());
		tap(game, 400, 216);
		assertSame(mp5, profile.getMajorGun());

		tap(game, 109, 98);
		tap(game, 400, 216);
		assertSame(fence, profile.getDataItem(0));
		tap(game, 252, 98);
		tap(game, 400, 216);
		assertNull(profile.getDataItem(0));
		assertSame(fence, profile.getDataItem(1));

		game.device.tap(80, 440);
		assertTrue(game.until(SceneLevel.class, 2));
		game.saved();
		assertEquals(1, prefs("profile").getInt("majorGun", -1));
		assertEquals(0, prefs("profile").getInt("minorGun", -1));
		assertEquals(-1, prefs("profile").getInt("item0", 0));
		assertEquals(0, prefs("profile").getInt("item1", -1));

		// The first level's sign, once the map has glided to it -> Play: the battle holds the
		// major gun.
		Actor sign = null;
		for (Actor actor : game.visible("Sign")) {
			sign = actor.getClass().getSimpleName().equals("Sign") ? actor : sign;
		}
		Vector2 at = new Vector2(-1, -1);
		for (int i = 0; i < 60 && !at.equals(sign.localToStageCoordinates(new Vector2())); i++) {
			at = sign.localToStageCoordinates(new Vector2());
			game.device.frames(10);
		}
		tap(game, at.x, at.y);
		game.device.tap(600, 130);
		assertTrue(game.until(ScenePlay.class, 10));
		game.device.frames(10);
		assertSame(mp5, ((ScenePlay) game.scene()).tierWeapon.getHoldGun());
	}
}
