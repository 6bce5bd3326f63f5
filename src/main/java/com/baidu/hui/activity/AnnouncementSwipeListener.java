/*
 * Connects the swipe-to-dismiss list to the announcement screen: every row may be swiped away,
 * each dismissed row sends its own delete, and the swipe state is passed to the refresh layout.
 */
package com.baidu.hui.activity;

import android.widget.ListView;

import com.baidu.hui.customview.DismissCallback;

/**
 * 删除回调接口: a swiped-away announcement is deleted on the server and taken off the list.
 */
class AnnouncementSwipeListener implements DismissCallback {

    final AnnouncementActivity activity;

    AnnouncementSwipeListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canDismiss(int position) {
        return true;
    }

    @Override
    public void onDismiss(ListView view, int[] reverseSortedPositions) {
        // Positions arrive highest first, so each removal shifts only rows already handled.
        for (int position : reverseSortedPositions) {
            // The id is read before removeItem, while the position still points at that row.
            activity.deleteMessage(activity.adapter.getAnnouncementId(position));
            activity.adapter.removeItem(position);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSwipeStateChanged(boolean isSwipe) {
        // Passes the swipe state straight to the refresh layout's horizontal-slide flag.
        activity.refreshLayout.setIsHorizontalSlide(isSwipe);
    }
}
