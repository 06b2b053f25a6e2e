package com.sdk.manager.anim;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The promo dialog's exit: the view bounces a little to the left, then runs right by its width
 * (an Integer in the view's tag) while it fades out. start() begins the animation on the next pass
 * of the UI thread, so a listener added right after start() hears it start and end.
 */
public class BounceInRightAnimator {
	private static final long DURATION = 1000;
	private AnimatorSet animatorSet = new AnimatorSet();

	public void prepare(View target) {
		int width = (Integer) target.getTag();
		animatorSet.playTogether(
				ObjectAnimator.ofFloat(target, "translationX", 0, -30, width),
				ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0));
		animatorSet.setDuration(DURATION);
	}

	public void start() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				animatorSet.start();
			}
		});
	}

	public void addAnimatorListener(Animator.AnimatorListener listener) {
		animatorSet.addListener(listener);
	}
}
