/*
 * Opens the user report screen for the current page's h5Id from the popup menu, then dismisses the
 * popup.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.hui.util.StatUtils;

class WebTeaseClickListener implements View.OnClickListener {

    final WebActivity activity;

    WebTeaseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "2008", "purchaseActivity_Tease_onClick", 1);

        Intent intent = UserReportActivity.createIntent(activity, activity.h5Id);
        activity.startActivity(intent);

        // The popup is dismissed after the report screen starts, so it is not left open when the
        // user returns.
        activity.popupWindow.dismiss();
    }
}
