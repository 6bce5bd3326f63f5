/*
 * Keeps no state of its own; a click only calls the activity's setEditMode with false, even when
 * edit mode is already off.
 */
package com.baidu.hui.activity;

import android.view.View;

/**
 * The cancel button of the bottom bar leaves edit mode.
 */
class AnnouncementCancelListener implements View.OnClickListener {

    final AnnouncementActivity activity;

    AnnouncementCancelListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setEditMode(false);
    }
}
