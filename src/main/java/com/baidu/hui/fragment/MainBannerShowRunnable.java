/*
 * Calls updateLastUpdateTime(true) on MainFragment's mainActivity when run, and skips the call
 * while mainActivity is null.
 */
package com.baidu.hui.fragment;

class MainBannerShowRunnable implements Runnable {

    final MainFragment fragment;

    MainBannerShowRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mainActivity != null) {
            fragment.mainActivity.updateLastUpdateTime(true);
        }
    }
}
