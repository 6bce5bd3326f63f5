/*
 * Calls updateLastUpdateTime(false) on MainFragment's mainActivity when run, and skips the call
 * while mainActivity is null.
 */
package com.baidu.hui.fragment;

class MainBannerHideRunnable implements Runnable {

    final MainFragment fragment;

    MainBannerHideRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mainActivity != null) {
            fragment.mainActivity.updateLastUpdateTime(false);
        }
    }
}
