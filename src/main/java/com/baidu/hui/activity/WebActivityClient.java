package com.baidu.hui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.hui.R;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.ServerConfig;

class WebActivityClient extends WebViewClient {

    final WebActivity activity;

    WebActivityClient(WebActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // A failed load shows the loading view in the title area.
        activity.showLoading(R.id.common_rl_title);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 一秒内再次加载同一地址时直接返回
        if (url.equals(activity.h5Url) && System.currentTimeMillis() - activity.sessionId < 1000) {
            // Example: a URL loaded at 5000 ms and requested again at 5600 ms is 600 ms apart,
            // under 1000, so the activity goes back instead of reloading.
            activity.onBackPressed();
        } else if (!RouterActivity.route(activity.hostActivity, url)) {
            if (url.startsWith("baiduhui://share")) {
                Intent intent = new Intent(activity.hostActivity, ShareActivity.class);
                Bundle bundle = new Bundle();

                Uri uri = Uri.parse(url);
                // Only these four keys are copied and others are ignored; a repeated key yields
                // its first value, as getQueryParameter returns the first.
                for (String name : uri.getQueryParameterNames()) {
                    if ("title".equals(name)) {
                        bundle.putString("title", uri.getQueryParameter(name));
                    } else if ("content".equals(name)) {
                        bundle.putString("content", uri.getQueryParameter(name));
                    } else if ("imageUrl".equals(name)) {
                        bundle.putString("imageUrl", uri.getQueryParameter(name));
                    } else if ("shareLink".equals(name)) {
                        bundle.putString("shareLink", uri.getQueryParameter(name));
                    }
                }
                intent.putExtras(bundle);
                activity.startActivity(intent);
                AppUtil.setActivityHandler(activity.jsBridge);
            } else if (url.startsWith("baiduhui://login") && isAppPage(view.getUrl())) {
                // Only the app's own pages may sign in, as the token is handed to the page's script.
                if (!AccountSdk.getCurrentUser().isLogin2()) {
                    Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                    // Request code 10001 identifies this login when its result returns to the
                    // activity.
                    activity.startActivityForResult(intent, 10001);
                } else {
                    final String token = AccountSdk.getCurrentUser().getBduss();
                    // LoginCallbackRunnable gets the token and runs on the UI thread.
                    activity.runOnUiThread(new LoginCallbackRunnable(this, token));
                }
            } else if (url.toLowerCase().startsWith("http")) {
                // Recorded before loading so the one-second check above can catch a quick repeat.
                activity.h5Url = url;
                activity.sessionId = System.currentTimeMillis();
                view.loadUrl(url);
            }
        }
        // Returning true stops the WebView from loading any URL itself, so a URL matching no
        // branch is dropped.
        return true;
    }

    /**
     * A page of the server that ServerConfig.baseUrl names, with the same scheme, host and port.
     */
    private static boolean isAppPage(String pageUrl) {
        Uri page = Uri.parse(pageUrl);
        Uri server = Uri.parse(ServerConfig.baseUrl);
        return server.getScheme().equals(page.getScheme()) && server.getAuthority().equals(page.getAuthority());
    }
}
