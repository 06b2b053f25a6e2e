/*
 * Moves a zombie toward minDis along a straight line or a zigzag chosen by setMoveMode, and
 * switches it to attacking the control tier once it is close. setMoveMode must be called before
 * setWorld, which looks up band width and angle from the level tables, clamps the sideways band to
 * the world and picks a random first side. Each actWalk interpolates between a source and a target
 * point over a time derived from speed. When that time runs out, the next leg is picked, and
 * changeSpeed recomputes the time left to the current target.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.badlogic.gdx.math.Vector2;
import com.fenvitia.zombie.game.killer.data.ResourceValue;
import com.fenvitia.zombie.game.killer.director.Director;

import java.util.Random;

public abstract class ZombieLevel extends Zombie
{
	/**
	 * Fraction of the world width that the zigzag band covers, indexed by lineWidthLevel.
	 */
	private static final float[] lineWidths =
	{ 0.7f, 0.6f, 0.5f, 0.4f, 0.3f };
	/**
	 * Leg direction as sideways and forward steps per level; level 0 is handled as straight, and
	 * (-5, -10) moves 5 sideways for every 10 forward.
	 */
	private static final Vector2[] lineAngles =
	{ new Vector2(0, -10), new Vector2(-2, -10), new Vector2(-3, -10),
			new Vector2(-4, -10), new Vector2(-5, -10) };

	private int lineWidthLevel;
	private float lineRange;
	private int lineAngleLevel;
	private float lineWidth;
	private Vector2 vecAngle;
	private float range;

	private float[] borders = new float[2];
	private Random rand;

	protected float beforeAttack = 10f;
	private float nowTime;
	private float totalTime;
	private float srcX;
	private float srcY;
	private float tarX;
	private float tarY;
	private Vector2 vecSpeed = new Vector2();
	protected float beforeMin = 0;

	public void setMoveMode(int lineWidthLevel, float lineRange, int lineAngleLevel)
	{
		this.lineWidthLevel = lineWidthLevel;
		this.lineRange = lineRange;
		this.lineAngleLevel = lineAngleLevel;
	}

	// 再次随机到场景，重置位置
	@Override
	public void setWorld(ResourceValue.A3DWorld world)
	{
		super.setWorld(world);
		rand = Director.getRandom();
		lineWidth = lineWidths[lineWidthLevel];
		// With worldX 0, width 1000 and level 2 (0.5) the band is -250 to 250; the checks below
		// clamp it to plus or minus 500.
		borders[0] = worldX - lineWidth * world.width * 0.5f;
		borders[1] = worldX + lineWidth * world.width * 0.5f;
		if (borders[0] < -world.width * 0.5f)
		{
			borders[0] = -world.width * 0.5f;
		}
		if (borders[1] > world.width * 0.5f)
		{
			borders[1] = world.width * 0.5f;
		}
		range = lineRange * world.width;
		vecAngle = lineAngles[lineAngleLevel];

		// nextTarget flips this sign before using it, so the first zigzag leg heads to the
		// opposite side from the one chosen here.
		if (rand.nextInt(2) == 0)
		{
			vecSpeed.x = vecAngle.x;
		}
		else
		{
			vecSpeed.x = -vecAngle.x;
		}
		vecSpeed.y = vecAngle.y;
		
		totalTime = 0;
		nowTime = 0;
		// Zigzag mode sets no leg here; with totalTime and nowTime both 0, the first actWalk calls
		// nextTarget.
		if (lineAngleLevel == 0)
		{
			goStraight();
		}
	}

	// 每帧更新位置
	@Override
	protected void actWalk(float delta)
	{
		// With minDis 0, maxDis 1000, beforeMin 0 and beforeAttack 10, attacking starts once
		// worldZ is below 10; position still updates for this frame.
		if (worldZ < world.minDis + world.maxDis * beforeMin + beforeAttack) {
			target = scene.tierControl;
			setAttacking();
		}
		if (nowTime >= totalTime)
		{
			if (lineAngleLevel == 0)
			{
				goStraight();
			}
			else
			{
				nextTarget();
			}
		}
		float percent = nowTime / totalTime;
		worldX = (tarX - srcX) * percent + srcX;
		worldZ = (tarY - srcY) * percent + srcY;

		nowTime += delta;
	}

	// 左右折返 选取下一个目标点
	private void nextTarget()
	{
		srcX = worldX;
		srcY = worldZ;
		vecSpeed.x = -vecSpeed.x;
		if (vecSpeed.x < 0)
		{
			tarX = borders[0] + rand.nextFloat() * range;
		}
		else
		{
			tarX = borders[1] - rand.nextFloat() * range;
		}
		// Follows the leg slope; from (0, 500) with direction (-3, -10) and tarX -60 it gives tarY
		// 300.
		tarY = (tarX - srcX) * vecSpeed.y / vecSpeed.x + srcY;
		// Stops at minDis and moves tarX back along the same line so the direction is kept.
		if (tarY < world.minDis)
		{
			tarY = world.minDis;
			tarX = (tarY - srcY) * vecSpeed.x / vecSpeed.y + srcX;
		}
		// Travel time is the leg length divided by the current speed.
		totalTime = (float) (Math.sqrt((tarX - srcX) * (tarX - srcX)
				+ (tarY - srcY) * (tarY - srcY)) / valueSpeedNow);
		nowTime = 0;
	}

	private void goStraight()
	{
		srcX = worldX;
		srcY = worldZ;
		vecSpeed.x = vecAngle.x;
		vecSpeed.y = vecAngle.y;
		tarX = srcX;
		tarY = world.minDis;
		// Straight legs only cover the z distance down to minDis.
		totalTime = (srcY - tarY) / valueSpeedNow;
		nowTime = 0;
	}

	@Override
	public void changeSpeed(float ratio)
	{
		super.changeSpeed(ratio);
		resetTarget();
	}

	/**
	 * Keeps the current target and restarts the leg from the present position, so a speed change
	 * applies at once and does not jump the position.
	 */
	private void resetTarget()
	{
		if (lineAngleLevel == 0)
		{
			srcX = worldX;
			srcY = worldZ;
			totalTime = (srcY - tarY) / valueSpeedNow;
			nowTime = 0;
		}
		else
		{
			srcX = worldX;
			srcY = worldZ;
			totalTime = (float) (Math.sqrt((tarX - srcX) * (tarX - srcX)
					+ (tarY - srcY) * (tarY - srcY)) / valueSpeedNow);
			nowTime = 0;
		}
	}

}
