/*
 * Reports the item's price as out of date. It logs the tap, sends the report tagged with
 * UserReportActivity.TAG, closes the screen with no transition, and shows the user_report_tips
 * toast.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.ReportReason;
import com.baidu.hui.json.userreport.UserReportRequestPackager;
import com.baidu.hui.util.StatUtils;

class UserReportOutOfDateClickListener implements View.OnClickListener {

    final UserReportActivity activity;

    UserReportOutOfDateClickListener(UserReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "3205", "UserReportActivity_outOfDate_onClick", 1);
        activity.presenter.sendTaggedRequest("/facade/report/add",
                new UserReportRequestPackager(activity.targetType, activity.targetId,
                        ReportReason.PRICE_OUT_OF_DATE.getValue()), UserReportActivity.TAG);
        // The request is sent before finishing, and the toast goes through commonConfig instead of
        // the screen that is closing.
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.commonConfig.showToast(R.string.user_report_tips);
    }
}
