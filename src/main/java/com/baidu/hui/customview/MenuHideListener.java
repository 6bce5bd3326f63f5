/*
 * When the menu's hide animation ends, marks the menu closed. If a MenuItemCallback is set, it
 * reports the stored selected position and then resets that position to -1. Without a callback,
 * the selected position keeps its value.
 */
package com.baidu.hui.customview;

import android.animation.Animator;

class MenuHideListener implements Animator.AnimatorListener {

	final CommentAnimationMenu outer;

	MenuHideListener(CommentAnimationMenu outer) {
		this.outer = outer;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		outer.menuShown = false;
		if (outer.menuItemCallback != null) {
			outer.menuItemCallback.onMenuItemSelected(outer.selectedPosition);
			outer.selectedPosition = -1;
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
