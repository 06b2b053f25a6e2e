package com.sdk.manager.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Zooms a view in from 45 % of its size while it fades in.
 */
public class ZoomInAnimator extends BaseViewAnimator {
	public void prepare(View target) {
		animatorSet.playTogether(
				ObjectAnimator.ofFloat(target, "scaleX", 0.45f, 1, 1),
				ObjectAnimator.ofFloat(target, "scaleY", 0.45f, 1, 1),
				ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1));
		animatorSet.setDuration(DURATION);
	}
}
