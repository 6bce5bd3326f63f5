/*
 * Shows a view when its fade animation starts and sets it to GONE when the animation ends, but
 * only if the target alpha is 0. A fade-out therefore leaves no invisible view taking layout
 * space, while a fade-in leaves the view visible.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.animation.Animation;

class FadeAnimationListener2 implements Animation.AnimationListener
{
    final MainFragment fragment;
    final View targetView;
    final float targetAlpha;
    
    FadeAnimationListener2(final MainFragment fragment, final View targetView, final float targetAlpha)
    {
        super();
        this.fragment = fragment;
        this.targetView = targetView;
        this.targetAlpha = targetAlpha;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation)
    {
        // This is an exact comparison, so a target of 0.5f leaves the view visible.
        if (this.targetAlpha == 0.0f)
        {
            this.targetView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation)
    {
    }
    
    @Override
    public void onAnimationStart(final Animation animation)
    {
        targetView.setVisibility(View.VISIBLE);
    }
}
