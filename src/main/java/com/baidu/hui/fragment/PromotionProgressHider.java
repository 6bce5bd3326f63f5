package com.baidu.hui.fragment;

/**
 * Hides the loading indicator. Does nothing when no fragmentListener is set.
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
