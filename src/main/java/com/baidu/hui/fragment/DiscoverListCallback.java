/*
 * Receives the results of list requests for the results fragment and updates its spinner, list
 * contents and no-result view. onSuccess replaces or extends the fragment's items and then
 * schedules its refreshRunnable to redraw. onPageInfo and onNotModified only stop the spinners and
 * switch load-more off. onError hands over to updateEmptyState.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.json.discovery.DiscoverListConditionBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.util.StatUtils;

class DiscoverListCallback
implements com.baidu.hui.request.DiscoverListCallback {
    final ResultDiscoverFragment fragment;

    DiscoverListCallback(ResultDiscoverFragment resultDiscoverFragment) {
        this.fragment = resultDiscoverFragment;
    }

    @Override
    public void onNotModified() {
        // Unlike the promotion list, not modified also disables load-more.
        this.fragment.refreshLayout.setProgressViewOffset(false, this.fragment.refreshStartOffset, this.fragment.refreshEndOffset);
        this.fragment.refreshLayout.setLoading(false);
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onError(int errorCode) {
        this.fragment.updateEmptyState();
    }

    @Override
    public void onPageInfo(UniversalPageResponseBean pageBean) {
        this.fragment.refreshLayout.setProgressViewOffset(false, this.fragment.refreshStartOffset, this.fragment.refreshEndOffset);
        this.fragment.refreshLayout.setLoading(false);
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.refreshLayout.setEnableLoadMore(false);
        // The first page shows the no-result view; a later page adds the footer, and only while
        // footerView is still null.
        if (pageBean.getPageNo() == 1) {
            boolean noResult = pageBean.getPageNo() == 1 || this.fragment.adapter.getCount() == 0;
            this.fragment.animateNoResult(noResult);
        } else if (this.fragment.footerView == null) {
            this.fragment.addFooterIfNeeded();
        }
    }

    @Override
    public void onSuccess(String requestUrl, DiscoverItem[] discoverItems, UniversalPageResponseBean pageBean, DiscoverListConditionBean conditionBean) {
        StatUtils.recordEvent(this.fragment.getActivity(), "1805", "searchResultActivity_listHttp_onSucceed", 1);
        this.fragment.animateNoResult(false);
        // pageNum is taken from the response before the branches below, so they follow the page
        // the server returned.
        this.fragment.pageNum = pageBean.getPageNo();
        this.fragment.refreshLayout.setLoading(false);
        this.fragment.refreshLayout.setRefreshing(false);
        if (1 == this.fragment.pageNum) {
            this.fragment.dismissLoading();
            this.fragment.listView.setVisibility(View.VISIBLE);
            this.fragment.refreshLayout.setVisibility(View.VISIBLE);
            // A first page of 16 or more items turns load-more on and a shorter one turns it off;
            // later pages leave the setting as it is.
            if (discoverItems.length >= 16) {
                this.fragment.refreshLayout.setEnableLoadMore(true);
            } else {
                this.fragment.refreshLayout.setEnableLoadMore(false);
            }
        }
        // An empty first page leaves the old items in place instead of clearing them.
        if (1 == this.fragment.pageNum && discoverItems.length > 0) {
            this.fragment.items.clear();
        }
        if (1 == this.fragment.pageNum) {
            for (int i = 0; i < discoverItems.length; ++i) {
                this.fragment.items.add(discoverItems[i]);
            }
        } else {
            for (int i = 0; i < discoverItems.length; ++i) {
                this.fragment.items.add(discoverItems[i]);
            }
        }
        // The redraw is delayed by 300 ms; a batch of fewer than 16 items also schedules
        // loadRunnable after the same delay.
        this.fragment.handler.postDelayed(this.fragment.refreshRunnable, 300L);
        if (discoverItems.length < 16) {
            this.fragment.handler.postDelayed(this.fragment.loadRunnable, 300L);
        }
        // This runs last, so the final state of the no-result view follows this batch: it is shown
        // only when the batch had no items.
        boolean noResult = discoverItems.length == 0;
        this.fragment.animateNoResult(noResult);
    }
}
