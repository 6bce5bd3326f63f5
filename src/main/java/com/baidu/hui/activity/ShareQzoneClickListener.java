/*
 * Shares the prepared content to Qzone through SocialShare, reporting to the screen's
 * creditListener, and then closes the panel with its exit animation.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.hui.util.StatUtils;

class ShareQzoneClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareQzoneClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "3107", "ShareActivity_QQZone_onClick", 1);
        // Sets QQRequestType to 1 on the shared content object, a field the QQ friend path leaves
        // untouched.
        activity.shareContent.setQQRequestType(1);
        SocialShare.getInstance(activity.activity).share(activity.shareContent,
                MediaType.QZONE.toString(), activity.creditListener, true);
        activity.contentLayout.startAnimation(activity.exitAnimation);
    }
}
