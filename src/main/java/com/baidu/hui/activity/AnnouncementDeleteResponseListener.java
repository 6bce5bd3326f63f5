/*
 * Answers the server's reply to a multi-delete on the announcement screen; the ids come back in
 * the RequestTag, not from the current selection.
 */
package com.baidu.hui.activity;

import com.baidu.hui.R;
import com.baidu.hui.announcement.AnnouncementDeleteCallback;
import com.baidu.hui.util.RequestTag;

/**
 * A confirmed delete removes the announcements named in the request tag from the cache and the
 * list. With none left, the first page is requested again.
 */
class AnnouncementDeleteResponseListener implements AnnouncementDeleteCallback {

    final AnnouncementActivity activity;

    AnnouncementDeleteResponseListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object tag) {
        // The tag must be a RequestTag; any other object throws ClassCastException here.
        for (long id : ((RequestTag) tag).getDelList()) {
            activity.dataManager.removeAnnouncementItem(id);
        }
        // The list is read again from the data manager after the removals, so the adapter shows
        // exactly what the cache holds.
        activity.announcementItems = activity.dataManager.getAnnouncementItems();
        activity.adapter.setItems(activity.announcementItems);
        activity.adapter.notifyDataSetChanged();
        // Select-all is reset to its default label, since the checked rows are gone.
        activity.selectAllButton.setSelected(false);
        activity.selectAllButton.setText(R.string.select_all_defult);
        if (activity.adapter.getCount() == 0) {
            activity.loadFirstPage();
        }
    }

    @Override
    public void onError(int code) {
        activity.userManager.showToast(activity.getResources().getString(R.string.toast_server_error));
    }
}
