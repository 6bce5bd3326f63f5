/*
 * Opens a CommentAnimationMenu in two steps. When the first animation starts, the circle view
 * switches to its selected background. When that animation ends, the show, horizontal scale and
 * vertical scale animators passed in at construction start together.
 */
package com.baidu.hui.customview;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.baidu.hui.R;

class MenuOpenListener implements Animator.AnimatorListener {

	final CommentAnimationMenu outer;
	final ObjectAnimator showAnimator;
	final ObjectAnimator scaleXAnimator;
	final ObjectAnimator scaleYAnimator;

	MenuOpenListener(CommentAnimationMenu outer, ObjectAnimator showAnimator, ObjectAnimator scaleXAnimator, ObjectAnimator scaleYAnimator) {
		this.outer = outer;
		this.showAnimator = showAnimator;
		this.scaleXAnimator = scaleXAnimator;
		this.scaleYAnimator = scaleYAnimator;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Starting these in onAnimationEnd makes them follow the first animation instead of
		// running alongside it.
		showAnimator.start();
		scaleXAnimator.start();
		scaleYAnimator.start();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
		outer.circleView.setBackgroundResource(R.drawable.circle_select);
	}

}
