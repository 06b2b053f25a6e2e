/*
 * The same frame-stepping action as AnimationAction, for AnimationZ frames on a SpriteActorZ. The
 * animation must be set before the first act.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteZ;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class AnimationActionZ extends Action {
	private AnimationZ animation;
	private float totalTime;
	private int nowFrameNum;
	private int tmpFrameNum;
	private SpriteZ tmpSprite;

	public void setAnimation(AnimationZ animation) {
		this.animation = animation;
	}

	public AnimationZ getAnimation() {
		return animation;
	}

	public int getFrameNum() {
		int frameNum;
		if (nowFrameNum == -1) {
			Gdx.app.error("AnimationActionZ", "nowFrameNum == -1");
			frameNum = 0;
		} else {
			frameNum = nowFrameNum;
		}
		return frameNum;
	}
	
	@Override
	public boolean act(float delta) {
		totalTime += delta;
		tmpFrameNum = animation.getFrameNum(totalTime);
		if (tmpFrameNum != nowFrameNum) {
			tmpSprite = animation.getFrame(tmpFrameNum);
			((SpriteActorZ) actor).setSprite(tmpSprite);
			nowFrameNum = tmpFrameNum;
		}
		// True from the act where totalTime first reaches animationDuration, after the last frame
		// has been shown.
		return animation.isFinished(totalTime);
	}

	@Override
	public void restart() {
		totalTime = 0;
		nowFrameNum = -1;
	}

	public static AnimationActionZ getAction(AnimationZ animation) {
		AnimationActionZ action = Actions.action(AnimationActionZ.class);
		action.setAnimation(animation);
		return action;
	}
}
