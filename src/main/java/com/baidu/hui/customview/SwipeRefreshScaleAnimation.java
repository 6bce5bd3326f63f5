/*
 * Hands each frame's interpolated time to the layout's updatePositionFromAnimation().
 */
package com.baidu.hui.customview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SwipeRefreshScaleAnimation extends Animation {

    final SwipeRefreshLayout layout;

    SwipeRefreshScaleAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.updatePositionFromAnimation(interpolatedTime);
    }
}
