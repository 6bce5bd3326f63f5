/*
 * Handles the message screen's back button by logging the click and posting the activity's
 * delayedRunnable on its handler to run 200 ms later.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 返回点击事件
 */
class MessageBackClickListener implements View.OnClickListener {

    final MessageActivity activity;

    MessageBackClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        StatUtils.recordEvent(activity, "1511", "MessageActivity_back_onClick", 1);
        activity.handler.postDelayed(activity.delayedRunnable, 200);
    }
}
