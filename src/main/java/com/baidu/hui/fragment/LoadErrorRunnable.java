/*
 * Switches the detail page to its error state: it hides and stops the web view, shows the reload
 * view and installs a retry listener bound to this runnable.
 */
package com.baidu.hui.fragment;

import android.view.View;

class LoadErrorRunnable implements Runnable {
        final DiscoverDetailFragment fragment;

        LoadErrorRunnable(DiscoverDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Pending handler messages with what 1005 are removed before the error views are
            // shown.
            fragment.handler.removeMessages(1005);
            fragment.reloadView.setVisibility(View.VISIBLE);
            fragment.loadingView.setVisibility(View.GONE);
            fragment.webView.setVisibility(View.GONE);
            fragment.webView.stopLoading();
            // Each run replaces the reload view's previous click listener.
            fragment.reloadView.setOnClickListener(new RetryClickListener(this));
            fragment.showBackMain();
        }
    }
