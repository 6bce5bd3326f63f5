/*
 * Volley request filter that matches every request, so passing it to cancelAll cancels everything
 * in the queue.
 */
package com.baidu.hui.base;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class RequestCancelFilter implements RequestQueue.RequestFilter {
    final BaseActivity activity;
    RequestCancelFilter(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean apply(Request<?> request) {
        return true;
    }
}
