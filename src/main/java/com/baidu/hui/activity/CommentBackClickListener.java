/*
 * Records a stats event for the comment screen's back button, then posts hintRunnable to the
 * activity's handler 300 ms later rather than acting at once.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class CommentBackClickListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentBackClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity.activity, "1717", "commentActivity_imageBack_onClick", 1);
        activity.handler.postDelayed(activity.hintRunnable, 300);
    }
}
