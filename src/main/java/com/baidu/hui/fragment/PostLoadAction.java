/*
 * Main-thread end of the discover page Rx chain. It stops the spinners and then handles page 1: it
 * shows the list, enables load-more when enough ids are stored and schedules a refresh. It then
 * schedules hiding the top view and, for a short page, the scroll task.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.green.DiscoverItem;

import rx.functions.Action1;

class PostLoadAction implements Action1 {

    final DiscoverPageLoadListener parent;
    final DiscoverItem[] items;

    PostLoadAction(DiscoverPageLoadListener parent, DiscoverItem[] items) {
        this.parent = parent;
        this.items = items;
    }

    public void onLoadComplete(Boolean aBoolean) {
        // Only a false value does anything, and DiscoverItemIdMapper always returns false.
        if (!aBoolean) {
            parent.fragment.refreshLayout.setLoading(false);
            parent.fragment.refreshLayout.setRefreshing(false);
            if (1 == parent.fragment.currentPage) {
                parent.fragment.dismissLoading();
                parent.fragment.listView.setVisibility(View.VISIBLE);
                parent.fragment.refreshLayout.setVisibility(View.VISIBLE);
                parent.fragment.refreshLayout
                        .setEnableLoadMore(parent.fragment.userDataStore.getDiscoverItemIdsAll().size() >= 16);
                parent.fragment.handler.postDelayed(parent.fragment.refreshTask, 600);
            }
            parent.fragment.handler.postDelayed(parent.fragment.hideTopTask, 300);
            // A page with fewer than 16 items, say 5, also queues scrollTask after 300 ms.
            if (items.length < 16) {
                parent.fragment.handler.postDelayed(parent.fragment.scrollTask, 300);
            }
        }
    }

    @Override
    public void call(Object aBoolean) {
        onLoadComplete((Boolean) aBoolean);
    }
}
