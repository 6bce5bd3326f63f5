/*
 * Click listener that posts a HideAndReloadTask to the web view. Hiding the overlay and reloading
 * therefore run later from the view's message queue, not inside the click.
 */
package com.baidu.hui.util;

import android.view.View;

import com.baidu.sapi2.SapiWebView;

final class ReloadClickListener implements View.OnClickListener {
    final SapiWebView webView;
    final View overlayView;

    ReloadClickListener(SapiWebView webView, View overlayView) {
        this.webView = webView;
        this.overlayView = overlayView;
    }

    @Override
    public void onClick(View v) {
        webView.post(new HideAndReloadTask(this));
    }
}
