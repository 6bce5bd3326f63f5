/*
 * Back ease-out curve from 0 to 1 that overshoots 1 before settling. Tension sets the size of the
 * overshoot, and resetTension() turns it into a plain cubic ease-out.
 */
package com.baidu.hui.customview;

import android.view.animation.Interpolator;

public class BackEaseInterpolator implements Interpolator {

    private float tension = 1.3f;

    public void resetTension() {
        this.tension = 0.0f;
    }

    public void setTension(int minOffset) {
        this.tension = minOffset > 0 ? 1.3f / minOffset : 1.3f;
    }

    @Override
    public float getInterpolation(float t) {
        t = t - 1.0f;
        // With tension 1.3 and t = 0.8, the result is 1.0336.
        float r = t * t * ((tension + 1.0f) * t + tension) + 1.0f;
        return r;

    }
}
