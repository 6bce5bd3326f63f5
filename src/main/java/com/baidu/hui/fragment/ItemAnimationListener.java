package com.baidu.hui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Keeps visibility in step with an alpha animation.
 */
class ItemAnimationListener extends AnimatorListenerAdapter {
    final ItemDetailFragment fragment;
    final View view;
    final float alpha;

    ItemAnimationListener(ItemDetailFragment fragment, View view, float alpha) {
        this.fragment = fragment;
        this.view = view;
        this.alpha = alpha;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Only an animation whose target alpha is exactly 0 leaves the view GONE. Other targets
        // leave it visible.
        if (alpha == 0) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The view is made visible at the start so that a fade-in can be seen.
        view.setVisibility(View.VISIBLE);
    }
}
