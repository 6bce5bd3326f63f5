/*
 * Passes the interpolated time itself to setAnimationProgress(), so progress rises from 0 to 1
 * over the animation.
 */
package com.baidu.hui.customview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SwipeRefreshProgressAnimation extends Animation {

    final SwipeRefreshLayout layout;

    SwipeRefreshProgressAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.setAnimationProgress(interpolatedTime);
    }
}
