/*
 * Reports the item as out of stock. It logs the tap, sends the report tagged with
 * UserReportActivity.TAG, closes the screen with no transition, and shows the user_report_tips
 * toast.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.ReportReason;
import com.baidu.hui.json.userreport.UserReportRequestPackager;
import com.baidu.hui.util.StatUtils;

class UserReportOutOfStockClickListener implements View.OnClickListener {

    final UserReportActivity activity;

    UserReportOutOfStockClickListener(UserReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "3204", "UserReportActivity_outOfStock_onClick", 1);
        // This follows the same flow as the out-of-date report, and only the reason value differs:
        // ReportReason.OUT_OF_STOCK.
        activity.presenter.sendTaggedRequest("/facade/report/add",
                new UserReportRequestPackager(activity.targetType, activity.targetId,
                        ReportReason.OUT_OF_STOCK.getValue()), UserReportActivity.TAG);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.commonConfig.showToast(R.string.user_report_tips);
    }
}
