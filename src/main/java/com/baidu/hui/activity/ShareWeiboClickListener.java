/*
 * Shares the prepared content to Sina Weibo through SocialShare, reporting to creditListener, and
 * starts the panel's exit animation.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.hui.util.StatUtils;

class ShareWeiboClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareWeiboClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "3108", "ShareActivity_weibo_onClick", 1);
        SocialShare.getInstance(activity.activity).share(activity.shareContent,
                MediaType.SINAWEIBO.toString(), activity.creditListener, true);
        activity.contentLayout.startAnimation(activity.exitAnimation);
        // Marks the share screen as finished, so the animation-end handler only hides the panel
        // and does not finish the screen.
        activity.finished = true;
    }
}
