/*
 * When its callback finishes, requests the collection fragment's next page and turns on its
 * refresh indicator, placing the indicator between the top and bottom offset dimensions.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.util.Callback;

class CollectionRefreshCallback implements Callback {
    final CollectionFragment fragment;

    CollectionRefreshCallback(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.loadNextPage();
        // The dimensions are cast to int, so fractional pixels are dropped.
        fragment.refreshLayout.setProgressViewOffset(false, /* scale */
                (int) fragment.getResources().getDimension(R.dimen.top_offset),
                (int) fragment.getResources().getDimension(R.dimen.progress_bottom_offset));
        fragment.refreshLayout.setRefreshing(true);
    }
}
