package com.baidu.hui.activity;

import com.baidu.hui.green.HotComment;

import java.util.ArrayList;

/**
 * Scrolls the comment list to the hot comment whose id matches the activity's selectionId. Its
 * index in the hot list is used directly as the list-view position, and the loop does not stop at
 * a match, so the last match wins.
 */
class CommentSelectRunnable implements Runnable {
    final CommentSubscriber parent;
    final ArrayList list;

    CommentSelectRunnable(CommentSubscriber parent, ArrayList list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        for (int i = 0; i < list.size(); i++) {
            if (((HotComment) list.get(i)).getId() == parent.parent.activity.selectionId) {
                parent.parent.activity.commentListView.setSelection(i);
            }
        }
    }
}
