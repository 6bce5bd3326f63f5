/*
 * Requests the next discover page when the pull-up gesture finishes.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.util.Callback;

class DiscoverPullRefreshListener implements Callback {

    final DiscoverFragment fragment;

    DiscoverPullRefreshListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        // An empty adapter or a currentPage below 1 means nothing has loaded yet, so no request is
        // made.
        if (fragment.adapter.getCount() > 0 && fragment.currentPage >= 1) {
            // Load-more moves the spinner to the top_offset and progress_bottom_offset dimensions.
            fragment.refreshLayout.setProgressViewOffset(false, (int) fragment.getResources().getDimension(R.dimen.top_offset),
                    (int) fragment.getResources().getDimension(R.dimen.progress_bottom_offset));
            fragment.refreshLayout.setRefreshing(true);
            fragment.loadNextPage();
        }
    }
}
