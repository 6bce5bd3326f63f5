/*
 * Builds the More screen. It shows a QR code and an optional logo whose image URLs come from
 * shared preferences, a logout entry that appears only when logged in, version labels, and share
 * and back actions. Each remote image is taken from the image loader's disk cache and decoded
 * synchronously when present. Otherwise it is loaded asynchronously, with a bundled drawable shown
 * on failure. Back first dismisses the confirm dialog if it is showing, and onDestroy removes
 * pendingRunnable from the handler.
 */
package com.baidu.hui.activity;

import android.content.Context;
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
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/*
 * 更多
 */
public class MoreActivity extends BaseActivity {

    private App app;
    private ImageView qrcodeView;
    private ImageView logoView;
    private TextView currentVersionView;
    private TextView latestVersionView;
    private View shareView;
    /**
     * The logout row and its ripple frame start hidden and are made visible only when loginState
     * reports a login.
     */
    View logoutItem;
    View logoutRipple;
    UserSession loginState;
    /**
     * While this dialog is shown, Back dismisses it instead of closing the screen.
     */
    ConfirmDialogView popupDialog;
    private TransLationView backButton;

    @Override
    protected boolean shouldEnableSwipeBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (popupDialog != null && popupDialog.isShown()) {
            popupDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        app = (App) getApplication();
        loginState = AccountSdk.getCurrentUser();

        //设置view指向
        backButton = (TransLationView) findViewById(R.id.go_back_button);
        shareView = findViewById(R.id.more_share_textview);
        logoutItem = findViewById(R.id.more_logout_item);
        logoutItem.setVisibility(View.GONE);
        logoutRipple = findViewById(R.id.more_logout_ripple_frame);
        logoutRipple.setVisibility(View.GONE);

        SharedPreferences sp = getSharedPreferences("BaiduHuiProperties",
                Context.MODE_PRIVATE);
        // Both keys default to an empty string. An empty URL selects the bundled QR drawable, and
        // an empty flag selects the bundled logo.
        String qrcodeUrl = sp.getString("more_qrcode_url", "");
        String flag = sp.getString("more_is_show_logo_url","");
        qrcodeView = (ImageView) findViewById(R.id.more_qrcode_view);
        if (TextUtils.isEmpty(qrcodeUrl)) {
            qrcodeView.setImageResource(R.drawable.more_qrcode);
        } else {
            // A disk-cache hit is decoded on the main thread and set directly, so the load
            // listener is not involved.
            File file = ImageLoader.getInstance().getDiskCache().get(qrcodeUrl);
            if (file != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                qrcodeView.setImageBitmap(bitmap);
            } else {
                // On a cache miss the image is loaded asynchronously, cached to disk and decoded
                // as RGB_565, with the bundled drawable as the failure image. qrcodeLoadListener
                // receives the load events.
                DisplayImageOptions qrcodeimagedisplayoptions = new DisplayImageOptions.Builder()
                        .showImageOnFail(getResources().getDrawable(R.drawable.more_qrcode))
                        .cacheOnDisk(true).considerExifParams(false)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
                ImageLoader.getInstance().displayImage(qrcodeUrl, qrcodeView, qrcodeimagedisplayoptions, qrcodeLoadListener);
            }
        }

        logoView = (ImageView) findViewById(R.id.more_logo);

        // Flag "1" loads the logo from more_logo_url, and "0" hides the logo view. Any other
        // value, including the empty default, shows the bundled logo.
        if ("1".equals(flag)) {
            String logoUrl = sp.getString("more_logo_url", "");
            if (TextUtils.isEmpty(logoUrl)) {
                logoView.setImageResource(R.drawable.more_logo);
            } else {
                File file1 = ImageLoader.getInstance().getDiskCache().get(logoUrl);
                if (file1 != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file1.getPath());
                    logoView.setImageBitmap(bitmap);
                } else {
                    DisplayImageOptions logoimagedisplayoptions = new DisplayImageOptions.Builder()
                            .showImageOnFail(getResources().getDrawable(R.drawable.more_logo))
                            .cacheOnDisk(true).considerExifParams(false)
                            .bitmapConfig(Bitmap.Config.RGB_565).build();
                    ImageLoader.getInstance().displayImage(logoUrl, logoView, logoimagedisplayoptions, logoLoadListener);
                }
            }
        } else if ("0".equals(flag)) {
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setImageResource(R.drawable.more_logo);
        }

        if (loginState.isLogin2()) {
            logoutRipple.setVisibility(View.VISIBLE);
            logoutItem.setVisibility(View.VISIBLE);
        }

        currentVersionView = (TextView) findViewById(R.id.more_current_version);
        String localVersion = AppUtil.getVersionNameFromPackage(this);
        // The current-version label is changed only when a version name is found; otherwise the
        // layout's own text stays.
        if (!localVersion.isEmpty()) {
            currentVersionView.setText(getResources().getString(R.string.more_current_version) + " " + localVersion);
        }

        latestVersionView = (TextView) findViewById(R.id.more_latest_version);
        String curVersion = AppUtil.getVersionName(this);
        // The latest-version label shows only when a name exists and AppUtil.isStrictMode() is
        // true. Otherwise it is emptied and removed from the layout.
        if (!TextUtils.isEmpty(curVersion) && AppUtil.isStrictMode()) {
            latestVersionView.setText(getResources().getString(R.string.more_latest_version) + " " + curVersion);
        } else {
            latestVersionView.setText("");
            latestVersionView.setVisibility(View.GONE);
        }

        //绑定click事件
        backButton.setOnClickListener(backListener);
        logoutItem.setOnClickListener(new LogoutClickListener(this));
        shareView.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Removes pendingRunnable so it cannot run after the activity is destroyed.
        handler.removeCallbacks(pendingRunnable);
        super.onDestroy();
    }

    ImageLoadingListener qrcodeLoadListener = new MoreImageLoadListener(this);
    ImageLoadingListener logoLoadListener = new MoreAvatarLoadListener(this);
    Handler handler = new Handler();
    Runnable pendingRunnable = new MoreFinishTask(this);
    private View.OnClickListener backListener = new MoreBackClickListener(this);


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
