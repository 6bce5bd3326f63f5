/*
 * Drives the footer's slide animation on the message screen. When showing, the footer is attached
 * to the list as the animation starts and the view is made visible. When hiding, the footer is
 * detached at start and again at end, and the view becomes GONE only once the animation ends.
 */
package com.baidu.hui.activity;

import android.animation.Animator;
import android.view.View;

/**
 * 显示底部的垂直动画
 *
 */
class AnimatorFooterListener implements Animator.AnimatorListener {

    final MessageActivity activity;
    /**
     * True when the animation shows the footer, false when it hides it.
     */
    final boolean visible;
    final View view;

    AnimatorFooterListener(MessageActivity activity, boolean z, View view) {
        this.activity = activity;
        this.visible = z;
        this.view = view;
    }

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // Android calls onAnimationEnd after a cancel as well, so a cancelled hide still ends
            // with the view GONE.
            activity.listView.removeFooterView(activity.footerView);
            view.setVisibility(View.GONE);
        }
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationStart(Animator animator) {
        if (visible) {
            // The footer is added only when isBeyondScreen allows it for the current child count.
            if (activity.isBeyondScreen(activity.listView.getChildCount())) {
                activity.listView.addFooterView(activity.footerView);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            activity.listView.removeFooterView(activity.footerView);
        }
	}
}
