/*
 * Builds the about screen from cached settings and the current login state. onCreate reads the
 * user from AccountSdk first, then initViews fills the QR code and logo, shows the logout row only
 * for a logged-in user, fills the two version labels and wires the buttons. Image URLs come from
 * the "BaiduHuiProperties" SharedPreferences. A disk-cached file is decoded directly. Otherwise
 * Universal Image Loader fetches the image with a bundled drawable as the failure fallback, and
 * the two listeners reveal the views. Back presses close the confirm popup before leaving, and
 * onDestroy drops any pending delayed popup task.
 */
package com.baidu.hui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.customview.ConfirmDialogView;
import com.baidu.hui.customview.TransLationView;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class AboutActivity extends BaseActivity {
    /**
     *用户登录状态的对象
     */
    UserSession loginState;
    /**
     *注销框架
     */
    View logoutItem;
    /**
     *注销框架有水波纹效果的框
     */
    View logoutRippleFrame;

    /**
     * 提示窗口
     */
    ConfirmDialogView popupView;

    private View shareView;

    /**
     * 二维码
     */
    private ImageView qrCodeView;

    /**
     * 图标
     */
    private ImageView logoView;

    /**
     * 最新版本号
     */
    private TextView latestVersionView;

    /**
     * 当前版本号
     */
    private TextView currentVersionView;

    private App app;
    /**
     * 显示二维码图片的监听器
     */
    ImageLoadingListener qrCodeLoadListener = new ImageLoadingListener() {
        // Only onLoadingComplete does any work here; a failed load relies on showImageOnFail to
        // put the bundled QR drawable into the view instead.
        @Override
        public void onLoadingStarted(String s, View view) {

        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {

        }

        /**
         * 图片成功加载后：显示二维码
         */
        @Override
        public void onLoadingComplete(String url, View view, Bitmap bitmap) {
            // The QR view is made visible only when a real bitmap arrived for an existing target
            // view.
            if (bitmap != null && view != null) {
                // The load finishes asynchronously and may land after the activity began
                // finishing; in that case the view is left untouched.
                if(AboutActivity.this.isFinishing()) {
                    return;
                }

                qrCodeView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingCancelled(String s, View view) {

        }
    };

    /**
     * 图标的加载监听器
     */
    ImageLoadingListener logoLoadListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String s, View view) {

        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {
            // Failure and success both reveal the logo. On failure the view then shows the bundled
            // logo supplied by showImageOnFail, so the slot is never left blank after a network
            // attempt.
            if(logoView != null) {
                logoView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            if(logoView != null) {
                logoView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingCancelled(String s, View view) {

        }
    };

    private TransLationView backButton;

    /**
     * ui线程的Handler
     */
    Handler handler = new Handler();
    /**
     * 延时显示提示框的任务
     */
    Runnable delayedShowRunnable = new Runnable() {
        @Override
        public void run() {
            // isShown is true only when the popup and all its ancestors are visible, so the task
            // changes visibility only while the popup is not already on screen.
            if(popupView != null && !popupView.isShown()) {
                popupView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 返回按钮监听器
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    @Override
    protected boolean shouldEnableSwipeBack() {
        // Lets BaseActivity close this screen with a swipe gesture.
        return true;
    }

    @Override
    public void onBackPressed() {
        //当提示框显示时，用户按后退按钮，则取消该提示框；否则关闭关于界面
        if(popupView != null && popupView.isShown()) {
            popupView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        app = (App) getApplication();
        //获取用户登录信息
        loginState = AccountSdk.getCurrentUser();
        // Must run after loginState is assigned, because initViews reads loginState.isLogin2().
        initViews();
    }

    @Override
    protected void onDestroy() {
        //移除延时任务
        handler.removeCallbacks(delayedShowRunnable);
        // Runs before the superclass teardown, so a delayed show cannot fire on a destroyed
        // activity.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with StatUtils.onActivityResume below so the statistics library sees matching
        // pause and resume events.
        StatUtils.onActivityPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatUtils.onActivityResume(this);
    }

    /**
     * 初始化ｕｉ组件
     */
    private void initViews() {

        //返回按钮
        backButton = (TransLationView) findViewById(R.id.go_back_button);

        //分享按钮
        shareView = findViewById(R.id.about_share_textview);

        //注销框
        logoutItem = findViewById(R.id.about_logout_item);
        // Both logout views start hidden and are revealed together further down only when the user
        // is logged in, so a logged-out user never sees a logout option.
        logoutItem.setVisibility(View.GONE);
        logoutRippleFrame = findViewById(R.id.about_logout_ripple_frame);
        logoutRippleFrame.setVisibility(View.GONE);

        DisplayImageOptions displayOptions;

        //存储缓存信息的SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        //二维码图片地址
        String urlQrcode = sharedPreferences.getString("about_qrcode_url", "");

        //是否显示图标
        String isShowLogo = sharedPreferences.getString("about_is_show_logo_url", "");

        //如果二维码图片的地址为null或者空，则加载本地图片；否则优先使用磁盘缓存，没有缓存时网络加载
        qrCodeView = (ImageView) findViewById(R.id.about_qrcode_view);
        if (TextUtils.isEmpty(urlQrcode)) {
            qrCodeView.setImageResource(R.drawable.about_qrcode);
        } else {
            // The disk-cache lookup and decode run synchronously on the UI thread. When a file is
            // found the load listener is never called, so qrCodeView keeps its layout visibility.
            File cacheFile = ImageLoader.getInstance().getDiskCache().get(urlQrcode);

            if (cacheFile != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getPath());
                qrCodeView.setImageBitmap(bitmap);
            } else {
                // cacheOnDisk makes the next visit hit the cached-file branch above. RGB_565
                // stores 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory at
                // the cost of alpha.
                displayOptions = new DisplayImageOptions.Builder()
                        .showImageOnFail(getResources().getDrawable(R.drawable.about_qrcode))
                        .cacheOnDisk(true)
                        .considerExifParams(false)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                ImageLoader.getInstance().displayImage(urlQrcode, qrCodeView, displayOptions, qrCodeLoadListener);
            }
        }

        //加载图标
        logoView = (ImageView) findViewById(R.id.about_logo);
        // The flag is three-way. "1" loads the configured logo URL, "0" hides the logo entirely,
        // and any other value, including a missing key, shows the bundled logo.
        if ("1".equals(isShowLogo)) {
            String urlLogo = sharedPreferences.getString("about_logo_url", "");
            if (TextUtils.isEmpty(urlLogo)) {
                logoView.setImageResource(R.drawable.about_logo);
            } else {
                File cacheFile = ImageLoader.getInstance().getDiskCache().get(urlLogo);
                if(cacheFile != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getPath());
                    logoView.setImageBitmap(bitmap);
                } else {
                    displayOptions = new DisplayImageOptions.Builder()
                            .showImageOnFail(getResources().getDrawable(R.drawable.about_logo))
                            .cacheOnDisk(true)
                            .considerExifParams(false)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build();
                    ImageLoader.getInstance().displayImage(urlLogo, logoView, displayOptions, logoLoadListener);
                }
            }
        } else if("0".equals(isShowLogo)){
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setImageResource(R.drawable.about_logo);
        }

        // Reads loginState, which onCreate sets before calling initViews.
        if (loginState.isLogin2()) {
            logoutRippleFrame.setVisibility(View.VISIBLE);
            logoutItem.setVisibility(View.VISIBLE);
        }

        currentVersionView = (TextView) findViewById(R.id.about_current_version);
        String currentVersion = AppUtil.getVersionNameFromPackage(this);
        // If the package version is empty, the label keeps its layout text; otherwise it shows the
        // localized prefix, a space and the version.
        if (!currentVersion.isEmpty()) {
            currentVersionView.setText(getResources().getString(R.string.about_current_version) + " " + currentVersion);
        }
        latestVersionView = (TextView) findViewById(R.id.about_latest_version);
        String latestVersion = AppUtil.getVersionName(this);
        // The latest version is shown only when it is non-empty and AppUtil.isStrictMode() is
        // true. Otherwise the text is cleared and the view is set to GONE, so it takes no space.
        if (!TextUtils.isEmpty(latestVersion) && AppUtil.isStrictMode()) {
            latestVersionView.setText(getResources().getString(R.string.about_latest_version) + " " + latestVersion);
        } else {
            latestVersionView.setText("");
            latestVersionView.setVisibility(View.GONE);
        }

        //返回按钮监听器
        backButton.setOnClickListener(backClickListener);

        //注销按钮监听器
        logoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation before logging out. The positive button clears the session
                // object returned by AccountSdk.getCurrentUser().
                AlertDialog.Builder builder = new AlertDialog.Builder(AboutActivity.this);
                builder.setTitle(getResources().getString(R.string.logout_alert_title));
                builder.setPositiveButton(getResources().getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AccountSdk.getCurrentUser().clear();
                    }
                });
                //用户按取消时：取消此次弹出框
                builder.setNegativeButton(getResources().getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
            }
        });

        //分享按钮监听器
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
