/*
 * Closes the app from the update dialog: it logs the tap, logs out and closes through AppUtil,
 * then ends the process.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class UpdateDialogCloseClickListener implements android.view.View.OnClickListener {

    final UpdateDialogActivity activity;

    UpdateDialogCloseClickListener(UpdateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "2205", "UpdateDialog_close_onClick", 1);
        AppUtil.logoutAndClose(activity);
        // System.exit(0) stops the whole process, so nothing after this line runs.
        System.exit(0);
    }
}
