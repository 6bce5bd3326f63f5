/*
 * Stops both the loading and refreshing indicators on MainFragment's refreshLayout when run,
 * without touching load-more or the footer.
 */
package com.baidu.hui.fragment;

class MainStopLoadingRunnable implements Runnable {

    final MainFragment fragment;

    MainStopLoadingRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setLoading(false);
        fragment.refreshLayout.setRefreshing(false);
    }
}
