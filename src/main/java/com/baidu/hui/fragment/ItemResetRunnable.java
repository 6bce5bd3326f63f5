package com.baidu.hui.fragment;

/**
 * Resets both back views together.
 */
class ItemResetRunnable implements Runnable {
    final ItemDetailFragment fragment;

    ItemResetRunnable(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.backMainView.resetAnimation();
        fragment.backTitleView.resetAnimation();
    }
}
