/*
 * Runnable that calls the main activity's updateLastUpdateTime with true, and does nothing while
 * the fragment holds no main activity.
 */
package com.baidu.hui.fragment;

class DiscoverShowLoadingTask implements Runnable {

    final DiscoverFragment fragment;

    DiscoverShowLoadingTask(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mainActivity != null) {
            fragment.mainActivity.updateLastUpdateTime(true);
        }
    }
}
