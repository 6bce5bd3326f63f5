/*
 * Static helpers for detail pages' WebViews: showing a toast, clearing a view for reuse and
 * tearing one down.
 */
package com.baidu.hui.util;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Small jobs on the detail pages' web views.
 */
public class WebViewHelper {

    public static void showToast(WebView webView, int resId) {
        AppUtil.getHandler().showToast(resId);
    }

    /**
     * Stops the page and leaves the view blank, so it can show another detail.
     */
    public static void clearWebView(WebView webView) {
        webView.stopLoading();
        // about:blank replaces the shown page, and clearing history afterwards keeps back
        // navigation from returning to the old detail.
        webView.loadUrl("about:blank");
        webView.clearHistory();
    }

    public static void destroyWebView(WebView webView) {
        // Detaching from the parent before destroy() keeps a destroyed WebView out of the layout.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
    }
}
