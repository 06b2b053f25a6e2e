package com.fenvitia.zombie.game.killer.scenes;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.fenvitia.zombie.game.killer.actors.effects.ActorFog;
import com.fenvitia.zombie.game.killer.actors.effects.ActorMoney;
import com.fenvitia.zombie.game.killer.actors.property.ActorBarrier;
import com.fenvitia.zombie.game.killer.actors.property.ActorJerrican;
import com.fenvitia.zombie.game.killer.actors.property.ActorLandmine;
import com.fenvitia.zombie.game.killer.actors.zombies.Zombie;
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataResult;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.data.DataZombie;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.play.TierItemBase;

import device.Device;
import device.Game;

/**
 * The battle, reached from the main menu through the stage list, the map and its level dialog, as
 * a returning player whose profile, guns and items are set in the preferences before the start.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenePlayTest {

	@Test
	public void placingModePlacesRefundsRemovesHidesMovesAndStarts() {
		returningPlayer().putInt("item0", DataItem.ITEM_BARRIER_1).putInt("item1", DataItem.ITEM_BONFIRE)
				.putInt("item2", DataItem.ITEM_LAMP).commit();
		prefs("item").putInt("amount10", 3).putInt("amount8", 1).putInt("amount9", 1).commit();
		Game game = new Game();
		ScenePlay play = toBattle(game, 2, 29);
		DataItem fence = DataItem.getItem(DataItem.ITEM_BARRIER_1);
		assertNotNull(play.tierBuild.getStage());
		// Rain and fog of the Park set.
		assertNotNull(play.tierParticle);
		assertEquals(1, Game.actors(play, ActorFog.class).size());

		// A fence covers three tiles; a drop on the middle one of a row places it.
		TierItemBase.ItemBase base = base(game, 2, 0);
		Vector2 tile = at(base, 0.5f);
		game.device.drag(65, 54, tile.x, tile.y, 20);
		game.device.frames(20);
		assertEquals(2, fence.getAmount());
		assertTrue(base.getFixed());
		// Dropped in the sky, or onto the tiles the fence holds, it goes back to stock.
		game.device.drag(65, 54, 400, 470, 20);
		game.device.frames(20);
		game.device.drag(65, 54, tile.x, tile.y, 20);
		game.device.frames(20);
		assertEquals(2, fence.getAmount());
		assertEquals(1, Game.actors(play, ActorBarrier.class).size());
		// Tapping the fence selects it and Remove takes it back.
		game.device.tap(tile.x, tile.y);
		game.device.frames(20);
		game.device.tap(400, 129);
		game.device.frames(20);
		assertEquals(3, fence.getAmount());
		assertFalse(base.getFixed());
		game.device.drag(65, 54, tile.x, tile.y, 20);
		game.device.frames(20);
		assertEquals(2, fence.getAmount());

		// A bonfire, lit as it is placed, clears the fog near it; removed, the fog comes back. A
		// lamp clears it too.
		ActorFog fog = Game.actors(play, ActorFog.class).get(0);
		assertEquals(1, fog.getColor().a, 0.01f);
		TierItemBase.ItemBase near = base(game, 1, -560);
		drop(game, 1, 1, -560, 0.5f);
		game.device.frames(70);
		assertEquals(0, fog.getColor().a, 0.01f);
		game.device.tap(at(near, 0.5f).x, at(near, 0.5f).y);
		game.device.frames(20);
		game.device.tap(400, 129);
		game.device.frames(70);
		assertEquals(1, fog.getColor().a, 0.01f);
		drop(game, 2, 1, -280, 0.5f);
		game.device.frames(70);
		assertEquals(0, fog.getColor().a, 0.01f);

		// Hide lowers the warehouse, Show raises it.
		game.device.tap(59, 122);
		game.device.frames(20);
		assertEquals(-100, game.visible("WareHouse").get(0).getY(), 0.1f);
		game.device.tap(59, 22);
		game.device.frames(20);
		assertEquals(6, game.visible("WareHouse").get(0).getY(), 0.1f);
		// The arrows jump between the two areas of the park.
		game.device.tap(750, 250);
		game.device.frames(40);
		assertEquals(1, play.tierWorld.getWorldId());
		game.device.tap(50, 250);
		game.device.frames(40);
		assertEquals(0, play.tierWorld.getWorldId());

		// Start saves the stock and begins the fight.
		game.device.tap(741, 122);
		game.device.frames(30);
		assertTrue(play.tierBuild.getStage() == null && play.root.getStage() != null);
		assertNotNull(play.tierParticle.getStage());
		game.saved();
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("item", Context.MODE_PRIVATE)
				.getInt("amount10", 0));
	}

	@Test
	public void fightingShootsKillsReloadsSwitchesAimsAndWinsAtTheTarget() {
		// MK18 with its three skills (money, slow, auto-aim) and a spare M1911 with three bullets.
		returningPlayer().putInt("majorGun", 2).putInt("minorGun", 0).putInt("grenadeNum", 1).commit();
		prefs("gun").putBoolean("owned2", true).putInt("bullet2", 100).putInt("skillNum2", 3)
				.putBoolean("owned0", true).putInt("bullet0", 3).commit();
		Game game = new Game();
		ScenePlay play = toBattle(game, 0, 3);
		DataGun mk18 = DataGun.getGun(2);
		assertNull(play.tierBuild.getStage());
		assertSame(mk18, play.tierWeapon.getHoldGun());

		// Held fire shoots; the magazine empties and reloads. Zombies come from 5 s on, walk up
		// and fall to the sight, which locks on their heads; kills with this gun drop coins.
		touch(game, MotionEvent.ACTION_DOWN, 727, 74);
		boolean emptied = false, reloaded = false, walked = false, coin = false;
		for (int i = 0; i < 12 * 60 && !reloaded; i++) {
			game.device.frames(1);
			emptied |= mk18.getBulletInMagazine() == 0;
			reloaded = emptied && mk18.getBulletInMagazine() == 20;
			for (Zombie zombie : Game.actors(play, Zombie.class)) {
				walked |= zombie.getWorldZ() < 2900;
			}
			coin |= !Game.actors(play, ActorMoney.class).isEmpty();
		}
		touch(game, MotionEvent.ACTION_UP, 727, 74);
		assertEquals(80, mk18.getBulletNumber());

		// Reload fills a partly shot magazine.
		hold(game, 727, 74, 0.8f);
		assertEquals(17, mk18.getBulletInMagazine());
		game.device.tap(604, 56);
		game.device.seconds(1.2f);
		assertEquals(20, mk18.getBulletInMagazine());
		// Dragging moves the view and aim twice as far as the finger from its first move (50 px in
		// steps of 5: 90).
		float cameraX = play.tierWorld.getCameraX();
		game.device.drag(400, 240, 350, 240, 10);
		assertEquals(cameraX - 90, play.tierWorld.getCameraX(), 0.1f);
		game.device.drag(350, 240, 400, 240, 10);
		// Switch takes the pistol; with its last bullets shot, fire shows NO AMMO.
		game.device.tap(730, 410);
		game.device.frames(20);
		assertSame(DataGun.getGun(0), play.tierWeapon.getHoldGun());
		touch(game, MotionEvent.ACTION_DOWN, 727, 74);
		game.device.seconds(1.8f);
		assertEquals(0, DataGun.getGun(0).getBulletNumber());
		assertTrue(shows(game, "NO AMMO"));
		touch(game, MotionEvent.ACTION_UP, 727, 74);
		// Switch waits for a running reload to end.
		game.device.frames(70);
		game.device.tap(730, 410);
		game.device.frames(20);
		assertSame(mk18, play.tierWeapon.getHoldGun());

		// A grenade kills the next zombie.
		for (int i = 0; i < 5 * 60 && Game.actors(play, Zombie.class).isEmpty(); i++) {
			game.device.frames(1);
		}
		int kills = DataResult.getResult().getKilled();
		game.device.tap(642, 147);
		assertEquals(0, DataProfile.getProfile().getGrenadeNum());
		for (int i = 0; i < 4 * 60 && DataResult.getResult().getKilled() == kills; i++) {
			game.device.frames(1);
		}
		assertEquals(kills + 1, DataResult.getResult().getKilled());
		// Fire again until the third kill wins the level.
		touch(game, MotionEvent.ACTION_DOWN, 727, 74);
		for (int i = 0; i < 15 * 60 && game.scene() == play; i++) {
			game.device.frames(1);
			coin |= !Game.actors(play, ActorMoney.class).isEmpty();
		}
		touch(game, MotionEvent.ACTION_UP, 727, 74);
		assertTrue(game.until(SceneOver.class, 5));
		DataResult result = DataResult.getResult();
		assertTrue(result.getSuccess());
		assertEquals(3, result.getKilled());
		assertTrue(result.getHead() >= 1 && result.getMoney() > 0 && result.getExp() > 0);
		assertTrue(walked && coin);
	}

	@Test
	public void ammoGrenadeAndHpBuyForMoneyAndGemsOrOpenTheStoreTillTheTimeRunsOut() {
		// The third level of the factory is a survival level, here of 6 s.
		returningPlayer().putInt("majorGun", 0).putInt("money", 60).putInt("gem", 3).putInt("grenadeNum", 1)
				.commit();
		prefs("gun").putBoolean("owned0", true).putInt("bullet0", 25).commit();
		prefs("level").putBoolean("finished1", true).putBoolean("finished2", true).commit();
		Game game = new Game();
		ScenePlay play = toBattle(game, 0, 6);
		assertEquals(2, DataLevel.getData().getLevelSet(0).getCurLevels()[0].mode);
		DataProfile profile = DataProfile.getProfile();
		DataGun pistol = DataGun.getGun(0);

		// The ammo strip sells a magazine of 20 for 50; then money is short.
		for (int i = 0; i < 2; i++) {
			game.device.tap(600, 440);
			assertEquals(10, profile.getmoney());
			assertEquals(45, pistol.getBulletNumber());
		}
		assertTrue(shows(game, "Not Enough Bucks!"));
		// With one gun, Switch does nothing.
		game.device.tap(730, 410);
		game.device.frames(20);
		assertSame(pistol, play.tierWeapon.getHoldGun());

		// The last grenade is thrown; then the button opens the grenade dialog, which starts at 3.
		game.device.tap(642, 147);
		assertEquals(0, profile.getGrenadeNum());
		game.device.frames(30);
		game.device.tap(642, 147);
		game.device.frames(30);
		assertEquals(1, game.visible("DialogAddGrenade").size());
		assertTrue(play.root.getPaused());
		// 4 grenades cost 8 gems, more than the 3 there are: Buy opens the store, whose Back comes
		// back to this same battle.
		game.device.tap(364, 167);
		game.device.tap(600, 100);
		assertTrue(game.until(SceneStore.class, 5));
		game.device.frames(30);
		game.device.tap(80, 440);
		assertTrue(game.until(SceneLoad6.class, 2));
		assertTrue(game.until(ScenePlay.class, 5));
		assertSame(play, game.scene());
		game.device.frames(30);
		assertEquals(1, game.visible("DialogAddGrenade").size());
		// Down to 1 (never below): 2 gems.
		for (int i = 0; i < 4; i++) {
			game.device.tap(265, 167);
		}
		game.device.tap(600, 100);
		game.device.frames(30);
		assertEquals(1, profile.getGrenadeNum());
		assertEquals(1, profile.getgem());
		assertTrue(game.visible("DialogAddGrenade").isEmpty());
		assertFalse(play.root.getPaused());

		// HP "+" at full life closes without taking gems.
		game.device.tap(313, 452);
		game.device.frames(30);
		assertEquals(1, game.visible("DialogAddLife").size());
		game.device.tap(600, 100);
		game.device.frames(30);
		assertTrue(game.visible("DialogAddLife").isEmpty());
		assertEquals(1, profile.getgem());

		// Surviving the countdown wins the level.
		assertTrue(game.until(SceneOver.class, 12));
		assertTrue(DataResult.getResult().getSuccess());
	}

	@Test
	public void pauseResumesRetriesToPlacingAndQuitsAsALoss() {
		returningPlayer().putInt("item0", DataItem.ITEM_BARRIER_1).commit();
		prefs("item").putInt("amount10", 1).commit();
		Game game = new Game();
		ScenePlay play = toBattle(game, 1, 29);
		// Started with the warehouse hidden.
		game.device.tap(59, 122);
		game.device.frames(20);
		game.device.tap(741, 16);
		game.device.frames(30);
		assertNotNull(play.root.getStage());
		// Snow falls on the snowfield.
		assertNotNull(play.tierParticle.getStage());

		// The pause button, the back key and the app's pause each pause the battle; Resume and
		// back resume it.
		game.device.tap(25, 452);
		game.device.frames(20);
		assertTrue(play.root.getPaused() && play.tierPause.isVisible());
		game.device.tap(400, 340);
		game.device.frames(20);
		assertFalse(play.root.getPaused());
		game.device.back();
		game.device.frames(20);
		assertTrue(play.root.getPaused());
		game.device.back();
		game.device.frames(20);
		assertFalse(play.root.getPaused());
		game.controller.pause();
		game.device.frames(2);
		game.controller.resume();
		game.device.frames(20);
		assertTrue(play.root.getPaused() && play.tierPause.isVisible());
		// Retry goes back to placing mode; Start fights on.
		game.device.tap(400, 240);
		game.device.frames(60);
		assertTrue(play.tierBuild.getStage() != null && play.root.getStage() == null);
		// The warehouse is up again, and Hide lowers it.
		assertEquals(6, game.visible("WareHouse").get(0).getY(), 0.1f);
		game.device.tap(59, 122);
		game.device.frames(20);
		assertEquals(-100, game.visible("WareHouse").get(0).getY(), 0.1f);
		game.device.tap(741, 16);
		game.device.frames(30);
		assertNotNull(play.root.getStage());
		// Quit ends the level as a loss.
		game.device.tap(25, 452);
		game.device.frames(20);
		game.device.tap(400, 125);
		assertTrue(game.until(SceneOver.class, 3));
		assertFalse(DataResult.getResult().getSuccess());
	}

	@Test
	public void placedItemsBlockSwallowAndBlowUpZombies() {
		returningPlayer().putInt("item0", DataItem.ITEM_BARRIER_1).putInt("item1", DataItem.ITEM_PITFALL_1)
				.putInt("item2", DataItem.ITEM_LANDMINE_AOE).putInt("item3", DataItem.ITEM_JERRICAN_AOE).commit();
		prefs("item").putInt("amount10", 1).putInt("amount13", 1).putInt("amount3", 1).putInt("amount7", 1).commit();
		prefs("gun").putInt("bullet0", 20).commit();
		Game game = new Game();
		toMap(game, 0);
		// Zombies come where the level's plan, drawn when the level loads, sends them: a fixed
		// seed lets the items below stand in their way.
		Game.set(Director.class, "random", new Random(3));
		ScenePlay play = fromMap(game, 29);
		// The far row: a pitfall over the two left tiles, a mine in the middle; behind them a fence
		// over the three right tiles; a barrel further in, on the left.
		drop(game, 0, 4, 140, 0.5f);
		drop(game, 1, 5, -700, 0.75f);
		drop(game, 2, 5, -140, 0.5f);
		drop(game, 3, 3, -700, 0.5f);
		game.device.tap(741, 122);
		game.device.frames(10);
		ActorBarrier fence = Game.actors(play, ActorBarrier.class).get(0);
		boolean blocked = false, swallowed = false, exploded = false;
		int held = 0;
		for (int i = 0; i < 20 * 60 && !(blocked && swallowed && exploded); i++) {
			game.device.frames(1);
			exploded |= Game.actors(play, ActorLandmine.class).isEmpty();
			boolean holding = false;
			for (Zombie zombie : Game.actors(play, Zombie.class)) {
				swallowed |= zombie.isStateDropping();
				holding |= !zombie.isStateDeading() && zombie.getWorldZ() >= fence.getWorldZ()
						&& zombie.getWorldZ() < fence.getWorldZ() + 70;
			}
			held = holding ? held + 1 : 0;
			blocked |= held > 60;
		}
		assertTrue(blocked && swallowed && exploded);
		assertEquals(100, DataProfile.getProfile().now_hp);
		// A shot at the barrel blows it up. The drag aims at it: twice the finger's way from its
		// first move, 9 of the 10 steps.
		ActorJerrican barrel = Game.actors(play, ActorJerrican.class).get(0);
		float dx = barrel.getNodeX() - play.tierWorld.getShootAtX();
		float dy = barrel.getNodeY() + 20 - play.tierWorld.getShootAtY();
		game.device.drag(400, 240, 400 + dx / 1.8f, 240 + dy / 1.8f, 10);
		hold(game, 727, 74, 0.6f);
		assertTrue(Game.actors(play, ActorJerrican.class).isEmpty());
	}

	@Test
	public void dogsBiteTheLifeDownAndTheLevelIsLostAtZero() {
		returningPlayer().putInt("life", 20).putInt("gem", 2).commit();
		Game game = new Game();
		assertTrue(game.until(SceneMain.class, 8));
		DataLevel.getData().getLevelSet(0).getCurLevels()[0].zombieTypes = new int[] {DataZombie.ZOMBIE_DOG};
		ScenePlay play = toBattle(game, 0, 29);
		DataProfile profile = DataProfile.getProfile();
		assertEquals(20, profile.now_hp);
		for (int i = 0; i < 20 * 60 && profile.now_hp == 20; i++) {
			game.device.frames(1);
		}
		// "+" refills the life for 2 gems, which the record of the life follows.
		game.device.tap(313, 452);
		game.device.frames(30);
		game.device.tap(600, 100);
		game.device.frames(10);
		assertEquals(0, profile.getgem());
		int hp = profile.now_hp;
		game.device.frames(30);
		assertTrue(profile.now_hp > hp);
		// Once the bar is full the dogs bite again; now short of gems, Buy opens the store.
		for (int i = 0; i < 5 * 60 && profile.now_hp != 20; i++) {
			game.device.frames(1);
		}
		for (int i = 0; i < 5 * 60 && profile.now_hp == 20; i++) {
			game.device.frames(1);
		}
		game.device.tap(313, 452);
		game.device.frames(30);
		game.device.tap(600, 100);
		assertTrue(game.until(SceneStore.class, 5));
		game.device.frames(30);
		game.device.tap(80, 440);
		assertTrue(game.until(ScenePlay.class, 5));
		game.device.frames(30);
		game.device.back();
		assertTrue(game.until(SceneOver.class, 15));
		assertEquals(0, profile.now_hp);
		assertFalse(DataResult.getResult().getSuccess());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void gunSkillsSlowFreezeBurnPierceAndCrit() {
		// At profile level 20 zombies have 380 more HP and outlive many hits: MK18 (money, slow,
		// auto-aim) in hand, FAMAS G2 (freeze, burn, pierce) in reserve.
		returningPlayer().putInt("level", 20).putInt("majorGun", 2).putInt("minorGun", 3).commit();
		prefs("gun").putBoolean("owned2", true).putInt("bullet2", 200).putInt("skillNum2", 3)
				.putBoolean("owned3", true).putInt("bullet3", 200).putInt("skillNum3", 3).commit();
		Game game = new Game();
		toMap(game, 0);
		// A fixed seed keeps the shots and frozen poses the same from run to run.
		Game.set(Director.class, "random", new Random(1));
		ScenePlay play = fromMap(game, 29);
		// The zombies of the plan all walk straight down the middle of the first area, in line.
		for (DataLevel.DataMonster monster : (Array<DataLevel.DataMonster>) Game.get(
				DataLevel.Level.class, DataLevel.getData().getLevelSet(0).getCurLevels()[0], "monsters")) {
			monster.world = 0;
			monster.levelX = 0.5f;
			monster.lineLevel = monster.widthLevel = 0;
		}
		// MK18 hits slow a zombie to half speed; a critical hit does 1.5 times the damage (30 on
		// the body instead of 20, 60 on the head, 15 on a limb).
		touch(game, MotionEvent.ACTION_DOWN, 727, 74);
		boolean slowed = false, crit = false;
		for (int i = 0; i < 15 * 60 && !(slowed && crit); i++) {
			List<Zombie> zombies = Game.actors(play, Zombie.class);
			float[] hp = hps(zombies);
			game.device.frames(1);
			for (int k = 0; k < zombies.size(); k++) {
				float lost = hp[k] - zombies.get(k).valueHpNow;
				crit |= lost == 15 || lost == 30 || lost == 60;
				slowed |= zombies.get(k).valueSpeedNow == zombies.get(k).valueSpeedBase * 0.5f;
			}
		}
		touch(game, MotionEvent.ACTION_UP, 727, 74);
		assertTrue(slowed && crit);
		// FAMAS hits freeze a zombie; a shot at the heads in line hits two at once. Its sight sits
		// left of the MK18's, so a drag aims it at the heads (twice the finger's way, 9 of 10 steps).
		game.device.frames(70);
		game.device.tap(730, 410);
		game.device.frames(20);
		assertSame(DataGun.getGun(3), play.tierWeapon.getHoldGun());
		Vector2 head = new Vector2();
		Game.actors(play, Zombie.class).get(0).getHeadVec(head);
		game.device.drag(400, 240, 400 + (head.x - play.tierWorld.getShootAtX()) / 1.8f,
				240 + (head.y - play.tierWorld.getShootAtY()) / 1.8f, 10);
		touch(game, MotionEvent.ACTION_DOWN, 727, 74);
		boolean frozen = false, pierced = false;
		for (int i = 0; i < 10 * 60 && !(frozen && pierced); i++) {
			List<Zombie> zombies = Game.actors(play, Zombie.class);
			float[] hp = hps(zombies);
			game.device.frames(1);
			int hits = 0;
			for (int k = 0; k < zombies.size(); k++) {
				hits += hp[k] - zombies.get(k).valueHpNow > 5 ? 1 : 0;
				frozen |= zombies.get(k).valueSpeedNow == zombies.get(k).valueSpeedBase * 0.001f;
			}
			pierced |= hits >= 2;
		}
		touch(game, MotionEvent.ACTION_UP, 727, 74);
		assertTrue(frozen && pierced);
		// The hit zombies burn on without shots.
		List<Zombie> zombies = Game.actors(play, Zombie.class);
		float[] hp = hps(zombies);
		game.device.frames(30);
		boolean burnt = false;
		for (int k = 0; k < zombies.size(); k++) {
			burnt |= zombies.get(k).valueHpNow < hp[k] && !zombies.get(k).isStateDeading();
		}
		assertTrue(burnt);
	}

	// ---------------------------------------------------------------------------------------------

	private static SharedPreferences.Editor prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
	}

	/** A player past the tutorial, whose daily bonus and special offer are not due. */
	private static SharedPreferences.Editor returningPlayer() {
		return prefs("profile").putInt("helpLevel", 24).putBoolean("specialSelling", false)
				.putLong("nextDailyDate", System.currentTimeMillis() + 86400000L);
	}

	/**
	 * Plays from the main menu to the first open level of the set, whose target is set first, and
	 * returns the battle.
	 */
	private static ScenePlay toBattle(Game game, int set, int target) {
		toMap(game, set);
		return fromMap(game, target);
	}

	/** Plays from the main menu through the stage list to the map of the set. */
	private static void toMap(Game game, int set) {
		prefs("ui").putInt("curLevelSetId", set).commit();
		prefs("level").putBoolean("unlocked" + set, true).commit();
		assertTrue(game.until(SceneMain.class, 8));
		game.device.frames(20);
		game.device.tap(400, 57);
		assertTrue(game.until(SceneStage.class, 3));
		game.device.frames(20);
		game.device.tap(650, 50);
	}

	/** Plays from the map to its first open level, whose target is set first. */
	private static ScenePlay fromMap(Game game, int target) {
		assertTrue(game.until(SceneLevel.class, 8));
		DataUI.getInstance().getCurLevelSet().getCurLevels()[0].target = target;
		// The map glides to the level; once it rests, the level's sign is tapped.
		Vector2 sign = new Vector2(), last = new Vector2(-1, -1);
		while (!sign.equals(last)) {
			last.set(sign);
			game.device.frames(10);
			for (Actor actor : game.visible("Sign")) {
				if (actor.getClass().getSimpleName().equals("Sign")) {
					sign.set(0, 0);
					actor.localToStageCoordinates(sign);
					break;
				}
			}
		}
		game.device.tap(sign.x, sign.y);
		game.device.frames(30);
		assertEquals(1, game.visible("DialogLevel").size());
		game.device.tap(600, 130);
		assertTrue(game.until(ScenePlay.class, 6));
		game.device.frames(10);
		return (ScenePlay) game.scene();
	}

	/** The placing tile of the first area in the given row (0 nearest) and column (left edge). */
	private static TierItemBase.ItemBase base(Game game, int row, int left) {
		int down = Integer.MAX_VALUE;
		for (Actor actor : game.visible("ItemBase")) {
			down = Math.min(down, ((TierItemBase.ItemBase) actor).down);
		}
		for (Actor actor : game.visible("ItemBase")) {
			TierItemBase.ItemBase base = (TierItemBase.ItemBase) actor;
			if (base.left == left && base.down == down + 350 * row) {
				return base;
			}
		}
		throw new AssertionError("no tile");
	}

	/** Drags the item of the warehouse slot onto a tile. */
	private static void drop(Game game, int slot, int row, int left, float across) {
		Vector2 to = at(base(game, row, left), across);
		game.device.drag(65 + 126 * slot, 54, to.x, to.y, 20);
		game.device.frames(20);
	}

	/** Screen point of a tile, at the given fraction of its width and mid depth. */
	private static Vector2 at(TierItemBase.ItemBase base, float across) {
		return base.localToStageCoordinates(new Vector2(base.xs[0] + (base.xs[3] - base.xs[0]) * across,
				(base.ys[0] + base.ys[1]) / 2));
	}

	/** Touches down or up at a stage point without the frames of a tap. */
	private static void touch(Game game, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, Device.HEIGHT - y, 0);
		game.device.view().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Holds a touch at a point for the given seconds. */
	private static void hold(Game game, float x, float y, float seconds) {
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		game.device.seconds(seconds);
		touch(game, MotionEvent.ACTION_UP, x, y);
		game.device.frames(1);
	}

	private static boolean shows(Game game, String text) {
		for (Actor label : game.visible("Label")) {
			if (((Label) label).getText().toString().equals(text) && label.getColor().a > 0) {
				return true;
			}
		}
		return false;
	}

	/** The HP of each zombie. */
	private static float[] hps(List<Zombie> zombies) {
		float[] hp = new float[zombies.size()];
		for (int k = 0; k < hp.length; k++) {
			hp[k] = zombies.get(k).valueHpNow;
		}
		return hp;
	}
}
