/*
 * Animation listener tied to the activity's filterShowing flag. When the watched animation starts
 * while filters are showing, it restarts the target view with its stored animation. When the
 * animation ends, it hides the view.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;
    final View view;
    final Animation animation;

    HideViewAnimationListener(MainActivity activity, View view, Animation animation) {
        this.activity = activity;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is checked again at the end, so if it was cleared in the meantime the view is
        // left visible.
        if (activity.filterShowing) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (activity.filterShowing) {
            view.clearAnimation();
            view.setVisibility(View.VISIBLE);
            view.startAnimation(this.animation);
        }
    }
}
