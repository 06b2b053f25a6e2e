/*
 * Drives the store through a real game start and checks what each purchase credits. The billing
 * object Doodle holds at start is used first: taps on a money pack and a gem pack leave both
 * totals unchanged while the tabs still switch. Doodle's static billing is then swapped for one
 * that records each sku and reports success at once, so credits land during the tap's frames.
 * Leaving the store must not credit anything again, and the finally block puts both static fields
 * back for whatever runs next.
 */
package com.fenvitia.zombie.game.killer.scenes;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;

import com.android.vending.billing.Billing;
import com.fenvitia.zombie.game.killer.Doodle;
import com.fenvitia.zombie.game.killer.data.DataProfile;

import device.Game;

@RunWith(RobolectricTestRunner.class)
public class SceneStoreTest {

	@Test
	public void packsCallBillingUnpaidCreditsNothingPaidCreditsOnceAndStopsAdsBackReturns() throws Exception {
		// Written before the Game is built, so the profile Doodle loads at start already has it.
		RuntimeEnvironment.getApplication().getSharedPreferences("profile", Context.MODE_PRIVATE).edit()
				.putInt("helpLevel", 24).commit();
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		assertTrue(game.toStage());
		// The money "+" opens the store on its money tab.
		game.device.tap(459, 438);
		assertTrue(game.until(SceneStore.class, 2));
		assertEquals(1, game.visible("ShopMoney").size());
		DataProfile profile = DataProfile.getProfile();
		// Baselines for every later check; both paths compare against these.
		int money = profile.getmoney(), gems = profile.getgem();
		// The billing stand-in answers unpaid: nothing is credited and the tabs still switch.
		game.device.tap(231, 235);
		game.device.frames(30);
		// Switches to the gem tab, as the next two asserts confirm.
		game.device.tap(253, 379);
		game.device.frames(10);
		assertEquals(1, game.visible("ShopGem").size());
		assertTrue(game.visible("ShopMoney").isEmpty());
		game.device.tap(231, 235);
		game.device.frames(30);
		assertEquals(money, profile.getmoney());
		assertEquals(gems, profile.getgem());

		final List<String> skus = new ArrayList<String>();
		// A null target reads the static field; kept so the finally block can restore it.
		Object unpaid = Game.get(Doodle.class, null, "billing");
		Game.set(Doodle.class, "billing", new Billing() {
			@Override
			public void purchase(Activity activity, String sku, Listener listener) {
				skus.add(sku);
				// Answers synchronously with success, so the credit happens inside the 30 frames
				// after the tap.
				listener.onPurchaseFinished(sku, true);
			}
		});
		try {
			assertTrue(Doodle.isFullScreenSmallReady());
			// Gem pack 0 (index 6) pays 10 gems and keeps the ads; money pack 1 pays 13000, ad-free.
			game.device.tap(231, 235);
			game.device.frames(30);
			assertEquals(gems + 10, profile.getgem());
			assertTrue(Doodle.isFullScreenSmallReady());
			game.device.tap(105, 379);
			game.device.frames(10);
			game.device.tap(465, 235);
			game.device.frames(30);
			assertEquals(money + 13000, profile.getmoney());
			assertFalse(Doodle.isFullScreenSmallReady());
			// Shows each tap made exactly one purchase call, gem pack first.
			assertEquals("[pack6, pack1]", skus.toString());
			game.device.back();
			assertTrue(game.until(SceneStage.class, 2));
			// Extra frames after leaving give any repeated credit time to show up in the totals
			// below.
			game.device.frames(30);
			assertEquals(money + 13000, profile.getmoney());
			assertEquals(gems + 10, profile.getgem());
		} finally {
			Game.set(Doodle.class, "billing", unpaid);
			// The money pack turned adFree on; resetting it keeps full-screen ads ready for what
			// runs next.
			Game.set(Doodle.class, "adFree", false);
		}
	}
}
