/*
 * Shows a bottom sheet of share targets and fills one ShareContent from the launching intent's
 * extras. onCreate reads the title, optional price, content, image, link and stat ids. It wires
 * each platform text and both dismiss areas to listener objects, which call back through this
 * activity's package-visible fields. It also slides the sheet in. exitAnimation is prepared here
 * for sliding out, and the finished flag lets the activity close once its window regains focus.
 */
package com.baidu.hui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;
import com.baidu.hui.util.StatusBarUtils;

public class ShareActivity extends Activity {
    private TextView            weixinText;
    private TextView            friendText;
    private TextView            qqText;
    private TextView            qqZoneText;
    private TextView            weiboText;
    private RelativeLayout      backgroundLayout;
    private RelativeLayout      cancelLayout;
    RelativeLayout      contentLayout;
    TranslateAnimation exitAnimation;
    private App                 app;
    ToastHelper         toastHelper;
    Activity            activity;
    ShareCreditListener creditListener;

    /**
     * Starts empty; if the intent has no extras it stays empty and the stat fields keep their Java
     * defaults.
     */
    ShareContent        shareContent = new ShareContent();
    /**
     * Read by onWindowFocusChanged: once it is true, the next regain of focus closes the activity.
     */
    boolean             finished     = false;

    String eventId;
    String eventLabel;
    long               remoteId;
    int targetType;
    ShareResultCallback shareResultCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        StatusBarUtils.enableTranslucentStatus(this);
        setContentView(R.layout.fragment_choose_shareplatform);

        activity = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getBoolean("isShowPrice", false)) {
                // With isShowPrice the title is joined in this order: title, hyphen text,
                // good-price text, formatted price, full stop.
                shareContent.setTitle(bundle.getString("title") + getString(R.string.share_hyphen)
                        + getString(R.string.share_good_price)
                        + AppUtil.formatPrice(bundle.getString("price"), this)
                        + getString(R.string.share_fullstop));
            } else {
                shareContent.setTitle(bundle.getString("title"));
            }
            shareContent.setContent(bundle.getString("content"));
            // An image URI is set only when imageUrl is non-empty.
            if (!TextUtils.isEmpty(bundle.getString("imageUrl"))) {
                shareContent.setImageUri(Uri.parse(bundle.getString("imageUrl")));
            }
            shareContent.setLinkUrl(bundle.getString("shareLink"));
            remoteId = bundle.getLong("remoteId");
            // The defaults apply when the caller passes no event id or label.
            eventId = bundle.getString("eventId", "hui-sharesuccess");
            eventLabel = bundle.getString("eventLabel", "share success");
            targetType = bundle.getInt("targetType");

        }

        app = (App) getApplication();
        shareResultCallback = AppUtil.getActivityHandler();

        weixinText = (TextView) findViewById(R.id.share_weixin_textview);
        friendText = (TextView) findViewById(R.id.share_friend_textview);
        qqText = (TextView) findViewById(R.id.share_qq_textview);
        qqZoneText = (TextView) findViewById(R.id.share_qqzone_textview);
        weiboText = (TextView) findViewById(R.id.share_weibo_textview);

        weixinText.setOnClickListener(weixinClickListener);
        qqText.setOnClickListener(qqClickListener);
        qqZoneText.setOnClickListener(qqZoneClickListener);
        weiboText.setOnClickListener(weiboClickListener);

        backgroundLayout = (RelativeLayout) findViewById(R.id.share_background_relativelayout);
        backgroundLayout.setOnClickListener(backgroundClickListener);
        contentLayout = (RelativeLayout) findViewById(R.id.share_white_background_relativelayout);
        // Setting even a null listener makes the sheet clickable, so taps on it are consumed
        // instead of falling through to backgroundLayout, whose click dismisses the sheet.
        contentLayout.setOnClickListener(null);
        cancelLayout = (RelativeLayout) findViewById(R.id.share_cancle);
        // The cancel row and the background share one dismiss listener.
        cancelLayout.setOnClickListener(backgroundClickListener);

        friendText.setOnClickListener(friendClickListener);
        toastHelper = AppUtil.getHandler();

        creditListener = new ShareCreditListener(this);

        //入场动画，从底部滑动弹出
        TranslateAnimation enterAnimation = new TranslateAnimation(0, 0, 800, 0);
        enterAnimation.setDuration(300);
        contentLayout.startAnimation(enterAnimation);
        //退场动画，从现有位置滑动到底部
        exitAnimation = new TranslateAnimation(0, 0, 0, 800);
        exitAnimation.setDuration(300);
        //设置动画监听
        exitAnimation.setAnimationListener(animationListener);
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Closes only when focus has come back and finished is set; the super call still runs
        // after finish().
        if (hasFocus && finished) {
            finish();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private Animation.AnimationListener animationListener = new ShareAnimationListener(this);

    private View.OnClickListener backgroundClickListener = new ShareCancelClickListener(this);

    private View.OnClickListener friendClickListener = new ShareWeixinTimelineClickListener(this);

    private View.OnClickListener weixinClickListener = new ShareWeixinFriendClickListener(this);

    private View.OnClickListener qqClickListener = new ShareQqClickListener(this);

    private View.OnClickListener qqZoneClickListener = new ShareQzoneClickListener(this);

    private View.OnClickListener weiboClickListener = new ShareWeiboClickListener(this);

}
