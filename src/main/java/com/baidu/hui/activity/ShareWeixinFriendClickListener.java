/*
 * Shares the prepared content as a link to a WeChat friend through SocialShare, reporting to
 * creditListener, and closes the panel with its exit animation.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.hui.util.StatUtils;

class ShareWeixinFriendClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareWeixinFriendClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "3105", "ShareActivity_weixinFriend_onClick", 1);
        activity.shareContent.setWXMediaObjectType(5);// 5为链接
        // The window's decor view is set as the parent view on the same SocialShare instance
        // before share is called, so these two calls must stay in this order.
        SocialShare.getInstance(activity.activity).setParentView(activity.getWindow()
                .getDecorView());
        SocialShare.getInstance(activity.activity).share(activity.shareContent,
                MediaType.WEIXIN_FRIEND.toString(), activity.creditListener, true);
        activity.contentLayout.startAnimation(activity.exitAnimation);
    }
}
