/*
 * Receives the result of a page request on the announcement screen and updates the cache, adapter,
 * refresh layout and the empty or loading views. On success the data manager stays the source of
 * truth: page 1 clears it, each page is added to it, and the adapter is handed the full list back.
 * Every outcome ends with onLoadComplete, so the pull or load-more indicator always stops.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.green.AnnouncementItem;
import com.baidu.hui.announcement.AnnouncementPageCallback;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.util.StatUtils;

/**
 * 系统消息列表回调
 */
class AnnouncementLoadCallback implements AnnouncementPageCallback {

    final AnnouncementActivity activity;

    AnnouncementLoadCallback(AnnouncementActivity activity) {
        this.activity = activity;
    }

    /**
     * With announcements already shown the list stays put; only an empty list falls back to the
     * loading view.
     */
    @Override
    public void onError(int code) {
        // Load-more is switched off on error and comes back only when a page-1 success sets the
        // load-more state again.
        activity.refreshLayout.setEnableLoadMore(false);
        activity.refreshLayout.onLoadComplete(false, activity.topOffset, activity.filterOffset);
        if (activity.adapter.getCount() == 0) {
            activity.showLoading(R.id.system_notice_textview_edit);
            activity.listView.setVisibility(View.GONE);
            activity.emptyStateHandler.onLoadStart();
        }
    }

    @Override
    public void onEmpty(UniversalPageResponseBean page) {
        // A page above 1 means the end was reached and page 1 means there are none at all.
        if (1 < (int) page.getPageNo()) {
            activity.userManager.showToast(activity.getResources().getString(R.string.toast_nomore_message));
        } else if (1 == (int) page.getPageNo()) {
            activity.showEmptyState();
        } else {
            activity.userManager.showToast(activity.getResources().getString(R.string.toast_nomore_error));
        }
        activity.refreshLayout.onLoadComplete(false, activity.topOffset, activity.filterOffset);
        activity.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onSuccess(AnnouncementItem[] items, UniversalPageResponseBean page) {
        StatUtils.recordEvent(activity, "1612", "AnnouncementActivity_listHttp_onSucceed", 1);
        // Page 1 replaces the whole list and later pages append to it.
        activity.currentPage = page.getPageNo();
        if (activity.currentPage == 1) {
            activity.dataManager.clearAnnouncementItems();
        }
        activity.dataManager.putAnnouncementItems(items);
        // Read again after the put, so the adapter gets the merged cache and not just this page.
        activity.announcementItems = activity.dataManager.getAnnouncementItems();
        activity.adapter.setItems(activity.announcementItems);
        activity.adapter.notifyDataSetChanged();
        // Only page 1 reveals the list and decides the load-more state; later pages leave both as
        // they were.
        if (activity.currentPage == 1) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.dismissLoading();
            // Fewer than a page of 16 hides the load-more footer.
            if (items.length >= 16 && !activity.editMode) {
                activity.refreshLayout.setLoadMoreState(true, false);
            } else {
                activity.refreshLayout.setLoadMoreState(false, true);
            }
        }
        // Every success sets the edit button's text to the common title colour.
        activity.editTextView.setTextColor(activity.getResources().getColor(R.color.common_title));
        // Tells the empty-state handler the load has finished; onError calls onLoadStart on it
        // when no rows are shown.
        activity.emptyStateHandler.onLoadFinish();
        activity.refreshLayout.onLoadComplete(false, activity.topOffset, activity.filterOffset);
    }
}
