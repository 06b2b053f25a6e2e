package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays a particle effect at the actor's position. The effect given is copied, so a shared cached
 * effect can feed many actors. Nothing is emitted until start.
 */
public class ParticleActor extends Actor {
	private ParticleEffect effect;

	public ParticleActor(ParticleEffect effect) {
		this.effect = new ParticleEffect(effect);
		// A fresh copy has not started; this keeps a continuous effect from starting by itself.
		this.effect.allowCompletion();
	}

	/**
	 * Starts the burst again from the actor's current position. Particles still flying go on.
	 */
	public void start() {
		effect.setPosition(getX(), getY());
		effect.start();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		effect.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		effect.setPosition(getX(), getY());
		effect.draw(batch);
	}
}
