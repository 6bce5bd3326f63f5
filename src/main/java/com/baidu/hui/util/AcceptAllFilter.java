/*
 * Volley request filter that matches every request, so passing it to cancelAll cancels every
 * request in the queue.
 */
package com.baidu.hui.util;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

final class AcceptAllFilter implements RequestQueue.RequestFilter {
    @Override
    public boolean apply(Request<?> request) {
        return true;
    }
}
