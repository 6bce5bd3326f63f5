/*
 * When the pull-down refresh gesture finishes, the discover list is reloaded from the top through
 * the fragment.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.FinishCallback;

/**
 * 发现页下拉刷新回调
 */
class DiscoverRefreshListener implements FinishCallback {

    final DiscoverFragment fragment;

    DiscoverRefreshListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.refreshFromTop();
    }
}
