/*
 * Loads every promotion id from promotionData into the adapter and attaches the adapter to the
 * list on the first run. It then stores the row count in pageCounter for the next run.
 */
package com.baidu.hui.fragment;

class PromotionAdapterUpdater
implements Runnable {
    final PromotionFragment fragment;

    PromotionAdapterUpdater(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.setIds(this.fragment.promotionData.getPromotionItemIdsAll());
        if (this.fragment.listView.getAdapter() == null) {
            this.fragment.listView.setAdapter(this.fragment.adapter);
        }
        this.fragment.adapter.notifyDataSetChanged();
        // After a load-more past page one the list scrolls to the first new row: with pageCounter
        // 16, 32 rows and one header it goes to position 17. Page one never scrolls.
        if (this.fragment.pageCounter != 0 && this.fragment.adapter.getCount() > this.fragment.pageCounter && 1 != this.fragment.pageNum && this.fragment.refreshLayout.isLoadingMore()) {
            this.fragment.listView.smoothScrollToPosition(this.fragment.pageCounter + this.fragment.listView.getHeaderViewsCount());
        }
        this.fragment.pageCounter = this.fragment.adapter.getCount();
    }
}
