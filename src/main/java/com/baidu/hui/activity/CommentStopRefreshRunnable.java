/*
 * When run, stops both the load-more indicator and the pull-refresh spinner on the comment
 * screen's refresh layout.
 */
package com.baidu.hui.activity;

class CommentStopRefreshRunnable implements Runnable {
    final CommentActivity activity;

    CommentStopRefreshRunnable(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setLoading(false);
        activity.refreshLayout.setRefreshing(false);
    }
}
