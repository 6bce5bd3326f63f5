/*
 * Main-thread step of the promotion list pipeline that runs after PromotionItemMapper has stored a
 * batch. It stops the spinners, shows the list again on page one, and schedules the fragment's
 * refreshRunnable and, for short batches, showRunnable.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.green.PromotionItem;

import rx.functions.Action1;

class PromotionPostLoadAction
implements Action1<Boolean> {
    final PromotionItem[] items;
    final PromotionListCallback callback;

    PromotionPostLoadAction(PromotionListCallback promotionListCallback, PromotionItem[] promotionItems) {
        this.callback = promotionListCallback;
        this.items = promotionItems;
    }

    @Override
    public void call(Boolean result) {
        // A true result ends the step with nothing changed; the work below runs only on false.
        if (result.booleanValue()) return;
        this.callback.fragment.refreshLayout.setLoading(false);
        this.callback.fragment.refreshLayout.setRefreshing(false);
        if (1 == this.callback.fragment.pageNum) {
            this.callback.fragment.dismissLoading();
            this.callback.fragment.listView.setVisibility(View.VISIBLE);
            this.callback.fragment.refreshLayout.setVisibility(View.VISIBLE);
            // Load-more follows the total of stored ids, not this batch: 16 or more turns it on.
            this.callback.fragment.refreshLayout.setEnableLoadMore(this.callback.fragment.promotionData.getPromotionItemIdsAll().size() >= 16);
            // hideRunnable runs after 600 ms, later than the 300 ms redraw posted below.
            this.callback.fragment.handler.postDelayed(this.callback.fragment.hideRunnable, 600L);
        }
        this.callback.fragment.handler.postDelayed(this.callback.fragment.refreshRunnable, 300L);
        // A batch of 16 or more items skips showRunnable.
        if (this.items.length >= 16) return;
        this.callback.fragment.handler.postDelayed(this.callback.fragment.showRunnable, 300L);
    }
}
