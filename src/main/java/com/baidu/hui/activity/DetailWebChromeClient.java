/*
 * Forwards each WebView loading progress value, from 0 to 100, to the detail page's progress view
 * as it changes.
 */
package com.baidu.hui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailWebChromeClient extends WebChromeClient {

    final AnnouncementDetailWebViewActivity activity;

    DetailWebChromeClient(AnnouncementDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressView.setProgress(newProgress);
    }
}
