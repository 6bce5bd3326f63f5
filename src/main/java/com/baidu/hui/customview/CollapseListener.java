/*
 * Listener that MenuItemParams adds to a menu item's slide-out animator. When that animation ends,
 * it marks the owning menu as not expanded, and it ignores the other callbacks.
 */
package com.baidu.hui.customview;

import android.animation.Animator;

class CollapseListener implements android.animation.Animator.AnimatorListener {
	final MenuItemParams item;

	CollapseListener(MenuItemParams item) {
		this.item = item;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled slide-out
		// also clears the flag.
		item.menu.expanded = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
