/*
 * Retry handler that calls onRetry on this fragment first, then on the selected fragment and the
 * result promotion fragment taken from the collection manager, so one retry reaches all three.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.RetryListener;
import com.baidu.hui.util.AppUtil;

class DiscoverThemeListener
implements RetryListener {
    final ResultDiscoverFragment fragment;

    DiscoverThemeListener(ResultDiscoverFragment resultDiscoverFragment) {
        this.fragment = resultDiscoverFragment;
    }

    @Override
    public void onRetry() {
        this.fragment.onRetry();
        AppUtil.getCollectionManager().getSelectedFragment().onRetry();
        AppUtil.getCollectionManager().getResultPromotionFragment().onRetry();
    }
}
