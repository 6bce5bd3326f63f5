/*
 * Runnable that shows the activity's category background and sets its layout height, converting
 * the dp value to pixels.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.DisplayUtil;

class SetHeightRunnable implements Runnable {
    final MainActivity activity;
    final float heightDp;

    SetHeightRunnable(MainActivity activity, float heightDp) {
        this.activity = activity;
        this.heightDp = heightDp;
    }

    @Override
    public void run() {
        activity.categoryBg.setVisibility(View.VISIBLE);
        activity.categoryBg.getLayoutParams().height = DisplayUtil.dpToPx(heightDp);
    }
}
