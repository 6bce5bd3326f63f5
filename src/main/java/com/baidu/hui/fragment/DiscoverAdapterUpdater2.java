/*
 * Pushes the fragment's items into its adapter and attaches the adapter on the first run. After a
 * load-more it scrolls to the first new row. pageCounter holds the row count left by the previous
 * run.
 */
package com.baidu.hui.fragment;

class DiscoverAdapterUpdater2
implements Runnable {
    final ResultDiscoverFragment fragment;

    DiscoverAdapterUpdater2(ResultDiscoverFragment resultDiscoverFragment) {
        this.fragment = resultDiscoverFragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.setItems(this.fragment.items);
        if (this.fragment.listView.getAdapter() == null) {
            this.fragment.listView.setAdapter(this.fragment.adapter);
        }
        this.fragment.adapter.notifyDataSetChanged();
        // Example: pageCounter 16, now 32 rows and one header, so the list scrolls to position 17,
        // the first new row. A pageCounter of 0 means no earlier run, so there is no scroll.
        if (this.fragment.pageCounter != 0 && this.fragment.adapter.getCount() > this.fragment.pageCounter && this.fragment.refreshLayout.isLoadingMore()) {
            this.fragment.listView.smoothScrollToPosition(this.fragment.pageCounter + this.fragment.listView.getHeaderViewsCount());
        }
        this.fragment.pageCounter = this.fragment.adapter.getCount();
    }
}
