package com.baidu.hui.fragment;

/**
 * Lets the back handling be posted and run later.
 */
class DetailReloadRunnable implements Runnable {

    final ItemDetailFragment fragment;

    DetailReloadRunnable(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.goBack();
    }
}
