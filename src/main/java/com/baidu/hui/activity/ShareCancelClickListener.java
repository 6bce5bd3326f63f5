/*
 * Cancels sharing by logging an event and starting the panel's exit animation.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class ShareCancelClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareCancelClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "3103", "ShareActivity_cancel_onClick", 1);
        // The screen is not finished here. Finishing waits until the exit animation reports its
        // end.
        activity.contentLayout.startAnimation(activity.exitAnimation);
    }
}
