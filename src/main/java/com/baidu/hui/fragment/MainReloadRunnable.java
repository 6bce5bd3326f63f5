/*
 * Calls MainFragment.setupBanner when run, so the banner setup can be posted to a handler.
 */
package com.baidu.hui.fragment;

class MainReloadRunnable implements Runnable {

    final MainFragment fragment;

    MainReloadRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setupBanner();
    }
}
