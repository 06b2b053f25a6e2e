/*
 * Holds sprite frames played at one frame duration and maps elapsed time to a frame, holding the
 * last frame once the time runs out.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Animation {
	private float frameDuration;
	public float animationDuration;
	private final Sprite[] keyFrames;

	public Animation(float frameDuration, Sprite... keyFrames) {
		this.keyFrames = keyFrames;
		this.frameDuration = frameDuration;
		// E.g. 3 frames at 0.2 s last 0.6 s.
		this.animationDuration = keyFrames.length * frameDuration;
	}
	
	/**
	 * Copies every sprite, so the copy's frames can be moved or tinted without touching the
	 * source.
	 */
	public Animation(Animation ani) {
		this.keyFrames = new Sprite[ani.keyFrames.length];
		for (int i = 0; i < keyFrames.length; i++) {
			this.keyFrames[i] = new Sprite(ani.keyFrames[i]);
		}
		this.frameDuration = ani.frameDuration;
		this.animationDuration = ani.animationDuration;
	}

	public void setFrameDuration(float frameDuration) {
		this.frameDuration = frameDuration;
		this.animationDuration = keyFrames.length * frameDuration;
	}
	
	/**
	 * Returns the frame index for the stateTime, clamped to the last frame
	 */
	public int getFrameNum(float stateTime) {
		// Truncates: with 0.2 s frames, 0.45 s gives frame 2, and 0.7 s gives 3, clamped to 2 when
		// there are three frames.
		int tmp = (int) (stateTime / frameDuration);
		if (tmp >= keyFrames.length) {
			tmp = keyFrames.length - 1;
		}
		return tmp;
	}
	
	public Sprite getFrame(int frameNum) {
		return keyFrames[frameNum];
	}

	/**
	 * Returns a {@link Sprite} for the frame based on the stateTime
	 */
	public Sprite getFrame(float stateTime) {
		return getFrame(getFrameNum(stateTime));
	}
	
	public boolean isFinished(float stateTime) {
		return stateTime >= animationDuration;
	}
}
