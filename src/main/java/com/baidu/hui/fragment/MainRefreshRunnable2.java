/*
 * Rebinds the main list to the cached item ids, attaching the adapter the first time. After a
 * load-more it scrolls smoothly to the first newly added row. headerCount holds the row count from
 * the previous run, which is how that row is found.
 */
package com.baidu.hui.fragment;

class MainRefreshRunnable2 implements Runnable
{
    final MainFragment fragment;
    
    MainRefreshRunnable2(final MainFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void run()
    {
        fragment.adapter.setIds(fragment.dataManager.getCachedHuiItemIds());
        if (fragment.listView.getAdapter() == null)
        {
            fragment.listView.setAdapter(fragment.adapter);
        }
        fragment.adapter.notifyDataSetChanged();
        // 如果数据>headerCount时,定位到tag第一行
        if ((fragment.headerCount != 0) && (fragment.adapter.getCount() > fragment.headerCount) && (1 != fragment.pageNum) && fragment.refreshLayout.isLoadingMore())
        {
            // With 20 old rows, 2 list header views and 40 rows now, this scrolls to position 22,
            // the first new row.
            fragment.listView.smoothScrollToPosition(fragment.listView.getHeaderViewsCount() + fragment.headerCount);
        }
        // The count is saved so the next run can find the start of the next page.
        fragment.headerCount = fragment.adapter.getCount();
    }
}
