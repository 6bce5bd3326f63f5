/*
 * Finishes a page load on the main thread after MainUpdateMapper has stored the items. It always
 * stops the refresh indicators. Page 1 also shows the list, turns load more on only for a page of
 * 16 or more items, and posts resetRunnable after 600 ms. Every page posts scrollToTopRunnable
 * after 300 ms, and a page with fewer than 16 items also posts dismissRunnable.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.green.HuiItem;

import rx.functions.Action1;

class MainUpdateAction implements Action1 {

    final MainDataCallback parent;
    final HuiItem[] items;

    MainUpdateAction(MainDataCallback parent, HuiItem[] items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void call(Object str) {
        onItemsProcessed((String) str);
    }

    public void onItemsProcessed(String from) {
        parent.fragment.refreshLayout.setLoading(false);
        parent.fragment.refreshLayout.setRefreshing(false);

        // pageNum was set by MainDataCallback before the chain started.
        if (1 == parent.fragment.pageNum) {
            parent.fragment.dismissLoading();
            parent.fragment.listView.setVisibility(View.VISIBLE);
            parent.fragment.refreshLayout.setVisibility(View.VISIBLE);

            // For example, 10 items disable load more, while 16 or 20 items enable it.
            if (items.length < 16) {
                parent.fragment.refreshLayout.setEnableLoadMore(false);
            } else {
                parent.fragment.refreshLayout.setEnableLoadMore(true);
            }

            parent.fragment.handler.postDelayed(parent.fragment.resetRunnable, 600);
        }

        parent.fragment.handler.postDelayed(parent.fragment.scrollToTopRunnable, 300);

        if (items.length < 16) {
            parent.fragment.handler.postDelayed(parent.fragment.dismissRunnable, 300);
        }
    }
}
