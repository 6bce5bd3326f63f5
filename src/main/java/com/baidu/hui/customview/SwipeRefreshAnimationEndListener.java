/*
 * Finishes a spinner animation. When refreshing, the progress runs at full alpha and mListener is
 * told if mNotify is set; otherwise it stops, and the circle is scaled to 0 or moved back to
 * mTargetOffset.
 */
package com.baidu.hui.customview;

import android.view.animation.Animation;

class SwipeRefreshAnimationEndListener implements Animation.AnimationListener {

    final SwipeRefreshLayout layout;

    SwipeRefreshAnimationEndListener(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (layout.mRefreshing) {
            layout.mProgress.setAlpha(255);
            layout.mProgress.start();
            if (layout.mNotify && layout.mListener != null) {
                layout.mListener.onFinished();
            }
        } else {
            layout.mProgress.stop();
            layout.setColorViewAlpha(255);
            if (layout.mUsingCustomStart) {
                layout.setAnimationProgress(0);
            } else {
                layout.moveSpinner(layout.mTargetOffset - layout.mCurrentTargetOffsetTop, true);
            }
        }
        // Recorded after either branch, so later offset math starts from the circle's actual top.
        layout.mCurrentTargetOffsetTop = layout.mCircleView.getTop();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
