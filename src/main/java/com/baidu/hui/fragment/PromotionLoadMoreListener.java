/*
 * Load-more trigger: only when the list has rows and pageNum is at least 1 does it place the
 * spinner at the top_offset and progress_bottom_offset dimensions, show it and call loadMore.
 * Unlike DiscoverLoadMoreListener, it records no stats event.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.util.Callback;

class PromotionLoadMoreListener
implements Callback {
    final PromotionFragment fragment;

    PromotionLoadMoreListener(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public void onFinished() {
        if (this.fragment.adapter.getCount() > 0 && this.fragment.pageNum >= 1) {
            this.fragment.refreshLayout.setProgressViewOffset(false, (int)this.fragment.getResources().getDimension(R.dimen.top_offset), (int)this.fragment.getResources().getDimension(R.dimen.progress_bottom_offset));
            this.fragment.refreshLayout.setRefreshing(true);
            this.fragment.loadMore();
        }
    }
}
