/*
 * Fades the layout's mProgress alpha linearly from startAlpha to endAlpha over the animation.
 */
package com.baidu.hui.customview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SwipeRefreshAlphaAnimation extends Animation {

    final SwipeRefreshLayout layout;
    final int startAlpha;
    final int endAlpha;

    SwipeRefreshAlphaAnimation(SwipeRefreshLayout layout, int startingAlpha, int endingAlpha) {
        this.layout = layout;
        startAlpha = startingAlpha;
        endAlpha = endingAlpha;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // At interpolatedTime 0.5, going from 76 to 255 gives 76 + 89.5, truncated to 165.
        layout.mProgress
                .setAlpha((int) (startAlpha + ((endAlpha - startAlpha) * interpolatedTime)));
    }
}
