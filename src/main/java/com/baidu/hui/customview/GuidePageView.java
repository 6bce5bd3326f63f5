/*
 * A guide page that stays hidden until a child is attached. It then shows itself and a title view
 * found at detach time, and plays a layout animation in which each child fades in and scales up
 * from its center. Detaching hides the page and the title again.
 */
package com.baidu.hui.customview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import com.baidu.hui.R;
import com.baidu.hui.base.BaseGuidePageView;

public class GuidePageView extends BaseGuidePageView {

    private View titleView;

    public GuidePageView(Context context) {
        this(context, null);
    }

    public GuidePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidePageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setVisibility(GONE);
    }

    protected LayoutAnimationController createLayoutAnimation(int i) {
        long duration = 300;
        duration = Math.max(0, duration);
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        set.setInterpolator(new OvershootInterpolator(1.3f));
        // Each child starts 0.5 of the 300 ms duration, i.e. 150 ms, after the previous one. The
        // 1.3 overshoot lets the scale pass 1 briefly before settling.
        LayoutAnimationController controller = new LayoutAnimationController(set, .5f);
        controller.setOrder(i);
        return controller;
    }

    @Override
    public void onChildAttached(View child) {
        // titleView is only looked up in onChildDetached, so before the first detach it is null
        // and no title is shown.
        if (titleView != null) {
            titleView.setVisibility(VISIBLE);
        }
        this.setVisibility(VISIBLE);
        startLayoutAnimation();
    }

    @Override
    public void onChildDetached(View child) {
        titleView = ((ViewGroup) getParent())
                .findViewById(R.id.guide1_title);
        if (titleView != null) {
            titleView.setVisibility(GONE);
        }

        this.setVisibility(GONE);

    }


    public void setLayoutAnimation(int i) {
        LayoutAnimationController animation = createLayoutAnimation(i);
        setLayoutAnimation(animation);
        setVisibility(View.VISIBLE);
        invalidate();
    }

    @Override
    public void startLayoutAnimation() {
        LayoutTransition transition = new LayoutTransition();
        setLayoutTransition(transition);
        setLayoutAnimation(0);
        requestLayout();
    }
}
