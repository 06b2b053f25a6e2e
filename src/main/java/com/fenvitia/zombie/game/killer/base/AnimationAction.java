/*
 * Plays an Animation on a SpriteActor as a scene2d action. The actor's sprite is swapped only when
 * the frame index changes, and the action finishes once the elapsed time reaches the animation's
 * length.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class AnimationAction extends Action {
	private Animation animation;
	private float totalTime;
	private int nowFrameNum;
	private int tmpFrameNum;
	private Sprite tmpSprite;

	private AnimationAction() {
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	public Animation getAnimation() {
		return animation;
	}

	public int getFrameNum() {
		int frameNum;
		// -1 is the value restart leaves until the first act picks a frame.
		if (nowFrameNum == -1) {
			Gdx.app.error("AnimationAction", "nowFrameNum == -1");
			frameNum = 0;
		} else {
			frameNum = nowFrameNum;
		}
		return frameNum;
	}
	
	@Override
	public boolean act(float delta) {
		boolean finished;
		// With no animation set, the action ends on its first act.
		if (animation == null) {
			finished = true;
		} else {
			totalTime += delta;
			tmpFrameNum = animation.getFrameNum(totalTime);
			// After restart nowFrameNum is -1, so the first act always sets a sprite.
			if (tmpFrameNum != nowFrameNum) {
				tmpSprite = animation.getFrame(tmpFrameNum);
				((SpriteActor) actor).setSprite(tmpSprite);
				nowFrameNum = tmpFrameNum;
			}
			finished = animation.isFinished(totalTime);
		}
		return finished;
	}

	@Override
	public void restart() {
		totalTime = 0;
		nowFrameNum = -1;
	}

	public static AnimationAction getAction(Animation animation) {
		AnimationAction action = Actions.action(AnimationAction.class);
		action.setAnimation(animation);
		return action;
	}
}
