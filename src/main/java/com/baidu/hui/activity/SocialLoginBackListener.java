/*
 * Handles Back in the login web view: it goes back in the page history when possible, and
 * otherwise closes the login screen.
 */
package com.baidu.hui.activity;

import com.baidu.sapi2.SapiWebView;

class SocialLoginBackListener implements SapiWebView.OnBackCallback {

    final SocialLoginActivity activity;
    final SapiWebView webView;

    SocialLoginBackListener(SocialLoginActivity activity, SapiWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }
}
