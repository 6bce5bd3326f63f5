/*
 * Starts a reply to a sub-comment when its line is tapped, after a network check and an event log.
 * The anonymity flag passed to the reply callback is always false.
 */
package com.baidu.hui.adapter;

import android.view.View;

import com.baidu.hui.green.SubComment;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final SubComment comment;

    ReplyClickListener(CommentAdapter adapter, SubComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            StatUtils.recordEvent(adapter.activity, "1710", "commentAdapter_reply_onClick", 1);
            // Passes the sub-comment's id and author, so the reply targets the sub-comment rather
            // than its main comment.
            adapter.replyCallback.onItemChosen(comment.getCommentId(), comment.getUserId(), comment.getUserName(), false);
        }
    }
}
