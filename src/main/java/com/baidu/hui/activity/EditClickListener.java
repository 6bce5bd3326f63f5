/*
 * Switches the message screen between edit and normal mode on each click, logging the click first;
 * the activity's setEditMode does the actual switching.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 编辑点击事件
 */
class EditClickListener implements View.OnClickListener {

    final MessageActivity activity;

    EditClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "1507", "MessageActivity_edit_onClick", 1);
        activity.setEditMode(!activity.editMode);
    }
}
