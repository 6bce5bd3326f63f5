/*
 * Listens to the animation that closes a CommentAnimationMenu. When that animation starts, it
 * cancels four other animators passed in at construction and restores the circle view's plain
 * background. The end, cancel and repeat events do nothing.
 */
package com.baidu.hui.customview;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.baidu.hui.R;

class MenuCloseListener implements Animator.AnimatorListener {

	final CommentAnimationMenu outer;
	final ObjectAnimator animator1;
	final ObjectAnimator animator2;
	final ObjectAnimator animator3;
	final ObjectAnimator animator4;

	MenuCloseListener(CommentAnimationMenu outer, ObjectAnimator animator1, ObjectAnimator animator2, ObjectAnimator animator3,
			ObjectAnimator animator4) {
		this.outer = outer;
		this.animator1 = animator1;
		this.animator2 = animator2;
		this.animator3 = animator3;
		this.animator4 = animator4;

	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Cancels any of the four that are still running at the moment closing begins.
		animator1.cancel();
		animator2.cancel();
		animator3.cancel();
		animator4.cancel();
		// Switches back from the circle_select background that MenuOpenListener sets when the menu
		// opens.
		outer.circleView.setBackgroundResource(R.drawable.circle);
	}

}
