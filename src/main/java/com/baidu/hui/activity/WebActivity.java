/*
 * Shows a web page in a WebView under a custom title bar. onCreate wires the back and forward
 * buttons, builds the popup menu and turns on JavaScript, DOM storage, file access and the app
 * cache. It also appends a marker to the user agent and attaches a progress chrome client; only
 * then does loadInitialPage read h5url and h5title from the intent. The more button opens the
 * popup with a spring scale animation, and login results arrive in onActivityResult and go to the
 * page's appLoginCallback. Back walks the WebView history before it leaves the screen.
 */
package com.baidu.hui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.customview.WebProgressView;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.StatUtils;

/**
 * H5页面的基础展示
 */
public class WebActivity extends BaseActivity {
    TextView titleView;
    private ImageView backButton;
    View backFrame;
    private ImageView lastButton;
    WebView webView;
    PopupWindow popupWindow;
    private ImageView moreButton;
    private App app;
    Activity hostActivity;
    String h5Title;
    String h5Url;
    /**
     * Read from the h5id extra; -1 when it is absent, and any other value makes the tucao menu
     * item visible.
     */
    long h5Id;
    long sessionId;

    private android.view.View.OnClickListener backClickListener = new WebBackClickListener(this);

    private android.view.View.OnClickListener lastClickListener = new WebForwardClickListener(this);

    ShareResultCallback jsBridge = new WebShareCallback(this);
    private View menuTucaoView;
    private View menuOpenView;
    private View menuRefreshView;

    /**
     * Builds a fresh spring on every call, running from 0 to 1 with Origami tension 120 and
     * friction 10, and feeds its updates to WebScaleAnimatorListener for the menu view. The popup
     * drops below targetView, moved down by web_Activity_pop_menu_y_off. It is then made focusable
     * and outside-touchable, and update() applies those changes to the window that is already
     * showing.
     */
    void showMenu(View targetView) {
        View menuView = popupWindow.getContentView().findViewById(R.id.menu_view);
        com.facebook.rebound.Spring builder = com.facebook.rebound.SpringSystem.create().createSpring();
        builder.setCurrentValue(0.000D);
        builder.setSpringConfig(com.facebook.rebound.SpringConfig.fromOrigamiTensionAndFriction(120D, 10D));
        builder.addListener(new WebScaleAnimatorListener(this, menuView));
        builder.setEndValue(1.000D);
        int offsetY = getResources().getDimensionPixelOffset(R.dimen.web_Activity_pop_menu_y_off);
        popupWindow.showAsDropDown(targetView, 0, offsetY);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * Must run after setContentView, since it looks up the more button in the activity layout; it
     * also stores h5id for the tucao check below.
     */
    private void initPopupMenu() {
        // 初始化popwindow弹框
        h5Id = this.getIntent().getLongExtra("h5id", -1L);
        View view = LayoutInflater.from(this).inflate(R.layout.view_web_pop, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent background
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Animation
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        menuTucaoView = view.findViewById(R.id.menu_item_tucao);
        menuOpenView = view.findViewById(R.id.menu_item_open);
        menuRefreshView = view.findViewById(R.id.menu_item_refresh);

        // The tucao entry shows if the caller asked for it or passed any h5id. For example, with
        // neither extra present the check is false and -1, so the entry is hidden.
        if (getIntent().getBooleanExtra("isShowTucao", false) || h5Id != -1) {
            menuTucaoView.setVisibility(View.VISIBLE);
        } else {
            menuTucaoView.setVisibility(View.GONE);
        }
        // bind popup click event
        menuTucaoView.setOnClickListener(new WebTeaseClickListener(this));
        menuOpenView.setOnClickListener(new WebActivityOpenInBrowserListener(this));
        menuRefreshView.setOnClickListener(new WebActivityRefreshListener(this));
        moreButton = (ImageView) findViewById(R.id.common_imageview_more);
        moreButton.setOnClickListener(new WebActivityClickListener(this));
    }

    private WebViewClient webViewClient = new WebActivityClient(this);

    @Override
    protected void onRetry() {
        // Reloads the URL read at start, then hides the loading view.
        webView.loadUrl(h5Url);
        dismissLoading();
    }


    @Override
    protected boolean shouldEnableSwipeBack() {
        return true;
    }

    private void loadInitialPage() {
        // 设置H5的标题栏(外层)
        h5Url = this.getIntent().getStringExtra("h5url");
        h5Title = this.getIntent().getStringExtra("h5title");
        titleView.setText(h5Title);
        // The WebViewClient is set before loadUrl so it handles the very first navigation;
        // titleView and webView must already be looked up in onCreate.
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(h5Url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 10001 is handled. The page's appLoginCallback then
        // receives the current BDUSS when the user is logged in, or null otherwise.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 10001:
                        if (AccountSdk.getCurrentUser().isLogin2()) {
                            String bduss = AccountSdk.getCurrentUser().getBduss();
                            // The BDUSS is placed between single quotes as a JavaScript string
                            // literal.
                            webView.loadUrl("javascript:appLoginCallback('" + bduss + "')");
                        } else {
                            webView.loadUrl("javascript:appLoginCallback(null)");
                        }

                        break;
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only when no history
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        hostActivity = this;
        app = (App) getApplication();
        titleView = (TextView) findViewById(R.id.webview_title);
        backButton = (ImageView) findViewById(R.id.common_imageview_back);
        backFrame = findViewById(R.id.common_ripple_frame_back);
        lastButton = (ImageView) findViewById(R.id.common_imageview_last);
        backButton.setOnClickListener(backClickListener);
        lastButton.setOnClickListener(lastClickListener);
        webView = (WebView) findViewById(R.id.purchase_webview);
        // initPopupMenu relies on the content view set above for the more button.
        initPopupMenu();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        // The marker is appended straight onto the WebView's default user agent, with no
        // separator.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "baiduhui");
        // App cache files are kept in the application's cache directory.
        webSettings.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        WebProgressView mProgressView = (WebProgressView) findViewById(R.id.purchase_progress_view);
        webView.setWebChromeClient(new WebProgressChromeClient(this, mProgressView));
        // The page loads last, once all settings and clients are in place.
        loadInitialPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is taken out of its parent before destroy(), so it is no longer in the view
        // tree when it is torn down.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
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
