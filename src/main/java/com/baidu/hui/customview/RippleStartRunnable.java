package com.baidu.hui.customview;

import android.view.animation.LinearInterpolator;

class RippleStartRunnable implements Runnable {

    final RippleFrameLayout rippleLayout;

    RippleStartRunnable(RippleFrameLayout rippleLayout) {
        this.rippleLayout = rippleLayout;
    }

    @Override
    public void run() {
        // Does nothing once the animator has been cleared or is running; the interpolator is
        // set before start() runs.
        if (rippleLayout.rippleAnimator != null && !rippleLayout.rippleAnimator.isRunning()) {
            rippleLayout.rippleAnimator.setInterpolator(new LinearInterpolator());
            rippleLayout.rippleAnimator.start();
        }
    }
}
