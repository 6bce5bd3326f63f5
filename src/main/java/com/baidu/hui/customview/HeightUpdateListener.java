/*
 * Writes each animated integer from the collapse animator into the row's layout height, shrinking
 * the dismissed row frame by frame.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ViewGroup.LayoutParams layoutParams;
    final View itemView;
    final SwipeDismissTouchListener owner;

    HeightUpdateListener(SwipeDismissTouchListener owner, ViewGroup.LayoutParams layoutParams, View itemView) {
        this.owner = owner;
        this.layoutParams = layoutParams;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast holds because animateDismiss builds the animator with ValueAnimator.ofInt;
        // setLayoutParams is needed for the new height to take effect.
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        itemView.setLayoutParams(layoutParams);
    }
}
