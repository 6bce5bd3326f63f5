/*
 * Translates a share result string into a numeric code and passes it to the page's shareCallback
 * JavaScript function.
 */
package com.baidu.hui.activity;

class WebShareCallback implements ShareResultCallback{

    final WebActivity activity;

    WebShareCallback(WebActivity activity){
        this.activity = activity;
    }

    /**
     * A string that matches no branch calls nothing. For example, the "101" fallback from
     * ShareCreditListener matches none of the strings checked here.
     */
    @Override
    public void onShareResult(String result) {
        // 分享信息回调到HTML5页面
        if (result.equals("weixin")) {
            // 分享到微信
            activity.webView.loadUrl("javascript:shareCallback(101);");

        } else if (result.equals("qqdenglu")) {
            // 分享到QQ登录
            activity.webView.loadUrl("javascript:shareCallback(201);");

        } else if (result.equals("qqfriend")) {
            // 分享到QQ好友
            activity.webView.loadUrl("javascript:shareCallback(202);");

        } else if (result.equals("sinaweibo")) {
            // 分享到新浪微博
            activity.webView.loadUrl("javascript:shareCallback(301);");

        } else if (result.equals("-1")) {
            // 分享失败
            activity.webView.loadUrl("javascript:shareCallback(-1);");

        }
    }
}
