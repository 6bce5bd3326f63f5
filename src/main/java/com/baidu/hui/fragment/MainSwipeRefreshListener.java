/*
 * Runs when the pull-to-refresh gesture finishes: it records a stat event, calls
 * adapter.clearShown and then reloads MainFragment's data through refreshData.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.FinishCallback;
import com.baidu.hui.util.StatUtils;

class MainSwipeRefreshListener implements FinishCallback {

    final MainFragment fragment;

    MainSwipeRefreshListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        StatUtils.recordEvent(fragment.getActivity(), "1007", "mainFragment_swipe_onRefresh", 1);

        fragment.adapter.clearShown();
        fragment.refreshData();
    }
}
