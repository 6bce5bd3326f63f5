/*
 * Reports WebView load failures to the announcement detail activity, whatever the error code or
 * failing URL.
 */
package com.baidu.hui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.hui.R;

/**
 * A page that fails to load is covered by the error view, whose retry loads it again.
 */
class DetailWebViewClient extends WebViewClient {

    final AnnouncementDetailWebViewActivity activity;

    DetailWebViewClient(AnnouncementDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The framework's own handling runs first; only then does the activity cover the page with
        // its error view.
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.showLoading(R.id.common_imageview_back);
    }
}
