package com.baidu.hui.customview;

import android.view.animation.LinearInterpolator;

class RippleStartRunnable implements Runnable {

    final RippleFrameLayout rippleLayout;

    RippleStartRunnable(RippleFrameLayout rippleLayout) {
        this.rippleLayout = rippleLayout;
    }

    @Override
    public void run() {
        // Does nothing once the animator has been cleared or b() returns true; the interpolator is
        // set before a() runs.
        if (rippleLayout.animator != null && !rippleLayout.animator.b()) {
            rippleLayout.animator.a(new LinearInterpolator());
            rippleLayout.animator.a();
        }
    }
}
