/*
 * Runs a third-party account login in a web view for the social type passed in the intent.
 * onCreate reads that type and closes at once when it is missing. Otherwise initWebView sets up
 * the web view through AccountSdk, attaches the back, finish and authorization callbacks, and then
 * loads the login page.
 */
package com.baidu.hui.activity;

import android.os.Bundle;

import com.baidu.hui.R;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.StatUtils;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.enums.SocialType;

public class SocialLoginActivity extends BaseActivity {
    private SocialType socialType;

    protected void initWebView() {
        SapiWebView sapiWebView = (SapiWebView) findViewById(R.id.sapi_webview);

        AccountSdk.setupWebView(this, sapiWebView);

        // All three callbacks are attached before the login page is requested.
        sapiWebView.setOnBackCallback(new SocialLoginBackListener(this, sapiWebView));
        sapiWebView.setOnFinishCallback(new SocialLoginFinishListener(this));
        sapiWebView.setAuthorizationListener(new SocialLoginAuthListener(this));

        // Needs socialType set by onCreate.
        sapiWebView.loadSocialLogin(socialType, true);
    }

    @Override
    protected boolean shouldEnableSwipeBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_webview);
        //获取第三方登录类型
        socialType = (SocialType) getIntent().getSerializableExtra("social_type");

        if (socialType == null) {
            finish();
            // Returning here keeps initWebView from running with a null type.
            return;
        }
        initWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatUtils.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatUtils.onActivityResume(this);
    }
}
