package com.flyco.pageindicator.anim.base;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public abstract class IndicatorBaseAnimator {

	public interface AnimatorListener {

		void onAnimationStart(Animator animator);

		void onAnimationEnd(Animator animator);

		void onAnimationCancel(Animator animator);

	}

	protected long duration = 200;
	protected AnimatorSet animatorSet = new AnimatorSet();

	private long delay;
	private Interpolator interpolator;
	private AnimatorListener listener;

	// Restores the view's animated properties to their default values
	public static void reset(View view) {
		ViewHelper.setAlpha(view, 1.0F);
		ViewHelper.setScaleX(view, 1.0F);
		ViewHelper.setScaleY(view, 1.0F);
		ViewHelper.setTranslationX(view, 0.0F);
		ViewHelper.setTranslationY(view, 0.0F);
		ViewHelper.setRotation(view, 0.0F);
		ViewHelper.setRotationY(view, 0.0F);
		ViewHelper.setRotationX(view, 0.0F);
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public IndicatorBaseAnimator interpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
		return this;
	}

	public abstract void setAnimation(View view);

	/**
	 * Resets the view to default values before setAnimation(view) runs, so each run starts from the
	 * same state rather than from whatever an earlier run left on the view.
	 */
	protected void start(final View view) {

		reset(view);

		setAnimation(view);

		animatorSet.setDuration(duration);

		// While interpolator is null, setInterpolator is never called.
		if (interpolator != null) {
			animatorSet.setInterpolator(interpolator);
		}

		if (delay > 0) {
			animatorSet.setStartDelay(delay);
		}

		if (listener != null) {
			animatorSet.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animator) {
					listener.onAnimationStart(animator);
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					listener.onAnimationEnd(animator);
				}

				@Override
				public void onAnimationCancel(Animator animator) {
					listener.onAnimationCancel(animator);
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			});
		}

		animatorSet.setTarget(view);
		animatorSet.start();
	}

	public void playOn(View view) {
		start(view);
	}
}
