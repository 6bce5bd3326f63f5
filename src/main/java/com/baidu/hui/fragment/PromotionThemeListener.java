/*
 * Retry handler that calls onRetry on this fragment first, then on the main fragment and the
 * discover fragment taken from the collection manager, so one retry reaches all three.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.RetryListener;
import com.baidu.hui.util.AppUtil;

class PromotionThemeListener
implements RetryListener {
    final PromotionFragment fragment;

    PromotionThemeListener(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public void onRetry() {
        this.fragment.onRetry();
        AppUtil.getCollectionManager().getMainFragment().onRetry();
        AppUtil.getCollectionManager().getDiscoverFragment().onRetry();
    }
}
