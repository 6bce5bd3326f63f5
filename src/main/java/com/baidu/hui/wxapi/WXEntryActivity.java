/*
 * Activity that runs WeChat sign-in inside the account SDK's SapiWebView. It proceeds only when
 * started with the boolean extra "extra_load_weixin" and closes at once otherwise. On successful
 * authorization it asks the current user to load its profile with no listener. On failure it
 * toasts the SDK's message, and it finishes when the web view reports it is done.
 */
package com.baidu.hui.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.hui.R;
import com.baidu.hui.data.UserInfoListener;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.sapi2.utils.enums.SocialType;

/**
 * 微信登录入口: 在帐号SDK的微信登录页登录, 成功后取用户信息; 登录页结束时关闭
 */
public class WXEntryActivity extends Activity implements SapiWebView.OnFinishCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish() means no layout or web view is set up for an intent
        // without the extra.
        if (!getIntent().getBooleanExtra("extra_load_weixin", false)) {
            finish();
            return;
        }
        setContentView(R.layout.layout_sapi_webview);
        SapiWebView webView = (SapiWebView) findViewById(R.id.sapi_webview);
        AccountSdk.setupWebView(this, webView);
        webView.setOnFinishCallback(this);
        webView.setAuthorizationListener(new AuthorizationListener() {
            @Override
            public void onSuccess() {
                AccountSdk.getCurrentUser().loadUserInfo((UserInfoListener) null);
            }

            @Override
            public void onFailed(int resultCode, String resultMsg) {
                AppUtil.getHandler().showToast(resultMsg);
            }
        });
        webView.loadSocialLogin(SocialType.WEIXIN, true);
    }

    @Override
    public void onFinish() {
        finish();
    }
}
