/*
 * Locks the announcement screen's edit label while content loads: on start it sets the edit text,
 * colors it gray and disables clicks, and on finish it makes it clickable again.
 */
package com.baidu.hui.activity;

import android.graphics.Color;

import com.baidu.hui.R;

class AnnouncementEditListener implements AnnouncementLoadListener {

    final AnnouncementActivity activity;

    AnnouncementEditListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
        activity.editTextView.setText(activity.getString(R.string.message_edit));
        activity.editTextView.setTextColor(Color.GRAY);
        activity.editTextView.setClickable(false);
    }

    @Override
    public void onLoadFinish() {
        activity.editTextView.setClickable(true);
    }
}
