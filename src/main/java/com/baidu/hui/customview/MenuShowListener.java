/*
 * When the show animation ends, marks the menu as shown and starts the hide animation at once if a
 * close was requested while showing.
 */
package com.baidu.hui.customview;

import android.animation.Animator;

class MenuShowListener implements Animator.AnimatorListener {

	final CommentAnimationMenu outer;

	MenuShowListener(CommentAnimationMenu outer) {
		this.outer = outer;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		outer.menuShown = true;
		if (outer.closePending) {
			outer.hideAnimatorSet.start();
			// The flag is cleared after the hide starts, so a later show does not close the menu
			// again.
			outer.closePending = false;
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
