/*
 * Receives the results of collection-list requests and applies them to a CollectionFragment,
 * reading and writing its package-visible fields directly. Successful pages are merged into the
 * fragment's collectionStore, and the item IDs from that store then drive the adapter. Failures
 * and empty pages only change the loading view, visibility and load-more state. Both onSuccess and
 * onEmpty, and every failure except error code 1, end by calling onLoadComplete with the
 * fragment's two offsets, which settles the refresh layout after the response.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.green.CollectHuiItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.request.CollectionCallback;
import com.baidu.hui.util.StatUtils;

class CollectionListener implements CollectionCallback {
	final CollectionFragment fragment;
	
	CollectionListener(CollectionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onFailure(int errorCode) {
        // Error code 1 is taken to mean there is no login session, so the user is told and the
        // host activity is closed instead of showing the list.
        if (errorCode == 1) {
            fragment.toastHelper.showToast(fragment.getResources().getString(R.string.toast_bduss_null));
            if (fragment.activity != null) {
                fragment.activity.finish();
            }
        } else {
            // With nothing stored, the loading view takes the list's place; otherwise the items
            // already held in collectionStore stay on screen despite the failed request.
            if (fragment.collectionStore.getCollectHuiItemIds().size() == 0) {
            	fragment.showLoading(R.id.user_collection_title);
            	fragment.listView.setVisibility(View.GONE);
            	fragment.refreshLayout.setVisibility(View.GONE);
            } else {
                // The adapter is attached only when the list has none, so a failure that arrives
                // before any success can still show stored items.
                if (fragment.listView.getAdapter() == null) {
                	fragment.listView.setAdapter(fragment.adapter);
                }
                fragment.adapter.setItemIds(fragment.collectionStore.getCollectHuiItemIds());
                fragment.adapter.notifyDataSetChanged();
                fragment.dismissLoading();
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.refreshLayout.setVisibility(View.VISIBLE);
            }
            // The server error is reported and load-more turned off only while the fragment is
            // added.
            if (fragment.isAdded())
            {
                fragment.toastHelper.showToast(fragment.getResources().getString(R.string.toast_server_error));
                fragment.refreshLayout.setEnableLoadMore(false);
            }
            if (fragment.activity != null) {
                fragment.activity.updateEditState();
            }
            fragment.refreshLayout.onLoadComplete(false,
            		fragment.collectionTopOffset, fragment.filterTopOffset);
        }
    }

    @Override
    public void onEmpty(UniversalPageResponseBean pageBean) {

        // Page numbers above 1 end paging without a message, page 1 means there are no collections
        // so the empty state replaces the list, and page numbers below 1 fall through to the toast
        // branch.
        if (1 < pageBean.getPageNo()) {
            if (fragment.isAdded())
            {
            }
        } else if (1 == pageBean.getPageNo()) {
        	fragment.showEmptyState();
        } else {
            // show error
            fragment.toastHelper.showToast(fragment.getResources().getString(R.string.toast_nomore_error));
        }
    	// Every empty response, whatever its page number, disables load-more.
    	fragment.refreshLayout.setEnableLoadMore(false);
    	fragment.refreshLayout.onLoadComplete(false,
    			fragment.collectionTopOffset, fragment.filterTopOffset);
    }

    @Override
    public void onSuccess(String taskTag, CollectHuiItem[] results,
    		UniversalPageResponseBean pageBean) {
    	StatUtils.recordEvent(fragment.getActivity(), "1403", "CollectionFragment_listHttp_onSucceed", 1);
    	fragment.pageNum = pageBean.getPageNo();
        // Page 1 replaces the stored items instead of appending to them, so a pull-to-refresh does
        // not duplicate entries; later pages add to what is stored.
        if (1 == fragment.pageNum) {
        	fragment.collectionStore.clearCollectHuiItems();
        }
        fragment.collectionStore.putCollectHuiItems(results);
        fragment.collectionStore.putCollectItemImages(results);
        // The adapter holds only IDs read from collectionStore, so it is refreshed after the store
        // has been updated.
        fragment.adapter.setItemIds(fragment.collectionStore.getCollectHuiItemIds());
        fragment.adapter.notifyDataSetChanged();
        if (1 == fragment.pageNum) {
        	fragment.dismissLoading();
        	fragment.listView.setVisibility(View.VISIBLE);
        	fragment.refreshLayout.setVisibility(View.VISIBLE);
        	fragment.emptyLayout.setVisibility(View.GONE);
            // Only the first page decides load-more: 16 or more results call
            // setLoadMoreState(true, false) and fewer call setLoadMoreState(false, true), so 10
            // results on page 1 take the second branch.
            if (results.length >= 16)
            {
            	fragment.refreshLayout.setLoadMoreState(true, false);
            } else {
            	fragment.refreshLayout.setLoadMoreState(false, true);
            }
        }
        // The edit button is updated and offsets restored on every successful page, not only the first.
        fragment.activity.updateEditState();
        fragment.refreshLayout.onLoadComplete(false,
        		fragment.collectionTopOffset, fragment.filterTopOffset);
    }
}
