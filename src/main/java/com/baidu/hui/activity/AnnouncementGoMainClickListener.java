/*
 * Handles the tap that leaves the announcement screen: it logs a statistics event, opens the main
 * screen on tab index 3, and finishes the announcement so that Back does not return to it.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class AnnouncementGoMainClickListener implements View.OnClickListener {

    final AnnouncementActivity activity;

    AnnouncementGoMainClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "1609", "AnnouncementActivity_goToMain_onClick", 1);
        activity.startActivity(MainActivity.createTabIntent(v.getContext(), 3));
        activity.finish();
    }
}
