package com.baidu.hui.activity;

import android.view.View;

class WebScaleAnimatorListener extends com.a.a.h {

    final WebActivity activity;
    final View view;

    WebScaleAnimatorListener(WebActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void a(com.a.a.i animator) {
        // 按动画当前值缩放视图
        double value = animator.b();
        view.setScaleX((float) value);
        view.setScaleY((float) value);
    }
}
