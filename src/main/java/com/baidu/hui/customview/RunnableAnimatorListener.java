/*
 * Runs a stored action when an animation ends; onAnimationEnd also fires after a cancel, so the
 * action runs then too.
 */
package com.baidu.hui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RunnableAnimatorListener extends AnimatorListenerAdapter {
    final PagedView owner;
    final Runnable action;

    RunnableAnimatorListener(PagedView owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        action.run();
    }
}
