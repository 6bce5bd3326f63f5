/*
 * Handles the back button of the announcement detail page by posting the activity's delayed task
 * to its handler instead of closing at once.
 */
package com.baidu.hui.activity;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {

    final AnnouncementDetailWebViewActivity activity;

    DetailBackClickListener(AnnouncementDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing waits 300 ms, so the back button's animation can play.
        activity.handler.postDelayed(activity.delayedTask, 300);
    }
}
