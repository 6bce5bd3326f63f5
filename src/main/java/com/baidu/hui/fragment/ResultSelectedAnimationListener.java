/*
 * Keeps a view's visibility in step with an alpha animation. The view is made visible when the
 * animation starts, so a fade-in can be seen. At the end it is set to GONE only when the target
 * alpha is 0, so a faded-out view no longer takes layout space or touches.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.animation.Animation;

class ResultSelectedAnimationListener implements Animation.AnimationListener {
	final ResultSelectedFragment fragment;
	final View view;
    final float targetAlpha;
	
	ResultSelectedAnimationListener(ResultSelectedFragment fragment, View view, float targetAlpha) {
		this.fragment = fragment;
		this.view = view;
		this.targetAlpha = targetAlpha;
	}
	
	@Override
    public void onAnimationEnd(Animation animation) {
        if (targetAlpha == 0.0f) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
}
