/*
 * Forwards each retry callback to the held BaseActivity's onRetry(), which does nothing unless a
 * subclass overrides it.
 */
package com.baidu.hui.base;

import com.baidu.hui.customview.RetryListener;

class ActivityRetryListener implements RetryListener {
    final BaseActivity activity;
    ActivityRetryListener(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRetry() {
        activity.onRetry();
    }
}
