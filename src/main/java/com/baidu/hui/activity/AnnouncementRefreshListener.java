/*
 * Drives pull-to-refresh on the announcement screen; after logging the gesture it always starts
 * over from the first page.
 */
package com.baidu.hui.activity;

import com.baidu.hui.customview.FinishCallback;
import com.baidu.hui.util.StatUtils;

/**
 * 刷新监听器
 */
class AnnouncementRefreshListener implements FinishCallback {
    final AnnouncementActivity activity;

    AnnouncementRefreshListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // Pull-to-refresh leaves edit mode first, then reloads from page one.
        StatUtils.recordEvent(activity, "1603", "AnnouncementActivity_list_onRefresh", 1);
        // Edit mode is left before the reload, because page 1 replaces the rows that any checks
        // belonged to.
        activity.setEditMode(false);
        activity.loadFirstPage();
    }
}
