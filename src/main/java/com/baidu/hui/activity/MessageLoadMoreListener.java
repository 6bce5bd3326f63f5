/*
 * Fetches the next message page when load-more fires, logging the event, and shows the refresh
 * spinner between the top_offset and progress_bottom_offset dimensions.
 */
package com.baidu.hui.activity;

import com.baidu.hui.R;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.StatUtils;

/**
 * 加载更多监听器
 *
 */
class MessageLoadMoreListener implements Callback {

    final MessageActivity activity;

    MessageLoadMoreListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        StatUtils.recordEvent(activity, "1504", "MessageActivity_list_onLoad", 1);
        activity.loadNextPage();
        // The dimensions are cast to int, dropping any fractional pixel.
        activity.refreshLayout.setProgressViewOffset(false, (int) activity.getResources().getDimension(R.dimen.top_offset),
                (int) activity.getResources().getDimension(R.dimen.progress_bottom_offset));
        activity.refreshLayout.setRefreshing(true);
    }
}
