package com.baidu.hui.customview;

import android.view.View;

import io.codetail.animation.SupportAnimator;

class RippleAnimationListener implements SupportAnimator.AnimatorListener {

    final RippleFrameLayout rippleLayout;

    RippleAnimationListener(RippleFrameLayout rippleLayout) {
        this.rippleLayout = rippleLayout;
    }

    @Override
    public void onAnimationStart() {
        rippleLayout.targetView.setVisibility(View.VISIBLE);
    }

    /**
     * onAnimationEnd() and onAnimationCancel() share one body: both drop the animator reference and hide the target view unless
     * it is still pressed.
     */
    @Override
    public void onAnimationEnd() {
        rippleLayout.rippleAnimator = null;
        if (!rippleLayout.pressed) {
            rippleLayout.targetView.setVisibility(View.INVISIBLE);
        }
        // rippleView is hidden only while rippling is set.
        if (rippleLayout.rippling) {
            rippleLayout.rippleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel() {
        rippleLayout.rippleAnimator = null;
        if (!rippleLayout.pressed) {
            rippleLayout.targetView.setVisibility(View.INVISIBLE);
        }
        if (rippleLayout.rippling) {
            rippleLayout.rippleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat() {
    }
}
