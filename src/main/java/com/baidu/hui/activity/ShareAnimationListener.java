/*
 * Finishes the share panel's exit animation by hiding the content layout and then finishing the
 * share screen.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.view.animation.Animation;

class ShareAnimationListener implements Animation.AnimationListener {

    final ShareActivity activity;

    ShareAnimationListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.contentLayout.setVisibility(View.GONE);
        // The Weibo share click sets finished, so in that case the screen stays open after the
        // panel hides.
        if (!activity.finished) {
            activity.finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
