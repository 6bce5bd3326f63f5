/*
 * Closes the big-image activity on any tap on the photo, whatever the tap coordinates are.
 */
package com.baidu.hui.activity;

import android.view.View;

class BigImageTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
    final BigImageActivity activity;

    BigImageTapListener(BigImageActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onViewTap(View view, float x, float y) {
        activity.closeActivity();
    }
}
