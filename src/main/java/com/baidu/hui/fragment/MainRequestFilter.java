/*
 * A Volley RequestQueue filter that accepts only requests whose tag equals MainFragment.TAG; a
 * request with no tag never matches.
 */
package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class MainRequestFilter implements RequestQueue.RequestFilter {

    final MainFragment fragment;

    MainRequestFilter(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean apply(Request<?> request) {
        Object tag = request.getTag();
        return tag != null && tag.equals(MainFragment.TAG);
    }
}
