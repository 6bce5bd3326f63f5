/*
 * Shares the prepared content to QQ friends through SocialShare, with results going to the
 * screen's creditListener, then starts the panel's exit animation.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.hui.util.StatUtils;

class ShareQqClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareQqClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "3106", "ShareActivity_QQ_onClick", 1);
        // type为0分享到qq好友
        activity.shareContent.setQQFlagType(0);
        SocialShare.getInstance(activity.activity).share(activity.shareContent,
                MediaType.QQFRIEND.toString(), activity.creditListener, true);
        // The animation starts as soon as the share call returns, without waiting on
        // creditListener.
        activity.contentLayout.startAnimation(activity.exitAnimation);
    }
}
