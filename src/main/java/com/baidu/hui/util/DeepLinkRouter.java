/*
 * Tries each handler in order: RouterActivity gets first claim on every URL, then the login link,
 * then any http or https link. Other URLs are ignored. notifyLoginStatus reports the login state
 * back by calling the page's appLoginCallback function.
 */
package com.baidu.hui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.hui.activity.LoginActivity;
import com.baidu.hui.activity.RouterActivity;
import com.baidu.hui.activity.WebActivity;

/**
 * Where the links of a detail page's H5 body go: baiduhui:// pages through RouterActivity, the
 * login link to LoginActivity (request 1001), and web links to WebActivity.
 */
public class DeepLinkRouter {

    /**
     * showTucao also hands targetId to WebActivity, so its report entry can name the item.
     */
    public static void handleSchemeUrl(WebView webView, String url, long targetId, int targetType,
            boolean showTucao) {
        Context context = webView.getContext();
        // A true result ends dispatch here; false falls through to the checks below.
        if (RouterActivity.route(context, url)) {
            return;
        }
        if (url.startsWith("baiduhui://login")) {
            // The cast requires the WebView's context to be an Activity. If the user is already
            // logged in, the page is told right away instead of opening login.
            if (!AccountSdk.getCurrentUser().isLogin2()) {
                ((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class), 1001);
            } else {
                notifyLoginStatus(webView);
            }
        } else if (url.toLowerCase().startsWith("http")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("h5url", url);
            intent.putExtra("isShowTucao", showTucao);
            if (showTucao) {
                intent.putExtra("h5id", targetId);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Passes the bduss to the page, or null when nobody is logged in.
     */
    public static void notifyLoginStatus(WebView webView) {
        if (AccountSdk.getCurrentUser().isLogin2()) {
            webView.loadUrl("javascript:appLoginCallback('" + AccountSdk.getCurrentUser().getBduss() + "')");
        } else {
            webView.loadUrl("javascript:appLoginCallback(null)");
        }
    }
}
