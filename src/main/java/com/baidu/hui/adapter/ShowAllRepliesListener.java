/*
 * Expands a collapsed reply list when its "show more" bar is tapped. It redraws the visible row
 * with every reply and marks the comment, so later binds also show all replies.
 */
package com.baidu.hui.adapter;

import android.view.View;

import com.baidu.hui.green.MainComment;
import com.baidu.hui.green.SubComment;
import com.baidu.hui.util.StatUtils;

class ShowAllRepliesListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;
    final SubComment[] replys;
    final MainComment comment;

    ShowAllRepliesListener(CommentAdapter adapter, int position, SubComment[] replys, MainComment comment) {
        this.adapter = adapter;
        this.position = position;
        this.replys = replys;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Redraws the row in place. The row at this position must still be on screen when it is
        // tapped.
        adapter.renderSubComments(position , replys);
        StatUtils.recordEvent(adapter.activity, "1709", "commentAdapter_displayAll_onClick", 1);
        // Marking the comment makes getView take the show-all branch when the row is bound again.
        comment.setReplyShow(true);
    }
}
