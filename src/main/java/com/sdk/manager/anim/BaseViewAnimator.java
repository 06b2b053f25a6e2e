package com.sdk.manager.anim;

import android.os.Handler;
import android.os.Looper;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * The animation set the view animators fill in prepare(). start() begins it on the next pass of
 * the UI thread, so a listener added right after start() hears it start and end.
 */
public class BaseViewAnimator {
	protected static final long DURATION = 1000;
	protected AnimatorSet animatorSet = new AnimatorSet();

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
