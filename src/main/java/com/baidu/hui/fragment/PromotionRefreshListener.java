/*
 * Pull-to-refresh completion handler that only calls the fragment's resetList, without the stats
 * event DiscoverRefreshListener2 records.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.FinishCallback;

class PromotionRefreshListener
implements FinishCallback {
    final PromotionFragment fragment;

    PromotionRefreshListener(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public void onFinished() {
        this.fragment.resetList();
    }
}
