package com.baidu.hui.fragment;

import android.view.View;

/**
 * Runs when loading takes too long. It stops the height polling and the WebView and shows the
 * reload view.
 */
class ItemLoadTimeoutRunnable implements Runnable {
    final ItemDetailFragment fragment;

    ItemLoadTimeoutRunnable(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.removeMessages(1005);
        fragment.reloadView.setVisibility(View.VISIBLE);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.webView.setVisibility(View.GONE);
        fragment.webView.stopLoading();

        // Each run replaces the reload view's click listener.
        fragment.reloadView.setOnClickListener(new ItemRetryClickListener(this));
        fragment.showBackButton();
    }
}
