/*
 * Passes a login token into the web page by calling its appLoginCallback JavaScript function, with
 * the token inside single quotes.
 */
package com.baidu.hui.activity;

class LoginCallbackRunnable implements Runnable {

    final WebActivityClient client;
    final String token;

    LoginCallbackRunnable(WebActivityClient client, String token){
        this.client = client;
        this.token = token;
    }

    @Override
    public void run() {
        // WebActivityClient posts this through runOnUiThread because WebView calls must run on the
        // UI thread.
        client.activity.webView.loadUrl("javascript:appLoginCallback('" + token + "')");
    }
}
