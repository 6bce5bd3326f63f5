/*
 * Opens the update download link in whichever app handles a VIEW intent. The dialog itself is not
 * finished.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.baidu.hui.util.StatUtils;

class UpdateDialogDownloadClickListener implements android.view.View.OnClickListener {

    final UpdateDialogActivity activity;

    UpdateDialogDownloadClickListener(UpdateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "2203", "UpdateDialog_update_onClick", 1);
        Intent intent = new Intent();
        // This action string is the same value as Intent.ACTION_VIEW.
        intent.setAction("android.intent.action.VIEW");
        // TextUtils.isEmpty is true for both null and "", so either case uses the built-in
        // fallback download address.
        Uri content_url = Uri.parse(TextUtils.isEmpty(activity.updateUrl)
                ? "http://app-download.example/release/app.apk" : activity.updateUrl
            );
        intent.setData(content_url);
        activity.startActivity(intent);
        // 去除Activity 切换动画效果
        activity.overridePendingTransition(0, 0);
    }
}
