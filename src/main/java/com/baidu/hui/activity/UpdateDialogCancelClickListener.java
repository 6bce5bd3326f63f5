/*
 * Dismisses the update dialog without updating, after logging the tap.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class UpdateDialogCancelClickListener implements android.view.View.OnClickListener {

    final UpdateDialogActivity activity;

    UpdateDialogCancelClickListener(UpdateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "2204", "UpdateDialog_cancel_onClick", 1);
        // overridePendingTransition only takes effect when called right after finish, so these two
        // calls must stay in this order.
        activity.finish();
        // 去除Activity 切换动画效果
        activity.overridePendingTransition(0, 0);
    }
}
