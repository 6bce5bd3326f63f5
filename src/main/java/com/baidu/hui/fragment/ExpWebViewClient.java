package com.baidu.hui.fragment;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.hui.TargetType;
import com.baidu.hui.util.DeepLinkRouter;

class ExpWebViewClient extends WebViewClient {
    final ExpDetailFragment fragment;

    ExpWebViewClient(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.webSettings.setBlockNetworkImage(false);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.post(fragment.reloadTask);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return fragment.webCacheInterceptor.intercept(url, fragment.category, fragment.updateTime);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DeepLinkRouter.handleSchemeUrl(fragment.webView, url, fragment.expId, TargetType.SHAIDAN.getValue(), false);
        // Returning true stops the WebView from loading any clicked URL itself; only the router
        // acts on it.
        return true;
    }
}
