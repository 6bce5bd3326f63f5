/*
 * Moves the spinner circle linearly from mFromOffset to its end position. On each frame,
 * moveSpinner() gets the gap from the circle's current top.
 */
package com.baidu.hui.customview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SwipeRefreshMoveAnimation extends Animation {

    final SwipeRefreshLayout layout;

    SwipeRefreshMoveAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int targetTop;
        int endTarget;
        if (!layout.mCustomStartSet) {
            endTarget = (int) (layout.mSpinnerFinalOffset - Math.abs(layout.mTargetOffset));
        } else {
            endTarget = (int) (layout.mSpinnerFinalOffset);
        }
        // For example, from 0 to 64 at time 0.5 gives 32, and with the top at 20 the offset is 12.
        targetTop = (layout.mFromOffset + (int) ((endTarget - layout.mFromOffset) * interpolatedTime));
        int offset = targetTop - layout.mCircleView.getTop();
        layout.moveSpinner(offset, false);
    }
}
