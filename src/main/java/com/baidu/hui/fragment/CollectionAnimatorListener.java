/*
 * Keeps the list footer and a given view in step with a show or hide animation on
 * CollectionFragment's list. On show, the footer is added at start when isOffScreen allows it for
 * the current child count, and the view is made visible at start and end. On hide, the footer is
 * removed at both start and end, and the view is hidden at the end.
 */
package com.baidu.hui.fragment;

import android.animation.Animator;
import android.view.View;

class CollectionAnimatorListener implements Animator.AnimatorListener {

    final CollectionFragment fragment;
    final boolean show;
    final View view;

    CollectionAnimatorListener(CollectionFragment fragment, boolean show, View view) {
        this.fragment = fragment;
        this.show = show;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (show) { // show animation
            // On show, the footer is added only if isOffScreen allows it for the current child
            // count.
            if (fragment.isOffScreen(fragment.listView.getChildCount())) {
                fragment.listView.addFooterView(fragment.footerView);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            fragment.listView.removeFooterView(fragment.footerView);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            fragment.listView.removeFooterView(fragment.footerView);
            // INVISIBLE keeps the view's layout space, unlike GONE, so the list does not shift
            // when the view disappears.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * No handling is needed here because Android's Animator calls onAnimationEnd after a cancel as
     * well.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
