/*
 * Each frame scales progress down from mStartingAlpha to 0 and updates the position from the same
 * time.
 */
package com.baidu.hui.customview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SwipeRefreshShrinkAnimation extends Animation {

    final SwipeRefreshLayout layout;

    SwipeRefreshShrinkAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // With mStartingAlpha 1.0 at time 0.25, this gives 0.75.
        float alpha = layout.mStartingAlpha + (-layout.mStartingAlpha * interpolatedTime);
        layout.setAnimationProgress(alpha);
        layout.updatePositionFromAnimation(interpolatedTime);
    }
}
