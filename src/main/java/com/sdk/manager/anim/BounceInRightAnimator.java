package com.sdk.manager.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The promo dialog's exit: the view bounces a little to the left, then runs right by its width
 * (an Integer in the view's tag) while it fades out.
 */
public class BounceInRightAnimator extends BaseViewAnimator {
	public void prepare(View target) {
		int width = (Integer) target.getTag();
		animatorSet.playTogether(
				ObjectAnimator.ofFloat(target, "translationX", 0, -30, width),
				ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0));
		animatorSet.setDuration(DURATION);
	}
}
