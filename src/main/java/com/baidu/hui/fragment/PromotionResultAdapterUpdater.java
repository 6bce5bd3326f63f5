/*
 * Pushes promotionItems into the result screen's adapter and attaches the adapter to
 * promotionListView on the first run. extraOffset holds the row count left by the previous run and
 * is updated at the end.
 */
package com.baidu.hui.fragment;

class PromotionResultAdapterUpdater
implements Runnable {
    final ResultPromotionFragment fragment;

    PromotionResultAdapterUpdater(ResultPromotionFragment resultPromotionFragment) {
        this.fragment = resultPromotionFragment;
    }

    @Override
    public void run() {
        this.fragment.promotionAdapter.setItems(this.fragment.promotionItems);
        if (this.fragment.promotionListView.getAdapter() == null) {
            this.fragment.promotionListView.setAdapter(this.fragment.promotionAdapter);
        }
        this.fragment.promotionAdapter.notifyDataSetChanged();
        // After a load-more past page one the list scrolls to the first new row: with extraOffset
        // 16, 32 rows and no header it goes to position 16. An extraOffset of 0 means no scroll.
        if (this.fragment.extraOffset != 0 && this.fragment.promotionAdapter.getCount() > this.fragment.extraOffset && 1 != this.fragment.pageNum && this.fragment.refreshLayout.isLoadingMore()) {
            this.fragment.promotionListView.smoothScrollToPosition(this.fragment.extraOffset + this.fragment.promotionListView.getHeaderViewsCount());
        }
        this.fragment.extraOffset = this.fragment.promotionAdapter.getCount();
    }
}
