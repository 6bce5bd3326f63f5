package com.baidu.hui.fragment;

/**
 * Records now as the last update time and shows it. Does nothing when mainActivity is null.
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
