/*
 * Calls the PagedView's onShiftFinished when the animation it listens to ends, including an end
 * reached through cancel.
 */
package com.baidu.hui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PagedViewEndListener extends AnimatorListenerAdapter {
    final PagedView owner;

    PagedViewEndListener(PagedView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.onShiftFinished();
    }
}
