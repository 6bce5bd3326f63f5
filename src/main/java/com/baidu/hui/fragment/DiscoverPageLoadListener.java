/*
 * Callbacks for a discover list page request. On success, the load-more footer is removed, the
 * list is shown, and the items go to an Rx chain: DiscoverItemIdMapper stores them on an io
 * thread, then PostLoadAction settles the spinners on the main thread. Not-modified, page-info and
 * error results each end the spinners in their own way and leave stored items alone.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.json.discovery.DiscoverListConditionBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.request.DiscoverListCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发现页列表翻页请求回调
 */
class DiscoverPageLoadListener implements DiscoverListCallback {

    final DiscoverFragment fragment;

    DiscoverPageLoadListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNotModified() {
        fragment.refreshLayout.setProgressViewOffset(false, fragment.refreshStart, fragment.refreshEnd);
        fragment.refreshLayout.setLoading(false);
        fragment.refreshLayout.setRefreshing(false);
        // Both top tasks are queued with the same 300 ms delay; they run in post order, hide first
        // and then show.
        fragment.handler.postDelayed(fragment.hideTopTask, 300);
        fragment.handler.postDelayed(fragment.showTopTask, 300);
        fragment.toggleNoResultView(false);
    }

    @Override
    public void onError(int errorCode) {
        // Error cleanup is left entirely to the fragment's onLoadFinished.
        fragment.onLoadFinished();
    }

    @Override
    public void onPageInfo(UniversalPageResponseBean pageInfo) {
        fragment.refreshLayout.setProgressViewOffset(false, fragment.refreshStart, fragment.refreshEnd);
        fragment.refreshLayout.setLoading(false);
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setEnableLoadMore(false);
        // On page 1 the argument is always true, so the no-result view appears. Other pages add
        // the load-more footer instead, and only once.
        if (pageInfo.getPageNo() == 1) {
            fragment.toggleNoResultView(pageInfo.getPageNo() == 1);
        } else {
            if (fragment.loadMoreFooter == null) {
                fragment.addLoadMoreFooter();
            }
        }
    }

    @Override
    public void onSuccess(String reqId, final DiscoverItem[] items,
            final UniversalPageResponseBean pageInfo, final DiscoverListConditionBean condition) {
        // Removing the footer and nulling its reference lets a later failure add it again.
        if (fragment.loadMoreFooter != null) {
            fragment.listView.removeFooterView(fragment.loadMoreFooter);
            fragment.loadMoreFooter = null;
        }
        fragment.dismissLoading();
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        // The store update runs off the main thread, and its result reaches PostLoadAction on the
        // main thread.
        Observable.just(items).map(new DiscoverItemIdMapper(this, pageInfo, items))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostLoadAction(this, items));
        // This runs right away, before the async chain finishes; an empty array shows the
        // no-result view.
        fragment.toggleNoResultView(items.length == 0);

    }
}
