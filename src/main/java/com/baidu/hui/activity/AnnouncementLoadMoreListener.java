/*
 * Runs when the list's load-more trigger fires: it logs, asks the activity for the next page and
 * shows the refresh spinner near the bottom.
 */
package com.baidu.hui.activity;

import com.baidu.hui.R;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.StatUtils;

/**
 * 加载更多监听器
 */
class AnnouncementLoadMoreListener implements Callback {

    final AnnouncementActivity activity;

    AnnouncementLoadMoreListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        StatUtils.recordEvent(activity, "1604", "AnnouncementActivity_list_onLoad", 1);
        // Requests the next page and shows the indicator at the bottom offsets;
        // AnnouncementLoadCallback resets them when the page returns.
        activity.loadNextPage();
        // Both offsets come from dimension resources and are cast to whole pixels, moving the
        // spinner from its pull-to-refresh place to the bottom.
        activity.refreshLayout.setProgressViewOffset(false, (int) activity.getResources().getDimension(R.dimen.top_offset),
                (int) activity.getResources().getDimension(R.dimen.progress_bottom_offset));
        activity.refreshLayout.setRefreshing(true);
    }
}
