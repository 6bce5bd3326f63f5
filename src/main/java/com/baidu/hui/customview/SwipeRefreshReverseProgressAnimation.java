/*
 * Feeds 1 − interpolatedTime to setAnimationProgress(), so progress falls from 1 to 0; at time
 * 0.25 it is 0.75.
 */
package com.baidu.hui.customview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SwipeRefreshReverseProgressAnimation extends Animation {

    final SwipeRefreshLayout layout;

    SwipeRefreshReverseProgressAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.setAnimationProgress(1 - interpolatedTime);
    }
}
