/*
 * Listener for one ripple animator of a RippleFrameLayout. The start shows the layout's
 * targetView; the end or cancel tidies the layout's views and its rippleAnimator reference.
 */
package com.baidu.hui.customview;

import android.view.View;

import io.codetail.animation.SupportAnimator;

class RippleAnimationListener implements SupportAnimator.AnimatorListener {

    final RippleFrameLayout rippleLayout;
    /**
     * The animator this listener was made for; it is compared by identity with the layout's
     * current rippleAnimator.
     */
    final SupportAnimator animator;

    RippleAnimationListener(RippleFrameLayout rippleLayout, SupportAnimator animator) {
        this.rippleLayout = rippleLayout;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart() {
        // Shown at start even if the press has already ended; the end callback then hides it
        // again.
        rippleLayout.targetView.setVisibility(View.VISIBLE);
    }

    /**
     * onAnimationEnd() and onAnimationCancel() share one body: both drop the animator reference,
     * unless a new press has replaced it, and hide the target view unless it is still pressed.
     */
    @Override
    public void onAnimationEnd() {
        if (rippleLayout.rippleAnimator == animator) {
            rippleLayout.rippleAnimator = null;
        }
        if (!rippleLayout.pressed) {
            rippleLayout.targetView.setVisibility(View.INVISIBLE);
        }
        // rippleView is hidden only while the layout's rippling flag is set; otherwise its
        // visibility is left unchanged.
        if (rippleLayout.rippling) {
            rippleLayout.rippleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel() {
        if (rippleLayout.rippleAnimator == animator) {
            rippleLayout.rippleAnimator = null;
        }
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
