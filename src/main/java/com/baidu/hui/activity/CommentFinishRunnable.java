/*
 * When run, finishes the comment activity, which is the only reference it holds.
 */
package com.baidu.hui.activity;

class CommentFinishRunnable implements Runnable {
    final CommentActivity activity;

    CommentFinishRunnable(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
