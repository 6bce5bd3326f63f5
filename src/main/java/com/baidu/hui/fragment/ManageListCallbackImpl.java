/*
 * Turns each subscription page response into updates of the stored list, the adapter, the loading,
 * error and empty views, and load-more. On success it records the page number on the fragment and
 * writes items through dataManager. Empty and failing responses choose between the empty state,
 * the error view and a toast. Every path except the logged-out failure ends with onLoadComplete,
 * which stops the spinner.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.green.SubscribeListItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.request.ManageListCallback;

/**
 * Handles subscription list responses. Page 1 replaces the stored subscriptions and later pages
 * add to them.
 */
class ManageListCallbackImpl implements ManageListCallback {
    final SubscribeManageFragment fragment;

    ManageListCallbackImpl(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int errorCode) {
        // Error code 1 means nobody is logged in: the toast shows and the screen closes.
        if (errorCode == 1) {
            fragment.statsTracker.showToast(fragment.getResources().getString(R.string.toast_bduss_null));
            if (fragment.activity != null) {
                fragment.activity.finish();
            }
        } else {
            // Other errors keep the stored subscriptions. With none, the list gives way to the
            // error view.
            if (fragment.dataManager.getSubscribeList().size() == 0) {
                fragment.showLoading(R.id.subscribe_top_bar);
                fragment.listView.setVisibility(View.GONE);
                fragment.refreshLayout.setVisibility(View.GONE);
            } else {
                fragment.adapter.notifyDataSetChanged();
                fragment.dismissLoading();
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.refreshLayout.setVisibility(View.VISIBLE);
            }
            // getResources needs the fragment to be attached, which isAdded checks.
            if (fragment.isAdded()) {
                fragment.statsTracker.showToast(fragment.getResources().getString(R.string.toast_server_error));
                // Load-more is turned off after any such error.
                fragment.refreshLayout.setEnableLoadMore(false);
            }
            // Lets the activity bring its edit state up to date with the list as it now stands.
            fragment.activity.updateEditState();
            fragment.refreshLayout.onLoadComplete(false, fragment.collectionTopOffset, fragment.filterTopOffset);
        }
    }

    @Override
    public void onEmpty(UniversalPageResponseBean page) {
        // An empty first page shows the empty state; an empty later page only stops load-more.
        if (1 == page.getPageNo()) {
            // An empty array with append false clears both the in-memory list and its preferences
            // entry.
            fragment.dataManager.putSubscribeItems(new SubscribeListItem[0], false);
            fragment.adapter.notifyDataSetChanged();
            fragment.showEmptyState();
        } else if (1 > page.getPageNo()) {
            fragment.statsTracker.showToast(fragment.getResources().getString(R.string.toast_nomore_error));
        }
        fragment.refreshLayout.setEnableLoadMore(false);
        fragment.refreshLayout.onLoadComplete(false, fragment.collectionTopOffset, fragment.filterTopOffset);
    }

    @Override
    public void onSuccess(String url, SubscribeListItem[] items, UniversalPageResponseBean page) {
        fragment.pageNum = page.getPageNo();
        // Example: page 1 passes append false and replaces the list; page 3 passes true and
        // appends.
        fragment.dataManager.putSubscribeItems(items, 1 != fragment.pageNum);
        fragment.adapter.notifyDataSetChanged();
        // Views and load-more are reset only for page 1; later pages leave them as set.
        if (1 == fragment.pageNum) {
            fragment.dismissLoading();
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setVisibility(View.VISIBLE);
            fragment.emptyLayout.setVisibility(View.GONE);
            // A full page of 16 leaves load-more on.
            if (items.length >= 16) {
                fragment.refreshLayout.setLoadMoreState(true, false);
            } else {
                fragment.refreshLayout.setLoadMoreState(false, true);
            }
        }
        fragment.activity.updateEditState();
        fragment.refreshLayout.onLoadComplete(false, fragment.collectionTopOffset, fragment.filterTopOffset);
    }
}
