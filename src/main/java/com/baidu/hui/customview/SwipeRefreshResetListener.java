/*
 * When the animation ends, resets the circle's progress to 0 and, unless a custom start is in use,
 * calls animateToStartPosition() with no listener.
 */
package com.baidu.hui.customview;

import android.view.animation.Animation;

class SwipeRefreshResetListener implements Animation.AnimationListener {

    final SwipeRefreshLayout layout;

    SwipeRefreshResetListener(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.mCircleView.setProgress(0);
        if (!layout.mUsingCustomStart) {
            layout.animateToStartPosition(null);
        }
    }

}
