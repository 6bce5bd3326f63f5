/*
 * Login screen built on SapiWebView. onCreate sets the layout, caches the app and toast helper,
 * and calls initWebView, which configures the web view, attaches the back, authorization and
 * social-login handlers and loads the login page. Results from sub-activities go to the web view
 * first. For request 10001, result 1001 is then reported as a success and result 1002 as a failure
 * with the code and message from the extras. finishWithResult closes the screen with a success
 * flag for the caller.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.data.UserInfoListener;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.shell.listener.AuthorizationListener;

/**
 * 用户登陆界面
 * 
 */
public class LoginActivity extends BaseActivity {
    
    Handler handler = new Handler();
    SapiWebView webView;
	ToastHelper accountManager;
	private App app;
	UserInfoListener loginCallback = new LoginStateCallback(this);
	
	/**
	 * The result code is always RESULT_OK, even on failure, so the caller must read the boolean
	 * "success" extra.
	 */
	final void finishWithResult(boolean success) {
		Intent intent = new Intent();
		intent.putExtra("success", success);
		setResult(RESULT_OK, intent);
		finish();
	}

	/* 第一步：实例化SapiWebView */
	protected void initWebView() {
		webView = (SapiWebView) findViewById(R.id.sapi_webview);
		/* 第二步：加载登录页 */
		AccountSdk.setupWebView(this, webView);
		webView.setOnBackCallback(new LoginBackCallback(this));
        webView.setAuthorizationListener(authorizationListener);
		webView.setSocialLoginHandler(new SocialLoginHandler(this));
		webView.loadLogin();
		findViewById(R.id.login_back_button).setOnClickListener(new LoginBackClickListener(this));
	}
	
	/**
	 * Although it is declared after initWebView, this field is initialized during construction, so
	 * it is set before initWebView and onActivityResult use it.
	 */
	private AuthorizationListener authorizationListener = new LoginAuthorizationListener(this);
    
    @Override
    protected boolean shouldEnableSwipeBack() {
        return true;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web view receives every result before the request-code checks below.
        webView.onAuthorizedResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (resultCode == 1001) {
                authorizationListener.onSuccess();
            }
            if (resultCode == 1002) {
                // The code defaults to -100 when the extra is absent, and the message may be null.
                int code = data.getIntExtra("result_code", -100);
                String msg = data.getStringExtra("result_msg");
                authorizationListener.onFailed(code, msg);
            }
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sapi_webview);
		app = (App) getApplication();
		accountManager = AppUtil.getHandler();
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
