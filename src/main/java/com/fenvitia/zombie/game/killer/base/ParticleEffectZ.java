package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * ParticleEffect for the z-ordered actors: the scale is set, not multiplied, and a draw can fade
 * every particle.
 */
public class ParticleEffectZ extends ParticleEffect {
	/** Alpha of the current draw; every particle's own alpha is multiplied by it. */
	private float alpha = 1f;

	public ParticleEffectZ() {
	}

	public ParticleEffectZ(ParticleEffectZ effect) {
		super(effect);
	}

	/**
	 * Sizes and motion become scale times those of the loaded effect, whatever the scale was
	 * before: setScale(2) twice is still 2. reset() puts the scale back to 1.
	 */
	public void setScale(float scale) {
		scaleEffect(scale / xSizeScale, scale / ySizeScale, scale / motionScale);
	}

	/**
	 * Moves the particles on by delta and draws them with their alpha multiplied by alpha.
	 */
	public void draw(SpriteBatchZ batch, float delta, float alpha) {
		this.alpha = alpha;
		draw(batch, delta);
		this.alpha = 1f;
	}

	@Override
	protected ParticleEmitter newEmitter(BufferedReader reader) throws IOException {
		return new FadingEmitter(reader);
	}

	@Override
	protected ParticleEmitter newEmitter(ParticleEmitter emitter) {
		return new FadingEmitter(emitter);
	}

	private class FadingEmitter extends ParticleEmitter {
		FadingEmitter(BufferedReader reader) throws IOException {
			super(reader);
		}

		FadingEmitter(ParticleEmitter emitter) {
			super(emitter);
		}

		@Override
		protected Particle newParticle(Sprite sprite) {
			return new FadingParticle(sprite);
		}
	}

	private class FadingParticle extends ParticleEmitter.Particle {
		FadingParticle(Sprite sprite) {
			super(sprite);
		}

		@Override
		public void draw(Batch batch) {
			float own = getColor().a;
			setAlpha(own * alpha);
			super.draw(batch);
			setAlpha(own);
		}
	}
}
