/*
 * Resets the refresh layout after a failed load. It restores the default progress offsets, stops
 * the loading and refreshing spinners and turns off load-more. It adds the load-more footer only
 * if there is none yet.
 */
package com.baidu.hui.fragment;

class DiscoverLoadFailTask implements Runnable {

    final DiscoverFragment fragment;

    DiscoverLoadFailTask(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setProgressViewOffset(false, fragment.refreshStart, fragment.refreshEnd);
        fragment.refreshLayout.setLoading(false);
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setEnableLoadMore(false);
        if (fragment.loadMoreFooter == null) {
            fragment.addLoadMoreFooter();
        }
    }
}
