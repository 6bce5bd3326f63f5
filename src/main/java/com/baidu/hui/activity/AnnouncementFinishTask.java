/*
 * Runnable that finishes the announcement activity, so the close can be scheduled anywhere a
 * Runnable is accepted.
 */
package com.baidu.hui.activity;

/**
 * 公告页回退操作
 *
 */
class AnnouncementFinishTask implements Runnable {

    final AnnouncementActivity activity;

    AnnouncementFinishTask(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
