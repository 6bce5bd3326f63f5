/*
 * Logs the click and flips edit mode, reading the activity's current editMode flag each time, so
 * the same button both enters and leaves editing.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 编辑点击事件
 */
class AnnouncementEditToggleListener implements View.OnClickListener {

    final AnnouncementActivity activity;

    AnnouncementEditToggleListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "1607", "AnnouncementActivity_edit_onClick", 1);
        activity.setEditMode(!activity.editMode);
    }
}
