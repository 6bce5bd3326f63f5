/*
 * A retry reloads the discover fragment and also the main and promotion fragments obtained from
 * the collection manager, so one retry tap refreshes all three.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.RetryListener;
import com.baidu.hui.util.AppUtil;

/**
 * 发现页重试回调
 */
class DiscoverResetListener implements RetryListener {

    final DiscoverFragment fragment;

    DiscoverResetListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.onRetry();
        AppUtil.getCollectionManager().getMainFragment().onRetry();
        AppUtil.getCollectionManager().getPromotionFragment().onRetry();
    }
}
