package com.baidu.hui.customview;

import android.view.View;

class RippleAnimationListener implements io.codetail.a.h {

    final RippleFrameLayout rippleLayout;

    RippleAnimationListener(RippleFrameLayout rippleLayout) {
        this.rippleLayout = rippleLayout;
    }

    @Override
    public void a() {
        rippleLayout.targetView.setVisibility(View.VISIBLE);
    }

    /**
     * b() and c() share one body: both drop the animator reference and hide the target view unless
     * it is still pressed.
     */
    @Override
    public void b() {
        rippleLayout.animator = null;
        if (!rippleLayout.pressed) {
            rippleLayout.targetView.setVisibility(View.INVISIBLE);
        }
        // rippleView is hidden only while rippling is set.
        if (rippleLayout.rippling) {
            rippleLayout.rippleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void c() {
        rippleLayout.animator = null;
        if (!rippleLayout.pressed) {
            rippleLayout.targetView.setVisibility(View.INVISIBLE);
        }
        if (rippleLayout.rippling) {
            rippleLayout.rippleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void d() {
    }
}
