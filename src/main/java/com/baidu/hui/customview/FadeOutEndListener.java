/*
 * Final stage of the ConfirmDialogView dismissal. When the 100 ms fade ends, it detaches the
 * container from its parent, sets it GONE and runs the stored endAction.
 */
package com.baidu.hui.customview;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class FadeOutEndListener implements Animation.AnimationListener {
	final FadeOutAnimationListener fadeOutListener;

	FadeOutEndListener(FadeOutAnimationListener listener) {
		this.fadeOutListener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The parent is cast to ViewGroup. If the parent is null because the container was already
		// detached, removal is skipped, but the view is still set GONE and endAction still runs.
		ViewGroup parent = (ViewGroup) fadeOutListener.container.getParent();
		if (parent != null) {
			parent.removeView(fadeOutListener.container);
		}
		fadeOutListener.container.setVisibility(View.GONE);
		// endAction is optional; when it is null, the fade just ends.
		if (fadeOutListener.endAction != null) {
			fadeOutListener.endAction.run();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
