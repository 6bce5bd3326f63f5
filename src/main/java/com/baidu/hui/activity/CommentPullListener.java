/*
 * After a finished pull, it requests the next page and places the refresh spinner between the
 * top_offset and progress_bottom_offset dimensions. It shows the spinner, then posts
 * refreshRunnable one second later.
 */
package com.baidu.hui.activity;

import com.baidu.hui.R;
import com.baidu.hui.util.Callback;

class CommentPullListener implements Callback {
    final CommentActivity activity;

    CommentPullListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.requestNextPage();
        activity.refreshLayout.setProgressViewOffset(
                false,
                (int) activity.getResources().getDimension(R.dimen.top_offset),
                (int) activity.getResources().getDimension(
                        R.dimen.progress_bottom_offset));
        activity.refreshLayout.setRefreshing(true);
        activity.handler.postDelayed(activity.refreshRunnable, 1000);
    }
}
