/*
 * Stand-in for Baidu's cloud SDK (cloudsdk), which is not served: what is shared.
 */
package com.baidu.cloudsdk.social.share;

import android.net.Uri;

public class ShareContent {
    String title;
    String content;
    Uri imageUri;
    String linkUrl;
    int qqFlagType;
    int qqRequestType;
    int wxMediaObjectType;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /** 0: to QQ friends. */
    public void setQQFlagType(int qqFlagType) {
        this.qqFlagType = qqFlagType;
    }

    public void setQQRequestType(int qqRequestType) {
        this.qqRequestType = qqRequestType;
    }

    /** 5: a link. */
    public void setWXMediaObjectType(int wxMediaObjectType) {
        this.wxMediaObjectType = wxMediaObjectType;
    }
}
