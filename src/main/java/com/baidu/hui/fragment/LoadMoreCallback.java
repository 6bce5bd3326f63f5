/*
 * When the list reaches its end, starts loading the next page, but only if the adapter already has
 * rows and at least one page has been requested. The refresh spinner is first moved to the bottom
 * offsets so that it shows as page loading rather than pull-to-refresh.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.util.Callback;

class LoadMoreCallback implements Callback
{
    final MainFragment fragment;
    
    LoadMoreCallback(final MainFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onFinished()
    {
        // 如果有数据，且有已请求过分页数据
        if ((fragment.adapter.getCount() > 0) && (fragment.pageNum >= 1))
        {
            // 增加分页加载效果
            fragment.refreshLayout.setProgressViewOffset(false, (int) fragment.getResources().getDimension(R.dimen.top_offset),
                    (int) fragment.getResources().getDimension(R.dimen.progress_bottom_offset));
            // The spinner is shown before loadMore so that it is visible for the whole fetch.
            fragment.refreshLayout.setRefreshing(true);
            fragment.loadMore();
        }
    }
}
