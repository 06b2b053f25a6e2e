/*
 * Drives a level's spawn timeline as a scene actor. Each unpaused act call adds the frame delta to
 * a running time and asks the current level data for an entry due at that time. A due entry either
 * shows a warning through the control tier, or has a zombie taken from its per-type pool, set up,
 * and added to the zombie tier. Each unpaused frame also updates the help tier's time and requests
 * ambient sounds chosen by weather.
 */
package com.fenvitia.zombie.game.killer.play;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.fenvitia.zombie.game.killer.actors.effects.ActorExplode;
import com.fenvitia.zombie.game.killer.actors.effects.ActorFatal;
import com.fenvitia.zombie.game.killer.actors.effects.ActorGrenade;
import com.fenvitia.zombie.game.killer.actors.effects.ActorGround;
import com.fenvitia.zombie.game.killer.actors.effects.ActorHeadShot;
import com.fenvitia.zombie.game.killer.actors.effects.ActorMoney;
import com.fenvitia.zombie.game.killer.actors.effects.ActorPitfallBlood;
import com.fenvitia.zombie.game.killer.actors.effects.ActorWall;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieBoss;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieBossA;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieBossB;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieBossC;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieBossD;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieDog;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieEnlisted;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieLeg;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieLevel;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieMan;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieNormalA;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieNormalB;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieNormalC;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieNormalD;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieWoman;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.data.DataZombie;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

public class LevelManager extends Actor
{
	/**
	 * Indexed by the DataZombie type constants and sized ZOMBIE_NUM; slots that initPools leaves
	 * unfilled stay null, which dispose checks for.
	 */
	private Pool[] pools;

	private boolean paused = false;

	/**
	 * Elapsed level time, summed from act deltas only while not paused; it is the key passed to
	 * getMonster and to the help tier.
	 */
	private float totalTime = 0;

	private ScenePlay parent;

	private DataLevel.Level dataLevel;

	public LevelManager(ScenePlay parent)
	{
		this.parent = parent;

		// The level is read once here, so later changes to DataUI's current level do not reach
		// this manager.
		dataLevel = DataUI.getInstance().getCurLevel();

		initPools();
	}

	private void initPools()
	{
		pools = new Pool[DataZombie.ZOMBIE_NUM];

		// Pools.get returns the shared libGDX pool for a class, creating it on first use, so other
		// code that gets a pool by class shares these.
		pools[DataZombie.ZOMBIE_MAN] = Pools.get(ZombieMan.class);
		pools[DataZombie.ZOMBIE_WOMAN] = Pools.get(ZombieWoman.class);
		pools[DataZombie.ZOMBIE_ENLISTED] = Pools.get(ZombieEnlisted.class);
		pools[DataZombie.ZOMBIE_DOG] = Pools.get(ZombieDog.class);
		pools[DataZombie.ZOMBIE_LEG] = Pools.get(ZombieLeg.class);

		pools[DataZombie.ZOMBIE_NORMAL1] = Pools.get(ZombieNormalA.class);
		pools[DataZombie.ZOMBIE_NORMAL2] = Pools.get(ZombieNormalB.class);
		pools[DataZombie.ZOMBIE_NORMAL3] = Pools.get(ZombieNormalC.class);
		pools[DataZombie.ZOMBIE_NORMAL4] = Pools.get(ZombieNormalD.class);
		pools[DataZombie.ZOMBIE_BOSSA] = Pools.get(ZombieBossA.class);
		pools[DataZombie.ZOMBIE_BOSSB] = Pools.get(ZombieBossB.class);
		pools[DataZombie.ZOMBIE_BOSSC] = Pools.get(ZombieBossC.class);
		pools[DataZombie.ZOMBIE_BOSSD] = Pools.get(ZombieBossD.class);
	}

	/**
	 * While paused, act does nothing: time stops, so no entries come due, and help updates and
	 * ambient sounds stop too.
	 */
	public void setPaused(boolean paused)
	{
		this.paused = paused;
	}

	@Override
	public void act(float delta)
	{
		if (!paused)
		{
			totalTime += delta;

			// Null means nothing is due now; otherwise one entry is handled this frame.
			DataLevel.DataMonster levelMonster = dataLevel.getMonster(totalTime);
			if (levelMonster != null)
			{
				// type -1 marks a warning entry rather than a monster
				if (levelMonster.type == DataZombie.ZOMBIE_WARNING)
				{
					parent.tierControl.showWarning();
				}
				else
				{
					createActor(levelMonster);
				}
			}

			parent.help.updateTime(totalTime);

			addSurroundSound();
		}

	}

	/**
	 * Rain takes precedence over snow when both flags are set; a level with neither gets only
	 * wind.
	 */
	public void addSurroundSound()
	{
		DataSoundManager manager = DataSoundManager.getData();
		if (dataLevel.rain)
		{
			manager.playSoundSlot(DataSoundManager.SOUND_RAIN, 20, 3);
			manager.playSoundSlot(DataSoundManager.SOUND_THUNDER, 20, 3);
			manager.playSoundSlot(DataSoundManager.SOUND_THUNDER_LIGHT, 20, 3);

			manager.playSoundSlot(DataSoundManager.SOUND_WIND, 10, 3);

		}
		else if (dataLevel.snow)
		{
			manager.playSoundSlot(DataSoundManager.SOUND_SNOW, 40, 3);
			manager.playSoundSlot(DataSoundManager.SOUND_WIND, 30, 3);
		}
		else
		{
			manager.playSoundSlot(DataSoundManager.SOUND_WIND, 70, 3);
		}
	}

	private void createActor(DataLevel.DataMonster levelMonster)
	{

		// The type indexes the pool array directly, so it must be a slot filled in initPools;
		// warning entries are filtered out in act.
		Pool pool = pools[levelMonster.type];

		// Every pooled class is cast to ZombieLevel, so each must extend it.
		ZombieLevel zombie = (ZombieLevel) pool.obtain();
		zombie.setScene(parent);
		zombie.setWorldId(levelMonster.world);
		zombie.setLevelData(levelMonster.levelX, 0, 1);
		zombie.setMoveMode(levelMonster.lineLevel, 0.02f, levelMonster.widthLevel);
		// Each of the first three skills entries is added, so the array needs at least three
		// elements.
		for (int i = 0; i < 3; i++)
			zombie.addSkill(levelMonster.skills[i]);

		// types 9..12 are the boss pools
		if (levelMonster.type >= DataZombie.ZOMBIE_BOSSA && levelMonster.type <= DataZombie.ZOMBIE_BOSSD)
		{
			((ZombieBoss) zombie).setBaseFactor(levelMonster.factor);
		}
		// Added under its own world id only after all setup, including any boss factor, is done.
		parent.tierZombies.add3DActor(zombie, zombie.getWorldId());

		parent.tierControl.setWave(levelMonster.wave, levelMonster.waveTotal);
	}

	public void dispose()
	{
		// Null slots are skipped; because Pools.get pools are global per class, anything else
		// holding these pools also sees them emptied.
		for (int i = 0; i < pools.length; i++)
		{
			if (pools[i] != null)
				pools[i].clear();
		}

		Pools.get(ActorGround.class).clear();
		Pools.get(ActorWall.class).clear();
		Pools.get(ActorHeadShot.class).clear();

		Pools.get(ActorFatal.class).clear();
		Pools.get(ActorMoney.class).clear();

		Pools.get(ActorGrenade.class).clear();
		Pools.get(ActorExplode.class).clear();
		Pools.get(ActorPitfallBlood.class).clear();
	}
}
