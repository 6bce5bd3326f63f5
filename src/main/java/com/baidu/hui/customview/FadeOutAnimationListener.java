/*
 * First stage of dismissing a ConfirmDialogView. When the animation it listens to ends, it calls
 * container.hide() and fades the whole container out over 100 ms. A FadeOutEndListener then
 * removes the container and runs endAction.
 */
package com.baidu.hui.customview;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class FadeOutAnimationListener implements Animation.AnimationListener {
	final Runnable endAction;
	final ConfirmDialogView container;

	FadeOutAnimationListener(ConfirmDialogView container, Runnable endAction) {
		this.container = container;
		this.endAction = endAction;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		container.hide();
		Animation mAnimation = AnimationUtils.loadAnimation(container.getContext(), android.R.anim.fade_out);
		mAnimation.setDuration(100);

		container.startAnimation(mAnimation);
		// The listener is attached after startAnimation, but the animation only begins on a later
		// frame, so it still receives the end callback.
		mAnimation.setAnimationListener(new FadeOutEndListener(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
