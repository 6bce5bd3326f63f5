/*
 * Keeps a direct reference to the detail activity, so the activity stays reachable for as long as
 * the task is posted.
 */
package com.baidu.hui.activity;

class DetailFinishRunnable implements Runnable {

    final AnnouncementDetailWebViewActivity activity;

    DetailFinishRunnable(AnnouncementDetailWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Runnable form of finish(), so closing can be scheduled.
     */
    @Override
    public void run() {
        activity.finish();
    }
}
