/*
 * Handles back on the More screen by logging the click and posting the activity's pendingRunnable
 * to its handler with a 300 ms delay.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 返回事件
 *
 */
class MoreBackClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreBackClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        StatUtils.recordEvent(activity, "3003", "MoreActivity_back_onClick", 1);
        activity.handler.postDelayed(activity.pendingRunnable, 300);
    }
}
