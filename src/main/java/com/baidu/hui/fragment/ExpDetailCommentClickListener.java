/*
 * Records the comment click event before opening the comment view, so the event is logged even if
 * opening the view throws.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 评论按钮点击事件
 */
class ExpDetailCommentClickListener implements View.OnClickListener {

    final ExpDetailFragment fragment;

    ExpDetailCommentClickListener(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(fragment.activity,
                "2709",
                "HuiExperienceShareOrderActivity_comment_click", 1);
        fragment.openComment();
    }
}
