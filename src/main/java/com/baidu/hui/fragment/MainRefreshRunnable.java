/*
 * Ends a refresh for MainFragment: it resets the indicator offset, stops loading and refreshing,
 * and turns load more off. It also adds the list footer while footerView is still null.
 */
package com.baidu.hui.fragment;

class MainRefreshRunnable implements Runnable {

    final MainFragment fragment;

    MainRefreshRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setProgressViewOffset(false, fragment.refreshStartOffset, fragment.refreshEndOffset);
        fragment.refreshLayout.setLoading(false);
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setEnableLoadMore(false);

        if (fragment.footerView == null) {
            fragment.addFooter();
        }
    }
}
