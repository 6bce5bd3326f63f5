/*
 * Gives a Volley RequestQueue a test for the notification fragment's requests, so cancelAll or a
 * similar call touches only the requests tagged with that fragment's requestTag.
 */
package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;

/**
 * Matches the requests this page sent, which carry its requestTag.
 */
class NotificationRequestFilter implements RequestFilter {
    final SubscribeNotificationFragment fragment;

    NotificationRequestFilter(SubscribeNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean apply(Request<?> request) {
        Object tag = request.getTag();
        // equals is called on the request's tag, which was checked for null first, so an untagged
        // request simply does not match.
        return tag != null && tag.equals(fragment.requestTag);
    }
}
