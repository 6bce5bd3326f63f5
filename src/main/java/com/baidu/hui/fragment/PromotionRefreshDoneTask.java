/*
 * Ends a load cycle: it moves the spinner back to the refresh offsets, stops loading and
 * refreshing, turns load-more off, and calls addFooterIfNeeded only while footerView is still
 * null.
 */
package com.baidu.hui.fragment;

class PromotionRefreshDoneTask
implements Runnable {
    final PromotionFragment fragment;

    PromotionRefreshDoneTask(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setProgressViewOffset(false, this.fragment.refreshStartOffset, this.fragment.refreshEndOffset);
        this.fragment.refreshLayout.setLoading(false);
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.refreshLayout.setEnableLoadMore(false);
        if (this.fragment.footerView == null) {
            this.fragment.addFooterIfNeeded();
        }
    }
}
