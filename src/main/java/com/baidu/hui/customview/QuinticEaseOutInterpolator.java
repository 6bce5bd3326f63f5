/*
 * Quintic ease-out curve with a fast start and a slow finish; e.g. input 0.5 gives 1 - 0.5^5 =
 * 0.96875.
 */
package com.baidu.hui.customview;

import android.view.animation.Interpolator;

class QuinticEaseOutInterpolator implements Interpolator {
    public QuinticEaseOutInterpolator() {
    }

    @Override
    public float getInterpolation(float v) {
        v -= 1.0f;
        return 1 + v * v * v * v * v;
    }
}
