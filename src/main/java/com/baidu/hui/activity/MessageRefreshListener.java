/*
 * On pull-to-refresh the message screen logs the event, leaves edit mode, then reloads from the
 * first page, so editing never carries over into a reload.
 */
package com.baidu.hui.activity;

import com.baidu.hui.customview.FinishCallback;
import com.baidu.hui.util.StatUtils;

/**
 * 刷新监听器
 *
 */
class MessageRefreshListener implements FinishCallback {
    final MessageActivity activity;

    MessageRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        StatUtils.recordEvent(activity, "1503", "MessageActivity_list_onRefresh", 1);
        activity.setEditMode(false);
        activity.loadFirstPage();
    }
}
