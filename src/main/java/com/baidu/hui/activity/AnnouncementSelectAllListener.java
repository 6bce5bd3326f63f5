/*
 * Checks or unchecks every row in one click, handing the new state and the current edit mode to
 * the adapter before the list is redrawn.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 全选点击事件
 */
class AnnouncementSelectAllListener implements View.OnClickListener {

    final AnnouncementActivity activity;

    AnnouncementSelectAllListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "1610", "AnnouncementActivity_allSelect_onClick", 1);
        // The button's own selected state drives the toggle, as on the message screen.
        boolean select = !activity.selectAllButton.isSelected();
        activity.adapter.refreshSelection(select, activity.editMode);
        activity.adapter.notifyDataSetChanged();
        // Set after the adapter has been refreshed, so the next click reads the new state.
        activity.selectAllButton.setSelected(select);
    }
}
