/*
 * Logs the click, asks the adapter for the ids of the checked announcements and passes them to the
 * activity's deleteSelected; this listener itself changes no list state.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 删除点击事件
 */
class AnnouncementDeleteClickListener implements View.OnClickListener {

    final AnnouncementActivity activity;

    AnnouncementDeleteClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "1608", "AnnouncementActivity_delete_onClick", 1);
        activity.deleteSelected(activity.adapter.getSelectedIds());
    }
}
