/*
 * Scene2d Action that applies one timed status effect of one type to the zombie it is attached to.
 * start sets strength and duration and caches the actor as a Zombie. On the next act, begin
 * applies the slow, paralysis or burn, and each later act counts the duration down and calls
 * update for steady hp changes. When time runs out, or clear is called, end undoes the effect; act
 * always returns false, so the action stays on the actor.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.badlogic.gdx.scenes.scene2d.Action;

public class ZombieState extends Action
{
	public static final int SLOW = 0;
	public static final int PARALYSIS = 1;
	public static final int FIRE = 2;
	public static final int THORN = 3;
	public static final int HEAL = 4;
	
	private boolean running;
	private float duration;
	private boolean began;
	
	protected float value;
	private Zombie zombie;
	private int stateType;

	public ZombieState(int stateType)
	{
		super();
		this.stateType = stateType;
	}

	public boolean isRunning()
	{
		return running;
	}

	public float getValue()
	{
		return value;
	}

	/**
	 * Calling this again while running only refreshes value and duration, without a second begin;
	 * the action must already be on an actor for the cast to work.
	 */
	public void start(float value, float duration)
	{
		this.value = value;
		this.duration = duration;
		if (!running)
		{
			running = true;
			began = false;
			zombie = (Zombie) actor;
		}
	}
	
	public void clear()
	{
		if (running)
		{
			end();
		}
		running = false;
	}
	
	@Override
	public boolean act (float delta)
	{
		if (running)
		{
			if (!began)
			{
				begin();
				began = true;
			}
			// 负数持续时间表示一直生效
			if (duration >= 0)
			{
				duration -= delta;
				if (duration <= 0)
				{
					end();
					running = false;
					return false;
				}
			}
			update(delta);
		}
		return false;
	}
	
	private void begin()
	{
		switch (stateType)
		{
		case SLOW:
			// The slow factor is 1 plus value, and end sets it back to exactly 1.
			zombie.setSlow(1 + value);
			break;
		case PARALYSIS:
			zombie.setParalysis(true);
			break;
		case FIRE:
			zombie.setBurn(true);
			break;
		default:
			break;
		}
	}

	private void end()
	{
		switch (stateType)
		{
		case SLOW:
			zombie.setSlow(1);
			break;
		case PARALYSIS:
			zombie.setParalysis(false);
			break;
		case FIRE:
			zombie.setBurn(false);
			break;
		default:
			break;
		}
	}
	
	private void update(float delta)
	{
		switch (stateType)
		{
		case FIRE:
			// FIRE and THORN pass -value times max hp per second; with value -0.05, max hp 1000
			// and delta 0.1 the argument is 5.
			zombie.reduceHp(zombie.getMaxHp() * delta * -value);
			break;
		case THORN:
			zombie.reduceHp(zombie.getMaxHp() * delta * -value);
			break;
		case HEAL:
			zombie.increaseHp(zombie.getMaxHp() * delta * value);
			break;
		default:
			break;
		}
	}
}
