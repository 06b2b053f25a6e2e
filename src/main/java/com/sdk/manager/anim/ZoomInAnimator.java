package com.sdk.manager.anim;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Zooms a view in from 45 % of its size while it fades in. start() begins the animation on the
 * next pass of the UI thread, so a listener added right after start() hears it start and end.
 */
public class ZoomInAnimator {
	private static final long DURATION = 1000;
	private AnimatorSet animatorSet = new AnimatorSet();

	public void prepare(View target) {
		animatorSet.playTogether(
				ObjectAnimator.ofFloat(target, "scaleX", 0.45f, 1, 1),
				ObjectAnimator.ofFloat(target, "scaleY", 0.45f, 1, 1),
				ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1));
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
