/*
 * WebViewClient for the promotion detail page. It lifts the network-image block when a page
 * finishes and treats a load error like a timeout by posting the fragment's timeoutRunnable. It
 * lets statsCollector answer each resource request and sends every link tap through DeepLinkRouter
 * instead of letting the WebView navigate.
 */
package com.baidu.hui.fragment;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.hui.TargetType;
import com.baidu.hui.util.DeepLinkRouter;
import com.baidu.hui.util.StatUtils;

class PromotionDetailWebClient
extends WebViewClient {
    final PromotionDetailFragment fragment;

    PromotionDetailWebClient(PromotionDetailFragment promotionDetailFragment) {
        this.fragment = promotionDetailFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        this.fragment.webSettings.setBlockNetworkImage(false);
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        webView.post(this.fragment.timeoutRunnable);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // When intercept returns null, the WebView fetches the resource itself, as WebViewClient
        // defines.
        return this.fragment.statsCollector.intercept(url, this.fragment.infoText, this.fragment.updateTime);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The item's id is logged only for links starting with http, in any case, and only when
        // promotionItem is loaded; other schemes are routed without the event.
        if (url.toLowerCase().startsWith("http") && this.fragment.promotionItem != null) {
            StatUtils.onEventLabel(this.fragment.activity, "ubi-7", String.valueOf(this.fragment.promotionItem.getId()));
        }
        DeepLinkRouter.handleSchemeUrl(this.fragment.webView, url, this.fragment.promotionId, TargetType.PROMOTION.getValue(), true);
        // Returning true stops the WebView from loading the URL itself in every case.
        return true;
    }
}
