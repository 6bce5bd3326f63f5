/*
 * Runs a deferred back press on the announcement screen, reading the activity's editMode flag when
 * it runs rather than when back was clicked.
 */
package com.baidu.hui.activity;

class AnnouncementBackRunnable implements Runnable {

    final AnnouncementActivity activity;

    AnnouncementBackRunnable(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // In edit mode, back leaves edit mode instead of closing the page.
        if (activity.editMode) {
            activity.setEditMode(false);
        } else {
            activity.finish();
        }
    }
}
