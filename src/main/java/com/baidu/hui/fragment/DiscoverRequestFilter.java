/*
 * Volley request filter that matches requests tagged with the exact string MainDiscoverFragment,
 * in the form that RequestQueue.cancelAll accepts.
 */
package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;

class DiscoverRequestFilter implements RequestFilter {

    final DiscoverFragment fragment;

    DiscoverRequestFilter(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean apply(Request<?> request) {
        Object tag = request.getTag();
        // A request without a tag never matches.
        return tag != null && tag.equals("MainDiscoverFragment");
    }
}
