package com.baidu.hui.activity;

import android.view.View;

class BigImageTapListener implements uk.co.senab.photoview.l {
    final BigImageActivity activity;

    BigImageTapListener(BigImageActivity activity) {
        this.activity = activity;
    }

    @Override

    public void a(View view, float x, float y) {
        activity.closeActivity();
    }
}
