/*
 * Volley request filter that matches only requests tagged with the string "PromotionFragment"; a
 * request with a null tag never matches, and the null check keeps equals from being called on
 * null.
 */
package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class PromotionRequestFilter2
implements RequestQueue.RequestFilter {
    final PromotionFragment fragment;

    PromotionRequestFilter2(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public boolean apply(Request<?> request) {
        Object tag = request.getTag();
        return tag != null && tag.equals("PromotionFragment");
    }
}
