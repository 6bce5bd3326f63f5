/*
 * Gives a Volley RequestQueue a test for the manage fragment's own requests, so a call such as
 * cancelAll can act on just those.
 */
package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;

/**
 * Matches the requests this page sent, which carry its requestTag.
 */
class ManageRequestFilter implements RequestFilter {
    final SubscribeManageFragment fragment;

    ManageRequestFilter(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean apply(Request<?> request) {
        Object tag = request.getTag();
        // The fragment's requestTag is read on every call, so a new tag applies at once, and a
        // request with no tag never matches.
        return tag != null && tag.equals(fragment.requestTag);
    }
}
