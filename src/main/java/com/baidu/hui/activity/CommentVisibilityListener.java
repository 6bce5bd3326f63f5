/*
 * Swaps the comment list for the empty-state layout when edit mode turns on, and back when it
 * turns off, so exactly one of the two is visible after each call.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.adapter.EditModeListener;

class CommentVisibilityListener implements EditModeListener {
    final CommentActivity activity;

    CommentVisibilityListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditModeChanged(boolean edit) {
        if (edit) {
            activity.commentListView.setVisibility(View.GONE);
            activity.noCommentLayout.setVisibility(View.VISIBLE);
        } else {
            activity.commentListView.setVisibility(View.VISIBLE);
            activity.noCommentLayout.setVisibility(View.GONE);
        }
    }
}
