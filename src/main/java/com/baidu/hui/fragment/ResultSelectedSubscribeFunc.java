/*
 * Stores one search page into the fragment's dataManager and passes the resulting IDs to
 * selectedAdapter, then completes without emitting any value. It runs on the subscribeOn thread
 * chosen by ResultSelectedListener. Page 1 clears earlier items first so a refresh replaces them,
 * while later pages add to them.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.green.HuiItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

class ResultSelectedSubscribeFunc implements OnSubscribe<String> {
	final ResultSelectedListener owner;
	final UniversalPageResponseBean pageBean;
	final HuiItem[] huiItems;
	
	ResultSelectedSubscribeFunc(ResultSelectedListener owner, UniversalPageResponseBean pageBean, HuiItem[] huiItems) {
		this.owner = owner;
		this.pageBean = pageBean;
		this.huiItems = huiItems;
	}

	@Override
	public void call(Subscriber<? super String> subscriber) {
		owner.fragment.pageNum = pageBean.getPageNo();
        if (1 == owner.fragment.pageNum) {
        	owner.fragment.dataManager.clearHuiItemSet();
        }
        owner.fragment.dataManager.putHuiItemSet(huiItems);
        owner.fragment.dataManager.putHuiItemImages(huiItems);
        owner.fragment.selectedAdapter
                .setIds(owner.fragment.dataManager.getHuiItemSetIds());
        // Only completion is signalled, and ResultSelectedSubscriber does the view work that
        // follows.
        subscriber.onCompleted();
	}

}
