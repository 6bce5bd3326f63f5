/*
 * Each instance serves one direction. Show adds the footer if needed and reveals the view at the
 * start. Hide removes the footer at both start and end and hides the view only at the end.
 */
package com.baidu.hui.fragment;

import android.animation.Animator;
import android.view.View;

/**
 * Adds or removes the list footer around a show or hide animation of the bottom bar.
 */
class ManageAnimListener implements Animator.AnimatorListener {
    final SubscribeManageFragment fragment;
    final boolean show;
    final View view;

    ManageAnimListener(SubscribeManageFragment fragment, boolean show, View view) {
        this.fragment = fragment;
        this.show = show;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (show) {
            // The footer keeps the last rows above the bar when they would fall under it.
            if (fragment.isPageBeyondScreen(fragment.listView.getChildCount())) {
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
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Android still calls onAnimationEnd after a cancel, so the end handling also covers cancelled
     * animations.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
