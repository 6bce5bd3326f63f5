package com.baidu.hui.fragment;

/**
 * Shows the loading indicator. Does nothing when no fragmentListener is set.
 */
class PromotionProgressShower
implements Runnable {
    final PromotionFragment fragment;

    PromotionProgressShower(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public void run() {
        if (this.fragment.mainActivity != null) {
            this.fragment.mainActivity.updateLastUpdateTime(true);
        }
    }
}
