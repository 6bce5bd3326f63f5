/*
 * Handles clicks on the reload button by forwarding to the NetworkErrorView's retry listener, and
 * does nothing when none is set.
 */
package com.baidu.hui.customview;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NetworkErrorView owner;

    RetryClickListener(NetworkErrorView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.retryListener != null) {
            owner.retryListener.onRetry();
        }
    }
}
