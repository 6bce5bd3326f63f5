/*
 * Keeps a view's visibility in step with a fade animation: the view is made visible when the
 * animation starts and set to GONE when it ends, but only if alpha, the fade target, is 0.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.animation.Animation;

class PromotionFadeListener
implements Animation.AnimationListener {
    final PromotionFragment fragment;
    final View view;
    final float alpha;

    PromotionFadeListener(PromotionFragment promotionFragment, View view, float f) {
        this.fragment = promotionFragment;
        this.view = view;
        this.alpha = f;
    }

    public void onAnimationEnd(Animation animation) {
        // Any other target alpha leaves the view visible after the animation.
        if (this.alpha == 0.0f) {
            this.view.setVisibility(View.GONE);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
