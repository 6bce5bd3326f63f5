/*
 * Finishes the ad fade-out: when the animation ends, the held activity removes its ad view. Start
 * and repeat events are ignored.
 */
package com.baidu.hui.base;

import android.view.animation.Animation;

class AdAnimationEndListener implements Animation.AnimationListener {
    final BaseActivity activity;
    AdAnimationEndListener(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.removeAdView();
    }
}
