/*
 * Rx mapping step for a loaded discover page. It stores the items and their ids in the user data
 * store: a non-empty first page replaces earlier data and later pages append. It then posts UI
 * tasks to the fragment's handler. It returns false on every path, and PostLoadAction treats that
 * value as the signal to settle the load UI.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

import java.util.ArrayList;

import rx.functions.Func1;

class DiscoverItemIdMapper implements Func1 {

    final DiscoverPageLoadListener parent;
    final UniversalPageResponseBean pageInfo;
    final DiscoverItem[] items;

    DiscoverItemIdMapper(DiscoverPageLoadListener parent, UniversalPageResponseBean pageInfo, DiscoverItem[] items) {
        this.parent = parent;
        this.pageInfo = pageInfo;
        this.items = items;
    }

    public Boolean applyItems(DiscoverItem[] items) {
        ArrayList<Long> ids = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            DiscoverItem item = items[i];
            ids.add(item.getId());
        }

        // currentPage is set from the response before the branches below read it.
        parent.fragment.currentPage = pageInfo.getPageNo();

        // A non-empty first page clears the stored items and ids first, so a refresh replaces the
        // list instead of adding to it.
        if (1 == parent.fragment.currentPage && ids.size() > 0) {
            parent.fragment.userDataStore.clearDiscoverItems();
            parent.fragment.userDataStore.updateDiscoverItemIds(new ArrayList<Long>(), true);
            // This step runs on the io scheduler, so UI work is posted through the handler.
            parent.fragment.handler.post(parent.fragment.refreshTask);
        }
        parent.fragment.userDataStore.putDiscoverItems(this.items);
        if (ids.size() > 0) {
            if (1 == parent.fragment.currentPage) {
                parent.fragment.userDataStore.updateDiscoverItemIds(ids, true);
            } else {
                parent.fragment.userDataStore.updateDiscoverItemIds(ids, false);
            }
        } else {
            // An empty page updates no ids and queues showTopTask instead.
            parent.fragment.handler.post(parent.fragment.showTopTask);
        }
        return false;
    }

    @Override
    public Object call(Object items) {
        return applyItems((DiscoverItem[]) items);
    }
}
