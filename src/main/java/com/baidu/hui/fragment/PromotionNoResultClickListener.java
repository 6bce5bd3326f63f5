/*
 * Handles a tap on the no-result view: the main activity is told first, then the spinner is shown
 * at the refresh offsets and the list is reset through resetList.
 */
package com.baidu.hui.fragment;

import android.view.View;

class PromotionNoResultClickListener
implements View.OnClickListener {
    final PromotionFragment fragment;

    PromotionNoResultClickListener(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    public void onClick(View view) {
        this.fragment.mainActivity.onFragmentNoResultClick(view);
        this.fragment.refreshLayout.setProgressViewOffset(false, this.fragment.refreshStartOffset, this.fragment.refreshEndOffset);
        this.fragment.refreshLayout.setRefreshing(true);
        this.fragment.resetList();
    }
}
