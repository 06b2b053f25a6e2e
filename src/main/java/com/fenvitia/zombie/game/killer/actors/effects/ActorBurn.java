/*
 * Fire particle effect on a parent that must be a Zombie. update starts a 7.8-second burn. When
 * the time runs out, or the zombie starts dying, alpha fades at 5 per second until the effect
 * hides. Elapsed time builds up in act and is handed to the particle effect at draw, then cleared.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.fenvitia.zombie.game.killer.actors.zombies.Zombie;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.ParticleEffectZ;
import com.fenvitia.zombie.game.killer.z3d.Actor3D;
import com.fenvitia.zombie.game.killer.z3d.Actor3DOn;

public class ActorBurn extends Actor3DOn {
	private ParticleEffectZ effect;
	private float deltaTotal;
	private float alpha;
	private float timeTotal;
	private boolean visible = false;

	public ActorBurn(Actor3D parent) {
		super(parent);
		effect = new ParticleEffectZ(AnimationCache.getCache().burnEffect);
		reset();
	}

	public void update() {
		// Calls while already burning do nothing, so the 7.8 s timer is not extended.
		if (!visible) {
			visible = true;
			timeTotal = 7.8f;
			deltaTotal = 0f;
			alpha = 1f;

			effect.reset();
		}
	}

	@Override
	public void reset() {
		visible = false;
	}

	public void setOver() {
		if (visible) {
			timeTotal = 0f;
		}
	}

	@Override
	public void act(float delta) {
		if (!visible) {
			return;
		}
		timeTotal -= delta;
		if (timeTotal <= 0f) {
			// Starting from alpha 1, the fade lasts 0.2 s, for example five frames of 0.04 s.
			alpha -= 5f * delta;
		}
		if (alpha <= 0) {
			visible = false;
			return;
		} else {
			// The parent cast throws ClassCastException if the parent is not a Zombie.
			Zombie zombie = (Zombie) parent;
			if (zombie.isStateDeading()) {
				// Setting the time to 0 makes the fade start on the next frame.
				timeTotal = 0f;
			}
		}
		// Time builds up until draw uses it, so frames acted but not drawn still advance the
		// effect.
		deltaTotal += delta;
	}

	@Override
	public void transform() {
		if (!visible) {
			return;
		}

		// The emitter sits half the parent's node width to the left of its nodeX, at nodeY, and
		// scales with twice the parent's factor.
		effect.setPosition(parent.getNodeX() - parent.getNodeWidth() / 2f, parent.getNodeY());
		effect.setScale(parent.getFactor() * 2f);
	}

	@Override
	public void draw(SpriteBatchZ batch, float parentAlpha) {
		if (!visible) {
			return;
		}

		effect.draw(batch, deltaTotal, alpha);
		deltaTotal = 0f;
	}

}
