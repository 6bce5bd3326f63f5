/*
 * Volley request filter that matches only requests tagged with the string
 * "ResultDiscoverFragment"; a request with a null tag never matches, and the null check keeps
 * equals from being called on null.
 */
package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class DiscoverRequestFilter2
implements RequestQueue.RequestFilter {
    final ResultDiscoverFragment fragment;

    DiscoverRequestFilter2(ResultDiscoverFragment resultDiscoverFragment) {
        this.fragment = resultDiscoverFragment;
    }

    @Override
    public boolean apply(Request<?> request) {
        Object tag = request.getTag();
        return tag != null && tag.equals("ResultDiscoverFragment");
    }
}
