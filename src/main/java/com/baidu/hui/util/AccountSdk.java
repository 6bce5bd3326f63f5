/*
 * Static entry point for the account SDK. One of the two init methods picks the server
 * environment, setupWebView prepares the login page's offline view, and one UserSession instance
 * is shared by the whole app.
 */
package com.baidu.hui.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.hui.R;
import com.baidu.hui.data.UserSession;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;

/**
 * 百度帐号SDK的入口: 按服务器环境初始化SDK, 设置登录页, 持有当前用户
 */
public class AccountSdk {

    /**
     * Final and created only once, so any reference a caller holds always points to the current
     * session.
     */
    private static final UserSession currentUser = new UserSession();

    public static UserSession getCurrentUser() {
        return currentUser;
    }

    /**
     * 线上环境的帐号
     */
    public static void initSdk(Context context) {
        SapiAccountManager.getInstance().init(context, "online");
    }

    /**
     * 测试(RD)环境的帐号
     */
    public static void initSdkRd(Context context) {
        SapiAccountManager.getInstance().init(context, "rd");
    }

    /**
     * 登录页无网络时盖上网络错误页, 点击重新加载后隐藏
     */
    public static void setupWebView(Activity activity, SapiWebView webView) {
        // The inflater is given a throwaway FrameLayout with attachToRoot true, so the returned
        // view is that FrameLayout wrapping the layout. ReloadClickListener receives both the web
        // view and this wrapper.
        View errorView = LayoutInflater.from(activity).inflate(R.layout.view_network_error,
                new FrameLayout(activity), true);
        errorView.findViewById(R.id.reload).setOnClickListener(new ReloadClickListener(webView, errorView));
        webView.setNoNetworkView(errorView);
    }
}
