/*
 * Hooks into the discover detail web view's loading. Network images are unblocked once the page
 * finishes, and a load error posts the fragment's timeout task. Resource requests are routed
 * through the fragment's load tracker, and every link navigation goes to the deep link router
 * instead of the web view.
 */
package com.baidu.hui.fragment;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.hui.TargetType;
import com.baidu.hui.activity.RouterActivity;
import com.baidu.hui.util.DeepLinkRouter;

/**
 * WebView解析网页内容
 */
class DiscoverDetailWebViewClient extends WebViewClient {

    final DiscoverDetailFragment fragment;

    DiscoverDetailWebViewClient(DiscoverDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        //等页面完成后打开图片的自动加载
        fragment.webSettings.setBlockNetworkImage(false);
        super.onPageFinished(view, url);
    }

    /**
     * Posts the same runnable the timeout path uses, so an error and a timeout end in the same
     * error state, on the view's thread.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        //网页加载失败则直接显示错误提示
        view.post(fragment.timeoutRunnable);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        //网页加载过程中拦截资源请求
        return fragment.loadTracker.intercept(url, fragment.pendingUrl, fragment.updateTime);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //Scheme URL跳转
        String targetUrl = url.toLowerCase().startsWith("baiduhui://") ? url + "&refer="
                + RouterActivity.discoverDetailRefer : url;
        DeepLinkRouter.handleSchemeUrl(fragment.webView, targetUrl, fragment.discoverId,
                TargetType.DISCOVER.getValue(), false);
        // Returning true stops the web view from loading any URL itself, plain http links
        // included.
        return true;
    }
}
