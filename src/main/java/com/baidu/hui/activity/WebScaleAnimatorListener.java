/*
 * Spring listener that scales a view uniformly to the spring's current value, so a value of 0.9
 * shrinks it to 90% on both axes.
 */
package com.baidu.hui.activity;

import android.view.View;

class WebScaleAnimatorListener extends com.facebook.rebound.SimpleSpringListener {

    final WebActivity activity;
    final View view;

    WebScaleAnimatorListener(WebActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring animator) {
        // 按动画当前值缩放视图
        double value = animator.getCurrentValue();
        view.setScaleX((float) value);
        view.setScaleY((float) value);
    }
}
