/*
 * Feeds page load progress into the progress bar, toggles the back frame when loading completes,
 * and fills the title bar from the page title.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.hui.customview.WebProgressView;

class WebProgressChromeClient extends WebChromeClient {

    final WebActivity activity;
    final WebProgressView progressView;

    WebProgressChromeClient(WebActivity activity, WebProgressView progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100, the back frame is shown only if the web view has history to return to. A null
        // web view hides it.
        if (100 == newProgress) {
            if (activity.webView != null && activity.webView.canGoBack()) {
                activity.backFrame.setVisibility(View.VISIBLE);
            } else {
                activity.backFrame.setVisibility(View.GONE);
            }
        }
        progressView.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Only the first title received is kept, so later pages do not replace it while h5Title is
        // non-null.
        if (activity.h5Title == null) {
            activity.h5Title = title;
            activity.titleView.setText(activity.h5Title);
        }
    }
}
