/*
 * Finishes a stored search page on the main thread: it notifies the adapter, stops refreshing and
 * loading, dismisses the loading view and shows the list.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.green.HuiItem;

import rx.Subscriber;

class ResultSelectedSubscriber extends
Subscriber<String> {
	final ResultSelectedListener owner;
	final HuiItem[] items;
	
	ResultSelectedSubscriber(ResultSelectedListener owner, HuiItem[] items) {
		this.owner = owner;
		this.items = items;
	}
	
	@Override
	public void onNext(String str) {
	}
	
	@Override
	public void onCompleted() {
		owner.fragment.selectedAdapter.notifyDataSetChanged();
		owner.fragment.refreshLayout.setRefreshing(false);
		owner.fragment.refreshLayout.setLoading(false);
		owner.fragment.dismissLoading();
		owner.fragment.refreshLayout.setVisibility(View.VISIBLE);
        // With 16 or more items load-more stays on; with fewer it is turned off and loadingTask is
        // posted to the fragment's handler.
        if (items.length >= 16) {
        	owner.fragment.refreshLayout.setEnableLoadMore(true);
        } else {
        	owner.fragment.refreshLayout.setEnableLoadMore(false);
        }
        if (items.length < 16) {
        	owner.fragment.handler.post(owner.fragment.loadingTask);
        }
	}
	
	@Override
	public void onError(Throwable e) {
		owner.fragment.refreshLayout.setRefreshing(false);
	}
}
