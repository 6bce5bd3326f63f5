/*
 * Listener that MenuItemParams adds to a menu item's slide-back animator. When that animation
 * ends, including after a cancel, it marks the owning menu as expanded.
 */
package com.baidu.hui.customview;

import android.animation.Animator;

class ExpandListener implements android.animation.Animator.AnimatorListener {
	final MenuItemParams item;

	ExpandListener(MenuItemParams item) {
		this.item = item;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		item.menu.expanded = true;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
