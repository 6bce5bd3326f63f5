/*
 * Closes the user report screen without sending a report, logging the tap and skipping the
 * transition animation.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class UserReportCloseClickListener implements View.OnClickListener {

    final UserReportActivity activity;

    UserReportCloseClickListener(UserReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        StatUtils.recordEvent(activity, "3203", "UserReportActivity_close_onClick", 1);

        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
