/*
 * Shares to the WeChat timeline, first building a title that can include the price. Everything
 * depends on the launching intent's extras: content, price and the isShowPrice flag. As with the
 * friend share, the decor view is set as parent view before sharing, and the panel then runs its
 * exit animation.
 */
package com.baidu.hui.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.hui.R;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class ShareWeixinTimelineClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareWeixinTimelineClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "3104", "ShareActivity_weixinPengyouquan_onClick", 1);

        Bundle bundle = activity.getIntent().getExtras();
        // With no extras, nothing is shared, nothing is logged beyond the tap, and the panel stays
        // open.
        if (bundle != null) {
            // 朋友圈显示全部内容，需要设置title
            Boolean isShowPrice;
            // The value defaults to false when the extra is absent, so the plain content becomes
            // the title.
            isShowPrice = bundle.getBoolean("isShowPrice", false);
            if (isShowPrice) {
                // The title joins the content, the share_good_price text, the price formatted by
                // AppUtil.formatPrice, and the share_fullstop text. For content "Shoes" and price
                // "99", it reads "Shoes", then that label, then the formatted 99, then the full
                // stop.
                activity.shareContent.setTitle(bundle.getString("content")
                        + activity.getString(R.string.share_good_price) + AppUtil
                        .formatPrice(bundle.getString("price"), activity.activity) + activity
                        .getString(R.string.share_fullstop));
            } else {
                activity.shareContent.setTitle(bundle.getString("content"));
            }
            // 设置分享到微信朋友圈的类型，
            activity.shareContent.setWXMediaObjectType(5);// 5为链接
            SocialShare.getInstance(activity.activity).setParentView(activity.getWindow()
                    .getDecorView());
            SocialShare.getInstance(activity.activity).share(activity.shareContent,
                    MediaType.WEIXIN_TIMELINE.toString(), activity.creditListener, true);
            activity.contentLayout.startAnimation(activity.exitAnimation);
        }
    }
}
