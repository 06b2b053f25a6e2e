/*
 * Boss zombie that walks like ZombieLevel but shakes the world once it first comes within 40% of
 * the maximum distance, and fights the control tier through a QTE that the scene starts.
 * setAttacking freezes on attack frame 1 and locks state; setAttacking1 stores the TierQTE, zooms
 * the sprite and blanks it; then setAttacking2 loops the attack, or setBackWalking flips the speed
 * so actWalk plays a jump back before walkAdvance resumes walking. setAttacking1 must run before
 * the other two because they use the stored qte.
 */
package com.fenvitia.zombie.game.killer.actors.zombies;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.base.AnimationActionZ;
import com.fenvitia.zombie.game.killer.play.TierQTE;

public abstract class ZombieBoss extends ZombieLevel
{

	/**
	 * Cleared by reset and by walkBack, so the shake fires again on each new approach.
	 */
	private boolean shaked = false;// 是否已经触发过震动

	private float backNowTime;
	private float backTotalTime = 0.5f;
	/**
	 * Peak of the jump arc, reached at the halfway point of backTotalTime.
	 */
	private float jumpHeight = 150;
	private TierQTE qte;

	public ZombieBoss()
	{
		// Half the default of 10, so the boss has to come closer before it attacks.
		beforeAttack = 5f;
	}

	@Override
	public void reset()
	{
		super.reset();
		shaked = false;
	}

	public void setBaseFactor(float factor)
	{
		this.valueHpBase = this.valueHpNow = this.valueHpFix * factor;
		this.valueAttBase = this.valueAttNow = this.valueAttFix * factor;
	}

	@Override
	protected void actWalk(float delta)
	{
		if (valueSpeedNow >= 0)
		{
			if (!shaked && worldZ < world.maxDis * 0.4f)
			{
				scene.tierWorld.startBossShake();
				shaked = true;
			}
			super.actWalk(delta);
		}
		else
		{
			// 向后跳时更新 高度 和 位置
			float percent = backNowTime / backTotalTime;
			if (percent >= 1)
			{
				percent = 1;
			}
			// Z runs linearly from minDis to 90% of maxDis; with minDis 0, maxDis 1000 and percent
			// 0.5 it gives 450.
			worldZ = (world.maxDis * 0.9f - world.minDis) * percent
					+ world.minDis;
			// Parabola that is zero at both ends and jumpHeight at percent 0.5: -150 + 300 = 150
			// above -vptHeight.
			worldY = -4 * jumpHeight * percent * percent + 4 * jumpHeight
					* percent - world.vptHeight;

			backNowTime += delta;
			if (percent >= 1)
			{
				// 跳跃完毕 恢复前进
				walkAdvance();
			}
		}
	}

	@Override
	public void setAttacking()
	{
		if (target != scene.tierControl)
		{
			super.setAttacking();
			return;
		}
		clearState();
		lockState = true;
		scene.startQTE(this);

		sprite.removeAction(curAction);
		sprite.setSprite(attackAni.getFrame(1));

		singleFrame = attackFrames[1];
		state = STATE_ATTACKING;
	}

	public void setAttacking1(TierQTE qte)
	{
		this.qte = qte;
		// Anchor at the body centre inside the margins; for ZombieBossA the x value is 1.552 /
		// 3.078, about 0.504.
		this.sprite.setAnchorPoint((offsetLeft + 0.5f)
				/ (offsetLeft + offsetRight + 1f), (offsetDown + 0.5f)/ (offsetDown + offsetUp + 1));
		sprite.addAction(Actions.sequence(Actions.scaleTo(1.25f, 1.25f, 0.01f),
				Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						// 设为空白动画
						sprite.setSprite(null);
						qte.setState(TierQTE.STATE_SHOW_QTE);
					}
				})));
	}

	public void setAttacking2()
	{
		this.sprite.setSprite(attackAni.getFrame(0));

		this.sprite.setScale(1.25f);
		// curAction is kept so that setAttacking can remove this endless loop, which deals damage
		// after every attack animation cycle.
		sprite.addAction(curAction = Actions.sequence(Actions.scaleTo(1, 1, 0.05f),
				Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						sprite.setAnchorPoint(0.5f, 0.0f);
						qte.setState(TierQTE.STATE_UNSTART);
					}
				}),
				Actions.repeat(-1, Actions.sequence(AnimationActionZ
						.getAction(attackAni), Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						target.attacked((int) valueAttNow);
					}
				})))));
		singleFrame = attackFrames[0];
	}

	public void setBackWalking()
	{
		this.sprite.setSprite(walkAni.getFrame(0));
		this.sprite.setScale(1.25f);

		sprite.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.05f),
				Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						sprite.setAnchorPoint(0.5f, 0.0f);
						qte.setState(TierQTE.STATE_UNSTART);
						walkBack();
					}
				})));
		singleFrame = walkFrames[0];
	}

	// 反向速度 开始向后跳
	private void walkBack()
	{
		valueSpeedNow = -valueSpeedNow;
		backNowTime = 0;
		shaked = false;
		state = STATE_WALKING;
	}

	// 跳完之后 走回来
	private void walkAdvance()
	{
		// The second negation restores forward speed; changeSpeed(1) then recomputes the travel
		// time from the landing point.
		valueSpeedNow = -valueSpeedNow;
		changeSpeed(1);
		setWalking();
		singleFrame = null;
		lockState = false;
	}

	@Override
	public void setDeaded()
	{
		scene.tierPause.doSuccess();
		super.setDeaded();
	}
}
