/*
 * Runs when the list asks for more rows. It records a stats event. Only if the list already has
 * rows and pageNum is at least 1 does it move the spinner to the top_offset and
 * progress_bottom_offset dimensions, show it and call loadMore. An empty list or a pageNum below 1
 * sends no request.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.StatUtils;

class DiscoverLoadMoreListener
implements Callback {
    final ResultDiscoverFragment fragment;

    DiscoverLoadMoreListener(ResultDiscoverFragment resultDiscoverFragment) {
        this.fragment = resultDiscoverFragment;
    }

    @Override
    public void onFinished() {
        StatUtils.recordEvent(this.fragment.getActivity(), "1803", "searchResultActivity_refreshLayout_onLoad", 1);
        if (this.fragment.adapter.getCount() > 0 && this.fragment.pageNum >= 1) {
            this.fragment.refreshLayout.setProgressViewOffset(false, (int)this.fragment.getResources().getDimension(R.dimen.top_offset), (int)this.fragment.getResources().getDimension(R.dimen.progress_bottom_offset));
            this.fragment.refreshLayout.setRefreshing(true);
            this.fragment.loadMore();
        }
    }
}
