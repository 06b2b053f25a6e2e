/*
 * Keeps ten copies of one particle effect, 100 units apart, in a row that follows the camera
 * horizontally at height 1024. The copies form a ring buffer: head to rear are the inner slots,
 * with one spare slot beyond each end. As the camera scrolls, adjust moves the spare on the far
 * side to the near side. act gathers elapsed time, and draw advances and draws all copies by that
 * time before resetting it.
 */
package com.fenvitia.zombie.game.killer.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

public class TierParticle extends Actor {
    private ScenePlay parent;
    private ParticleEffect[] particleEffects;
    private float  timeTotal;
    private float[] particleX;
    private int head, rear;
    private TextureAtlas atlas;

    public TierParticle(ScenePlay parent, String particleName) {
        this.parent = parent;
        createParticles(particleName);
        setParticles();
    }

    private void createParticles(String particleName) {
        ParticleEffect effect = new ParticleEffect();
        // This actor creates the atlas itself, so dispose must be called to free it.
        atlas = new TextureAtlas("particle.pack");
        effect.load(Gdx.files.internal(particleName), atlas);
        particleEffects  = new ParticleEffect[10];
        for(int i = 0; i < particleEffects.length; ++i) {
            particleEffects[i] = new ParticleEffect(effect);
        }

        particleX = new float[10];
    }

    private void setParticles() {
        float x = parent.tierWorld.cameraLeft() - 100;
        for(int i = 0; i < particleEffects.length; ++i) {
            // Starts 100 units left of the camera's left edge, so slot 0 sits outside the view.
            particleX[i] = i * 100 + x;
            particleEffects[i].setPosition(particleX[i], 1024);
            particleEffects[i].start();
        }

        // Slots 1 to 8 are the inner run, so slots 0 and 9 are the left and right spares.
        head = 1;
        rear = 8;
        timeTotal = 0;
    }

    public void dispose() {
        atlas.dispose();
    }

    @Override
    public void act(float delta) {
        timeTotal += delta;
        adjust();
    }

    // Moves the effect at one end of the ring buffer to the other end as the camera scrolls.
    private void adjust() {
        float cl = parent.tierWorld.cameraLeft();
        float cr = parent.tierWorld.cameraRight();
        int headPrev = (head + 10 - 1) % 10;
        int rearNext = (rear + 1) % 10;

        // Camera moved left: the rightmost slot moves 100 units left of the leftmost one and
        // becomes the new left spare. Only one slot moves per call.
        if(cl < particleX[headPrev] + 40) {
            particleX[rearNext] = particleX[headPrev] - 100;
            particleEffects[rearNext].setPosition(particleX[rearNext], 1024);

            head = headPrev;
            rear = (rear + 10-1) % 10;
        } else if(cr > particleX[rearNext] + 60) {
            particleX[headPrev] = particleX[rearNext] + 100;
            particleEffects[headPrev].setPosition(particleX[headPrev], 1024);

            head = (head + 1) % 10;
            rear = rearNext;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Zero accumulated time means no act ran since the last draw, for example on the first
        // frame, so positions are adjusted here.
        if(Math.abs(timeTotal) < 0.0001) {
            adjust();
        }

        // Skips drawing without resetting timeTotal, so the next draw advances the effects by the
        // whole skipped time.
        if(parentAlpha < 0.9f) {
            return;
        }

        for(int i = 0; i < particleEffects.length; ++i) {
            particleEffects[i].draw(batch, timeTotal);
        }
        // Resetting makes each draw advance the effects only by the time gathered since the
        // previous draw.
        timeTotal = 0;
    }
}
