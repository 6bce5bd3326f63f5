/*
 * When the load-more gesture reports it is finished, it asks the comment activity to request
 * comments.
 */
package com.baidu.hui.activity;

import com.baidu.hui.customview.FinishCallback;

class CommentLoadMoreListener implements FinishCallback {
    final CommentActivity activity;

    CommentLoadMoreListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.requestComments();
    }
}
