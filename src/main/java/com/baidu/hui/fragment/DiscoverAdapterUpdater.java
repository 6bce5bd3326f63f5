/*
 * Re-binds the discover list to every stored item id, attaching the adapter on first use. After a
 * load-more page, it scrolls toward the rows that were just appended.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;

class DiscoverAdapterUpdater implements Runnable {

    final DiscoverFragment fragment;

    DiscoverAdapterUpdater(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing while isAdded() is false.
        if (fragment.isAdded()) {
            fragment.adapter.setIds(fragment.userDataStore.getDiscoverItemIdsAll());
            if (fragment.listView.getAdapter() == null) {
                fragment.listView.setAdapter(fragment.adapter);
            }
            fragment.footerSpacer
                    .setBackgroundColor(fragment.getResources().getColor(R.color.main_filter_bar));
            fragment.adapter.notifyDataSetChanged();
            // Scrolls only when there is a previous count, the list has grown past it, the page is
            // not the first and a load-more is running. For example, offset 16, count 32 and page
            // 2 scroll to row 16 plus the header count.
            if (fragment.scrollOffset != 0
                    && fragment.adapter.getCount() > fragment.scrollOffset
                    && 1 != fragment.currentPage && fragment.refreshLayout.isLoadingMore()) {
                fragment.listView.smoothScrollToPosition(fragment.scrollOffset
                        + fragment.listView.getHeaderViewsCount());
            }
            // Remembers the current count so the next run can tell where new rows begin.
            fragment.scrollOffset = fragment.adapter.getCount();
        }
    }
}
