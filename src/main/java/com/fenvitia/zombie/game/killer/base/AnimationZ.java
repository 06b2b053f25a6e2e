package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.g2d.AtlasSpriteZ;
import com.badlogic.gdx.graphics.g2d.SpriteZ;

/**
 * SpriteZ counterpart of Animation with the same timing rules. For example, 9 explode frames at
 * 1/18 s last 0.5 s.
 */
public class AnimationZ {
	private float frameDuration;
	public float animationDuration;
	private final SpriteZ[] keyFrames;

	public AnimationZ(float frameDuration, SpriteZ... keyFrames) {
		this.keyFrames = keyFrames;
		this.frameDuration = frameDuration;
		this.animationDuration = keyFrames.length * frameDuration;
	}
	
	public AnimationZ(AnimationZ ani) {
		this.keyFrames = new SpriteZ[ani.keyFrames.length];
		for (int i = 0; i < keyFrames.length; i++) {
			// Atlas sprites are copied as AtlasSpriteZ, so the copy keeps that subtype instead of
			// becoming a plain SpriteZ.
			if (ani.keyFrames[i] instanceof AtlasSpriteZ) {
				this.keyFrames[i] = new AtlasSpriteZ((AtlasSpriteZ)ani.keyFrames[i]);
			} else {
				this.keyFrames[i] = new SpriteZ(ani.keyFrames[i]);
			}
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
		// The index is stateTime / frameDuration truncated and then clamped to the last frame. For
		// example, 0.1 s at 1/24 s gives frame 2.
		int tmp = (int) (stateTime / frameDuration);
		if (tmp >= keyFrames.length) {
			tmp = keyFrames.length - 1;
		}
		return tmp;
	}
	
	public SpriteZ getFrame(int frameNum) {
		return keyFrames[frameNum];
	}

	/**
	 * Returns a {@link SpriteZ} for the frame based on the stateTime
	 */
	public SpriteZ getFrame(float stateTime) {
		return getFrame(getFrameNum(stateTime));
	}
	
	/**
	 * The animation stays finished for any later time, and the last frame keeps being returned.
	 */
	public boolean isFinished(float stateTime) {
		return stateTime >= animationDuration;
	}
}
