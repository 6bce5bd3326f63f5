/*
 * Asks for confirmation before logging out: a click shows a confirm dialog with the logout prompt
 * and keeps it on the activity, and LogoutConfirmAction runs the logout once confirmed.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.customview.ConfirmDialogView;

/**
 * 登出事件
 *
 */
class LogoutClickListener implements View.OnClickListener {

    final MoreActivity activity;

    LogoutClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupDialog = ConfirmDialogView.showConfirm(activity,
                activity.getString(R.string.more_logout_confirm), new LogoutConfirmAction(this));
    }
}
