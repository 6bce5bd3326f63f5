/*
 * Passes a visibility value for the go-to-top image to the fragment's fadeView, instead of setting
 * it directly as DiscoverVisibilityListener does.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.util.IntCallback;

class PromotionVisibilityListener
implements IntCallback {
    final PromotionFragment fragment;

    PromotionVisibilityListener(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public void onIndexChanged(int visibility) {
        this.fragment.fadeView(this.fragment.goTopImage, visibility);
    }
}
