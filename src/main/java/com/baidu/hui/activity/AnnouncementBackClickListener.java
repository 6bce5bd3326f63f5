/*
 * Handles the back button of the announcement screen: it logs the click and posts the activity's
 * delayed task to its handler, to run 200 ms later.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 返回点击事件
 */
class AnnouncementBackClickListener implements View.OnClickListener {

    final AnnouncementActivity activity;

    AnnouncementBackClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "1611", "AnnouncementActivity_back_onClick", 1);
        activity.handler.postDelayed(activity.delayedRefreshTask, 200);
    }
}
