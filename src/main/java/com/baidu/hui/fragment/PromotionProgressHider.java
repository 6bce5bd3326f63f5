package com.baidu.hui.fragment;

/**
 * Shows the stored last update time. Does nothing when mainActivity is null.
 */
class PromotionProgressHider
implements Runnable {
    final PromotionFragment fragment;

    PromotionProgressHider(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public void run() {
        if (this.fragment.mainActivity != null) {
            this.fragment.mainActivity.updateLastUpdateTime(false);
        }
    }
}
