/*
 * Shows a full-screen dialog with a title bar and a WebView that loads an OAuth 2.0 authorization
 * page, and turns the pages it reaches into listener callbacks. The constructor builds the title
 * bar and then the WebView into one vertical layout, and onCreate starts loading the given URL.
 * Each navigation goes through processUrl. On Honeycomb and later it is called from
 * shouldOverrideUrlLoading; on older versions it is called from onPageFinished. processUrl closes
 * the dialog on a redirect or error URL, stores token fields in private SharedPreferences for the
 * token flow, and reports onComplete or onError. A delayed task posted at each page start calls
 * the timeout listener when the first page has not reached full progress, using a progress value
 * kept in a static field.
 */
package com.baidu.cloudsdk.restapi.oauth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.Build;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.common.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度开放平台认证的WebDialog，负责弹出OAuth2.0认证界面.
 */
public class OAuthDialog extends Dialog {

    /** LOG_TAG. */
    final static String TAG = OAuthDialog.class.getSimpleName();

    /** 标题栏高度,单位像素. */
    private static final int TITLEBAR_HEIGHT = 88;

    /** 标题字体大小,单位像素. */
    private static final int TITLEBAR_TEXT_SIZE = 30;

    /** 取消按钮宽度,单位像素. */
    private static final int CANCEL_BUTTON_DP_WIDTH = 118;

    /** 键值文件. */
    private static final String PREFERENCES_FILE = "com.baidu.cloudsdk.restapi.oauth";

    /** 页面打开超时默认时间. */
    static int mTimeOutSecond = 5 * 1000;

    /** 加载进度. */
    static int PAGE_LOAD_PROGRESS = 0;

    /** 加载进度对话框. */
    ProgressDialog mSpinner;

    /** 加载显示Url的WebView. */
    WebView mWebView;

    /** 界面Url. */
    String mUrl;

    /** 操作回调对象. */
    IBaiduListener mListener;

    /** 过时事件处理对象. */
    OAuthDialogTimeoutListener mTimeOutListener;

    /** 重定向Url. */
    private String mRedirectUrl;

    /** response_type. */
    private String mResponseType;

    /** main布局, 负责放置标题和WebView. */
    private LinearLayout mMainLayout;

    /** 安全标识,防止csrf攻击. */
    private String mState;

    /** 用于存储登录数据. */
    private SharedPreferences mSp;

    /** handler. */
    Handler mHandler = new Handler();

    /**
     * 构造函数
     * @param context 当前Activity
     * @param responseType response_type,token or code
     * @param redirect_url 登陆之后的回调地址
     * @param url OAuth认证的Url
     * @param listener 操作回调，登陆初始化结果会从这里返回
     */
    public OAuthDialog(final Context context, final String responseType, final String redirect_url,
            final String url, String state, final OAuthDialogTimeoutListener timeoutlistener,
            final IBaiduListener listener) {
        // Theme_NoTitleBar gives a window without the system title, so the custom title bar built
        // below is the only header.
        super(context, android.R.style.Theme_NoTitleBar);

        mUrl = url;
        mListener = listener;
        mState = state;
        mResponseType = responseType;
        mRedirectUrl = redirect_url;
        mTimeOutListener = timeoutlistener;

        // The spinner is itself a dialog, so it is built on the dialog's context rather than the
        // application context used for the plain views.
        mSpinner = new ProgressDialog(getContext());
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("努力加载中……");

        // Vertical layout, so children stack in the order they are added.
        mMainLayout = new LinearLayout(getContext().getApplicationContext());
        mMainLayout.setOrientation(LinearLayout.VERTICAL);
        mMainLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // Order matters: the title bar is added first so it sits above the WebView, and both
        // methods add to mMainLayout, which must already exist.
        setupTitleBar();
        setUpWebView();
        setContentView(mMainLayout);

        // Read and written only by the token branch of processUrl, which stores the returned
        // credential fields here.
        mSp = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * 换算720px成实际像素.
     * @param px px
     * @return px
     */
    private int fix720px(int px) {
        // Scales a size given for a 720-pixel-wide design to this screen: in portrait by the
        // width, otherwise by the height.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        // 非竖屏
        if (getContext().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_PORTRAIT) {
            int heightPixels = metrics.heightPixels;
            return  (int) (0.5f + (heightPixels * px) / 720f);
        } else {
            int widthPixels = metrics.widthPixels;
            // Adding 0.5 before the int cast rounds to nearest, e.g. width 1080 and px 88 give 0.5
            // + 95040 / 720 = 132.5, cast to 132.
            return  (int) (0.5f + (widthPixels * px) / 720f);
        }

    }

    /**
     * webview点击事件处理.
     * @param url 点击的链接
     */
    final boolean processUrl(String url) {
        // True means the URL was consumed here. Callers return it from shouldOverrideUrlLoading,
        // so true keeps the WebView from loading it. It is cleared only for URLs left to the
        // WebView.
        boolean isFilt = true;
        Log.d(TAG, "processUrl " + url);
        // Only "code", in any letter case, takes this branch; every other response type takes the
        // token branch below. mResponseType must be non-null.
        if (mResponseType.equalsIgnoreCase("code")) {
            Log.d(TAG, "mRedirectUrl " + mRedirectUrl);
            // Prefix match, so the redirect URL with any query string attached is handed back
            // whole under "url" for the caller to parse.
            if (url.startsWith(mRedirectUrl)) {
                // The dialog and its WebView are torn down before the listener runs, so callbacks
                // never see a live page.
                this.dismiss();
                JSONObject resultObject = new JSONObject();
                try {
                    resultObject.put("url", url);
                    if (mListener != null) {
                        mListener.onComplete(resultObject);
                    }
                } catch (JSONException e) {
                    // If building the result fails, onError is sent instead of onComplete; isFilt
                    // stays true.
                    e.printStackTrace();
                    if (mListener != null) {
                        mListener.onError(new BaiduException("JsonFormat error"));
                    }
                }

            } else {
                isFilt = false;
            }
        } else {

            // In the token flow the result arrives in the URL fragment after '#', so fragment
            // params are parsed rather than query params.
            if (url.startsWith("http://openapi.baidu.com/oauth/2.0/login_success")) {
                this.dismiss();
                JSONObject resultObject = Utils.getFragmentParams(url);
                final String state = resultObject.optString("state");
                // The state sent with the request must come back unchanged; mState must be
                // non-null here. On a mismatch, nothing is stored and only onError is sent.
                if (!mState.equals(state)) {
                    if (mListener != null) {
                        mListener
                                .onError(new BaiduException(
                                        "state parameter in response & request are not same, it may be a csrf attack"));
                    }
                    return true;
                }
                try {
                    // Each field is committed on its own, in this order. getString and getLong
                    // throw when a key is missing, so a response without session_key leaves
                    // access_token and expires_in already stored before onError. expires_in is
                    // stored as received.
                    mSp.edit()
                            .putString("access_token",
                                    resultObject.getString("access_token")).commit();
                    mSp.edit()
                            .putLong("expires_in", resultObject.getLong("expires_in"))
                            .commit();
                    mSp.edit()
                            .putString("session_key",
                                    resultObject.getString("session_key")).commit();
                    mSp.edit()
                            .putString("session_secret",
                                    resultObject.getString("session_secret")).commit();

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mListener != null) {
                        mListener.onError(new BaiduException("JsonFormat error"));
                    }
                    return true;
                }
                if (mListener != null) {
                    // The listener gets the whole parsed fragment, including state and any extra
                    // fields.
                    mListener.onComplete(resultObject);
                }
            } else if (url.startsWith("http://openapi.baidu.com/oauth/2.0/error")) {
                this.dismiss();
                // Error pages carry their parameters in the query string. optInt falls back to -1
                // when error_code is absent or not numeric, and that code picks the description.
                JSONObject resultObject = Utils.getQueryParams(url);
                final int errorCode = resultObject.optInt("error_code", -1);

                if (mListener != null) {
                    mListener
                            .onError(new BaiduException(errorCode, OAuthAPIErrorCodes
                                    .getErrorDescription(errorCode)));
                }

            } else {
                // Non-http(s) links are handed to another app through ACTION_VIEW, and true is
                // returned so the WebView does not try to load them. http and https pages load
                // normally.
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (!scheme.equals("http") && !scheme.equals("https")) {
                    try {
                        getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No app handles the scheme: onError is sent but the dialog stays open.
                        if (mListener != null) {
                            mListener.onError(new BaiduException("no invalid browser to open"));
                        }
                    }
                } else {
                    isFilt = false;
                    if (Build.DEBUG) {
                        Log.d(TAG, "scheme: " + uri.toString());
                    }
                }

            }
        }
        return isFilt;
    }

    /**
     * 设置页面加载超时
     * @param second 超时时间
     */
    public static void setTimeout(int second) {
        // The value is passed to postDelayed, so it is in milliseconds. It is static and read at
        // every page start, so it affects all dialogs, including ones already open.
        mTimeOutSecond = second;
    }

    /**
     * 设置加载的WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {
        mWebView = new WebView(getContext().getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        mWebView.setLayoutParams(params);
        mWebView.setVerticalScrollBarEnabled(true);
        // JavaScript is needed by the login page; setSavePassword(false) keeps the WebView from
        // offering to store typed passwords.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSavePassword(false);

        mWebView.setWebViewClient(new WebViewClient() {

            // Gate read by each timeout task; one per client, that is, per dialog.
            boolean mTimeOut = true;

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished");
                // Below Honeycomb, shouldOverrideUrlLoading defers to the default, so URLs are
                // examined here after they load. The spinner is hidden only when the page was left
                // to the WebView; when it was consumed, dismiss has already handled the spinner.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                    if (!processUrl(url)) {
                        super.onPageFinished(view, url);
                        if (mSpinner != null && mSpinner.isShowing()) {
                            mSpinner.dismiss();
                        }
                    }
                } else {
                    // On newer versions the URL was already checked in shouldOverrideUrlLoading,
                    // so only the spinner needs hiding.
                    super.onPageFinished(view, url);
                    if (mSpinner != null && mSpinner.isShowing()) {
                        mSpinner.dismiss();
                    }
                }

            }

            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                Log.d(TAG, "onPageStarted " + url);

                // 处理超时
                Runnable r = new Runnable() {

                    @Override
                    public void run() {
                        if (mTimeOut) {
                            // Only the first URL can time out. With the default 5000 ms, if mUrl
                            // started loading and progress is, say, 80 when the task runs,
                            // onTimeOut is called. Later pages post tasks that do nothing.
                            if (url.equals(mUrl) && PAGE_LOAD_PROGRESS != 100) {
                                if (mTimeOutListener != null) {
                                    Log.d(TAG, "timeout " + url);
                                    mTimeOutListener.onTimeOut();
                                }
                            }
                        }
                    }
                };

                // A task is posted at every page start and none is removed; each checks its own
                // url when it runs.
                mHandler.postDelayed(r, mTimeOutSecond);
                super.onPageStarted(view, url, favicon);
                // dismiss sets mSpinner to null, so a page start after closing must not touch it.
                if (mSpinner != null && !mSpinner.isShowing()) { // mSpinner may have been released
                    mSpinner.show();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                Log.d(TAG, "onReceivedError " + errorCode + " " + description + "failingUrl "
                        + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (mListener != null) {
                    // The listener gets the WebView's own error code and description, then the
                    // dialog closes.
                    mListener.onError(new BaiduException(errorCode, description));
                }
                dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d(TAG, "onReceivedSslError");
                // Any certificate error cancels the load; the listener is not told.
                handler.cancel();
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading");
                // android小于3.0时交由默认处理
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    return processUrl(url);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override // 处理进度条
            public void onProgressChanged(WebView view, int progress) {
                // Static, so it holds the last progress from any dialog's WebView; the timeout
                // task reads it.
                PAGE_LOAD_PROGRESS = progress;
                super.onProgressChanged(view, progress);
            }

        });

        // Added after the title bar, so it fills the space below it.
        mMainLayout.addView(mWebView);

    }

    /**
     * 设置标题栏.
     */
    private void setupTitleBar() {
        RelativeLayout titleBar = new RelativeLayout(getContext().getApplicationContext());
        titleBar.setBackgroundColor(Color.parseColor("#eeeeee"));
        // 88 units on the 720 basis, e.g. 132 px on a 1080-pixel-wide portrait screen.
        int titleBarHeight = fix720px(TITLEBAR_HEIGHT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, titleBarHeight);
        mMainLayout.addView(titleBar, lp);

        int titleBarTextSize = fix720px(TITLEBAR_TEXT_SIZE);

        Button backButton = new Button(getContext().getApplicationContext());
        backButton.setTextColor(Color.BLACK);
        backButton.setText("返回");
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleBarTextSize);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same path as the hardware back key: close the dialog, then report onCancel.
                onBackPressed();
            }

        });
        // Both title buttons use this width; 118 units give 177 px at width 1080.
        int cancelButtonWidth = fix720px(CANCEL_BUTTON_DP_WIDTH);
        RelativeLayout.LayoutParams cancelLP = new RelativeLayout.LayoutParams(cancelButtonWidth,
                titleBarHeight);

        cancelLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cancelLP.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(backButton, cancelLP);

        Button refresh = new Button(getContext().getApplicationContext());
        refresh.setTextColor(Color.BLACK);
        refresh.setText("刷新");
        refresh.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleBarTextSize);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reloads whatever page is current, not necessarily mUrl.
                mWebView.reload();
            }
        });

        RelativeLayout.LayoutParams refreshLP = new RelativeLayout.LayoutParams(cancelButtonWidth,
                titleBarHeight);
        // The refresh button sits at the right; the back button sits at the left.
        refreshLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        refreshLP.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(refresh, refreshLP);
    }

    @Override
    public void dismiss() {
        // The window is closed first, then the spinner and WebView are released.
        super.dismiss();
        if (mSpinner != null && mSpinner.isShowing()) {
            mSpinner.dismiss();
            // Nulled only when it was showing; callers check for null before using it.
            mSpinner = null;
        }
        if (mWebView != null) {
            mWebView.stopLoading();
            // true also deletes the WebView's disk cache, not only memory.
            mWebView.clearCache(true);
            mWebView.removeAllViews();

            // The view is detached from its parent before destroy so the layout holds no destroyed
            // view.
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }

            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onBackPressed() {
        this.dismiss();
        if (null != mListener) {
            // onCancel runs after the dialog is already closed.
            mListener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts when the dialog is first created, which happens on its first show.
        mWebView.loadUrl(mUrl);
    }
}
