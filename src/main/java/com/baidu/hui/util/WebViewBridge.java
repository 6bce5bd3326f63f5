/*
 * Exposes one method to page JavaScript. setOnWebView registers a new bridge under the name
 * "baiduhui", and the page's calls to setPageUrl are passed unchanged to the WebViewCallback given
 * at registration.
 */
package com.baidu.hui.util;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The JavaScript object "baiduhui" of a detail page's WebView. It passes what the page sets on to
 * the page's WebViewCallback.
 */
public class WebViewBridge {
    private final WebViewCallback callback;

    private WebViewBridge(WebViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Must run before loadUrl, so the object is there for the first page.
     */
    public static void setOnWebView(WebView webView, WebViewCallback callback) {
        webView.addJavascriptInterface(new WebViewBridge(callback), "baiduhui");
    }

    /**
     * The annotation makes the method callable from the page; these calls run on the WebView's
     * JavaScript thread, not the main thread.
     */
    @JavascriptInterface
    public void setPageUrl(String pageUrl) {
        callback.setPageUrl(pageUrl);
    }
}
