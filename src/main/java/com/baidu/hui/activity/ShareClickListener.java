/*
 * Opens the share screen from the More page after logging the click, passing a fixed title,
 * description, link and logo image as extras and marking the share as not coming from H5.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 分享事件
 *
 */
class ShareClickListener implements View.OnClickListener {

    final MoreActivity activity;

    ShareClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "3005", "MoreActivity_share_onClick", 1);
        // All values are fixed strings, so every share from here carries the same content.
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("title", "低价好货一网打尽！");
        intent.putExtra("content", "提供超高性价比的国内外促销信息，还有各种限时打折免费优惠券，尽在好物集app！");
        intent.putExtra("shareLink", "http://www.shop-app.example/app-down.html");
        intent.putExtra("imageUrl", "http://icons.shop-app.example/app_logo_weixin.png");
        // 业务逻辑 是否是H5 调过来的
        intent.putExtra("isFromH5", false);
        activity.startActivity(intent);
    }
}
