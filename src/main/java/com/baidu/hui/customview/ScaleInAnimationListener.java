/*
 * Listener on a ConfirmDialogView's entry animation. It calls container.hide() when the animation
 * starts. When it ends, it calls show() and scales windowView in over 250 ms with the
 * animation_scale_in resource.
 */
package com.baidu.hui.customview;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.hui.R;

final class ScaleInAnimationListener implements Animation.AnimationListener {
	final ConfirmDialogView container;
	final Activity activity;

	ScaleInAnimationListener(ConfirmDialogView container, Activity activity) {
		this.container = container;
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation anim) {
		container.hide();
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		container.show();

		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.animation_scale_in);
		animation.setDuration(250);
		container.windowView.startAnimation(animation);
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
	}
}
