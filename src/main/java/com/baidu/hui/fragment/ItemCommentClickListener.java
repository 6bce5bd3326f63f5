package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * Comment button. It records the click event, then opens comments.
 */
class ItemCommentClickListener implements View.OnClickListener {
    final ItemDetailFragment fragment;

    ItemCommentClickListener(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(fragment.activity, "1109", "huiDetailActivity_comment_onClick", 1);
        fragment.openComment();
    }
}
