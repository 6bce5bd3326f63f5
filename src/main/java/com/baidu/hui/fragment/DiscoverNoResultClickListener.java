/*
 * Click handler for the discover no-result view. It notifies the main activity, shows the refresh
 * spinner and reloads the list from the top.
 */
package com.baidu.hui.fragment;

import android.view.View;

/**
 * 发现页无结果View的点击回调
 */
class DiscoverNoResultClickListener implements View.OnClickListener {

    final DiscoverFragment fragment;

    DiscoverNoResultClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mainActivity.onFragmentNoResultClick(view);
        // The offsets are reset to refreshStart and refreshEnd because the pull-up path moves the
        // spinner to other offsets.
        fragment.refreshLayout.setProgressViewOffset(false, fragment.refreshStart, fragment.refreshEnd);
        fragment.refreshLayout.setRefreshing(true);
        fragment.refreshFromTop();

    }
}
