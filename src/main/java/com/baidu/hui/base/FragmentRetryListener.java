/*
 * Forwards each retry callback to the held fragment's onRetry(), which is a no-op unless a
 * subclass overrides it.
 */
package com.baidu.hui.base;

import com.baidu.hui.customview.RetryListener;

class FragmentRetryListener implements RetryListener {
    final BaseFragment fragment;
    FragmentRetryListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRetry() {
        fragment.onRetry();
    }
}
