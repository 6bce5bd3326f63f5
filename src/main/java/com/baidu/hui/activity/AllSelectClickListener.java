/*
 * Handles the select-all button: each click flips the button's selected state and applies that
 * same state to every item through the adapter, then redraws the list.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 全选点击事件
 */
class AllSelectClickListener implements View.OnClickListener {

    final MessageActivity activity;

    AllSelectClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "1510", "MessageActivity_allSelect_onClick", 1);
        // The new state is the inverse of the button's current one, so the button itself holds the
        // select-all state.
        boolean select = !activity.selectAllButton.isSelected();
        activity.adapter.updateSelection(select, activity.editMode);
        activity.adapter.notifyDataSetChanged();
        activity.selectAllButton.setSelected(select);
    }
}
