/*
 * Animation listener that makes sure its target view ends up shown. When the watched animation
 * starts on a view that is not visible, it clears the view's animation, makes it visible and
 * starts the stored animation on it. At the end it sets the view visible regardless.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;
    final View view;
    final Animation animation;

    ShowViewAnimationListener(MainActivity activity, View view, Animation animation) {
        this.activity = activity;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (view.getVisibility() != View.VISIBLE) {
            view.clearAnimation();
            view.setVisibility(View.VISIBLE);
            view.startAnimation(this.animation);
        }
    }
}
