/*
 * Shakes an actor around the spot where it stood on its first act. Each act pulls the actor back
 * with a spring force and adds a random kick every 0.2 s. The kick range narrows until it reaches
 * zero, when the actor is put back and the action finishes.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.director.Director;

import java.util.Random;

public class ActionShake extends Action {
	private float orgX;
	private float orgY;
	private float speedX;
	private float speedY;
	private float minForceA;
	private float maxForceA;
	/**
	 * Spring stiffness: the acceleration is the offset from the start point times this value.
	 */
	private static float gravityA = 1500;
	private static float baseMinForceA = 20;
	private static float baseMaxForceA = 30;
	private float dragDelay;
	private static float delay = 0.2f;
	
	/**
	 * Cleared by restart, so a pooled action reads the actor's position afresh.
	 */
	private boolean firstAct = true;

	public void setRange(float percent) {
		minForceA = baseMinForceA * percent;
		maxForceA = baseMaxForceA * percent;
	}

	@Override
	public boolean act(float delta) {
		boolean finished = false;
		//Init
		if (firstAct) {
			orgX = actor.getX();
			orgY = actor.getY();
			speedY = 0;
			speedX = 0;
			drag();
			firstAct = false;
		}
		// Checked before this act's decay, so the action ends one act after maxForceA falls to
		// zero: after 10 s at setRange(1), after 5 s at setRange(0.5).
		if (Math.abs(maxForceA) < 0.0001f) {
			actor.setPosition(orgX, orgY);
			finished = true;
		} else {
			// The range narrows over time. With setRange(1) it starts at 20..30 and shrinks by 2 and
			// 3 per second.
			minForceA = Math.max(0f, minForceA - baseMinForceA * delta / 10f);
			maxForceA = Math.max(0f, maxForceA - baseMaxForceA * delta / 10f);
			dragDelay -= delta;
			if (dragDelay <= 0) {
				drag();
			}
			float aX = (orgX - actor.getX()) * gravityA;
			float aY = (orgY - actor.getY()) * gravityA;
			speedX += aX * delta;
			speedY += aY * delta;
			actor.setPosition(actor.getX() + (speedX * delta),
					actor.getY() + (speedY * delta));
		}
		return finished;
	}

	private void drag() {
		Random rnd = Director.getRandom();
		float forceX = rnd.nextFloat() * (maxForceA - minForceA) + minForceA;
		float forceY = rnd.nextFloat() * (maxForceA - minForceA) + minForceA;
		// The kick opposes the current velocity; at zero speed it is positive.
		if (speedX > 0) {
			forceX = -forceX;
		}
		if (speedY > 0) {
			forceY = -forceY;
		}
		speedX += forceX;
		speedY += forceY;
		dragDelay = delay;
	}
	
	@Override
	public void restart() {
		firstAct = true;
	}

	public static ActionShake getAction() {
		ActionShake action = Actions.action(ActionShake.class);
		// restart leaves the range as it was, so it is set again on every obtained instance.
		action.setRange(1);
		return action;
	}
}
