/*
 * Puts the experience detail page into its network error state. It stops the height polling
 * (message 1005), hides the loading view and the web view and stops loading. It then shows the
 * reload view with a retry listener, and shows the main back view.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.R;

class ExpDetailNetworkErrorTask implements Runnable {

    final ExpDetailFragment fragment;

    ExpDetailNetworkErrorTask(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.removeMessages(1005);
        // The reload view is looked up again and stored on the fragment, because the retry
        // listener reads it from there.
        fragment.reloadView = fragment.findView(R.id.detail_webview_reload);
        fragment.reloadView.setVisibility(View.VISIBLE);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.webView.setVisibility(View.GONE);
        fragment.webView.stopLoading();
        fragment.reloadView.setOnClickListener(new ExpDetailRetryClickListener(this));
        fragment.showMainBackView();
    }
}
