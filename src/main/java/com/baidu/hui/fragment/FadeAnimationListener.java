/*
 * Animation listener for discover fragment views. The view is shown when the animation starts and
 * set to GONE when it ends, but only when the target alpha is exactly 0f, so fade-ins leave it
 * visible.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {

    final DiscoverFragment fragment;
    final View view;
    final float targetAlpha;

    FadeAnimationListener(DiscoverFragment fragment, View view, float targetAlpha) {
        this.fragment = fragment;
        this.view = view;
        this.targetAlpha = targetAlpha;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (targetAlpha == 0f) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
