/*
 * Deletes the messages currently selected in the adapter when the delete button is clicked, after
 * logging the click.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

import java.util.ArrayList;

/**
 * 删除点击事件
 */
class DeleteClickListener implements View.OnClickListener {

    final MessageActivity activity;

    DeleteClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "1508", "MessageActivity_delete_onClick", 1);
        ArrayList<Long> messageIds = activity.adapter.getSelectedIds();
        // An empty selection skips the call, so deleteMessages is never given a zero-length list.
        if (messageIds.size() > 0) {
            activity.deleteMessages(messageIds);
        }
    }
}
