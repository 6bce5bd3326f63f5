/*
 * Shows one announcement page in a WebView with JavaScript enabled and a progress view.
 * createIntent puts the page address under "url", and loadPage reads it back from the intent and
 * loads it. onRetry reloads the stored address with a different page client. onDestroy detaches
 * and destroys the WebView and removes delayedTask from the handler.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.hui.R;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.customview.TransLationView;
import com.baidu.hui.customview.WebProgressView;
import com.baidu.hui.util.StatUtils;

public class AnnouncementDetailWebViewActivity extends BaseActivity {

    private WebView webView;
    private TransLationView backButton;
    WebProgressView progressView;
    Handler handler = new Handler();
    Runnable delayedTask = new DetailFinishRunnable(this);
    String url;
    View.OnClickListener backClickListener = new DetailBackClickListener(this);

    /**
     * The "url" key written here is the one loadPage reads, so callers should start this screen
     * through this method.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, AnnouncementDetailWebViewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * Expects intent extras that hold "url". The address is kept in the field so onRetry can
     * reload it, and the page and chrome clients here replace the plain ones set in onCreate.
     */
    private void loadPage() {
        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");
        webView.loadUrl(url);
        webView.setWebViewClient(new DetailWebViewClient(this));
        webView.setWebChromeClient(new DetailWebChromeClient(this));
    }

    /**
     * Reloads the address saved by loadPage, so it depends on loadPage having run in onCreate.
     */
    @Override
    protected void onRetry() {
        webView.loadUrl(url);
        webView.setWebViewClient(new DetailWebPageClient(this));
        dismissLoading();
    }

    @Override
    protected boolean shouldEnableSwipeBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_detail_webview);
        backButton = (TransLationView) findViewById(R.id.common_imageview_back);
        backButton.setOnClickListener(backClickListener);
        progressView = (WebProgressView) findViewById(R.id.announcement_detail_progress_view);
        webView = (WebView) findViewById(R.id.purchase_webview);
        WebSettings settings = webView.getSettings();

        // Enable JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // This plain chrome client is replaced by DetailWebChromeClient when loadPage runs right
        // after.
        WebChromeClient client = new WebChromeClient();
        webView.setWebChromeClient(client);
        loadPage();
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy. The handler callback is cleared
        // so delayedTask cannot touch the destroyed view.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null)
            parent.removeView(webView);
        webView.destroy();
        handler.removeCallbacks(delayedTask);
        super.onDestroy();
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
