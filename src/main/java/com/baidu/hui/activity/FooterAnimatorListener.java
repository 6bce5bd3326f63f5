/*
 * Each instance serves one show or hide animation of the bottom bar; visible says which, and view
 * is the bar being animated.
 */
package com.baidu.hui.activity;

import android.animation.Animator;
import android.view.View;

/**
 * Shows or hides the bottom bar of the announcement list; while it is shown the list carries a
 * footer, so the last row is not hidden under the bar.
 */
class FooterAnimatorListener implements Animator.AnimatorListener {

    final AnnouncementActivity activity;
    final boolean visible;
    final View view;

    FooterAnimatorListener(AnnouncementActivity activity, boolean visible, View view) {
        this.activity = activity;
        this.visible = visible;
        this.view = view;
    }

    /**
     * A cancelled animation leaves the bar and footer as onAnimationStart set them.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // On hide the bar stays visible until the animation ends, and only then does the footer
        // go.
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            activity.listView.removeFooterView(activity.footerView);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Removed first, so a repeated show never adds the footer twice.
        activity.listView.removeFooterView(activity.footerView);
        // On show the footer is added at the start, so the list makes room while the bar slides
        // in.
        if (visible) {
            activity.listView.addFooterView(activity.footerView);
            view.setVisibility(View.VISIBLE);
        }
    }
}
