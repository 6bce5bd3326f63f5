/*
 * Animation callback for PromotionPullLayout: when the animator it is added to ends, it calls
 * scaleViews(0) on the layout passed to its constructor.
 */
package com.baidu.hui.util;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Leaves the views at their resting size once the pull springs back, also when it is cut short.
 */
class PromotionAnimatorListener extends AnimatorListenerAdapter {

	final PromotionPullLayout layout;

	PromotionAnimatorListener(PromotionPullLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		layout.scaleViews(0);
	}
}
