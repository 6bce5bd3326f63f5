/*
 * When a page rearrange animation ends, clears the PagedView's rearranging flag, then refreshes
 * the pages and notifies a page change, so updatePages runs with the flag already cleared.
 */
package com.baidu.hui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageRearrangeEndListener extends AnimatorListenerAdapter {
    final PageRearrangeRunnable owner;

    PageRearrangeEndListener(PageRearrangeRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.rearranging = false;
        owner.owner.updatePages();
        owner.owner.notifyPageChanged();
    }
}
