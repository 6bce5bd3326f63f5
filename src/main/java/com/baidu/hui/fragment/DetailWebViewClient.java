/*
 * Hooks ItemDetailFragment's web view. Network images are unblocked once a page finishes loading.
 * Every link navigation is handed to DeepLinkRouter with this item's id instead of loading in the
 * view. Each resource request passes through the fragment's statistics interceptor, and a load
 * error posts the fragment's autoRefresh runnable.
 */
package com.baidu.hui.fragment;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.hui.TargetType;
import com.baidu.hui.util.DeepLinkRouter;

class DetailWebViewClient extends WebViewClient {

    final ItemDetailFragment fragment;

    DetailWebViewClient(ItemDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.webSettings.setBlockNetworkImage(false);
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DeepLinkRouter.handleSchemeUrl(view, url, fragment.itemId, TargetType.YOUHUI.getValue(), true);

        // Returning true stops the WebView from loading the URL itself.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Under the WebViewClient contract, a null return from intercept lets the WebView fetch
        // the resource normally.
        return fragment.statistics.intercept(url, fragment.pageUrl, fragment.updateTime);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.post(fragment.autoRefresh);
    }
}
