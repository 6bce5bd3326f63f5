/*
 * Receives search-list responses for a ResultSelectedFragment. Errors and empty pages adjust its
 * loading view, no-result layout, footer and refresh layout at once. A successful page first hides
 * the no-result layout and drops any footer. It then hands storage of the items to
 * ResultSelectedSubscribeFunc on an IO thread, and ResultSelectedSubscriber finishes the view
 * updates on the main thread.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.json.searchlist.SearchListConditionBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.request.SearchListListener;
import com.baidu.hui.util.StatUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ResultSelectedListener implements SearchListListener {
	final ResultSelectedFragment fragment;
	
	ResultSelectedListener(ResultSelectedFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onError(int errCode) {// 网络返回错误
    	fragment.noResultLayout.setVisibility(View.GONE);
    	// A pageNum below 1 means no page has loaded yet, so the full loading view stands in for
    	// the list.
    	if (1 > fragment.pageNum) {
    		fragment.showLoading(R.id.search_navigation_bar);
    		fragment.refreshLayout.setVisibility(View.GONE);
    	}
    	fragment.toaster.showToast(fragment.getResources().getString(R.string.toast_server_error));
    	fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onEmptyPage(final UniversalPageResponseBean bean) {
    	// Pages after the first end with the footer, page 1 shows the no-result layout because the
    	// condition is true there, and any other page number gets a toast with that number
    	// appended.
    	if (bean.getPageNo() > 1) {
    		fragment.addFooterIfNeeded();
        } else if (bean.getPageNo() == 1) {
        	fragment.toggleNoResultLayout(
            		bean.getPageNo() == 1
            		|| fragment.selectedAdapter.getCount() == 0);
        } else {
        	fragment.toaster.showToast(fragment.getResources().getString(R.string.toast_nomore_content_error)
                    + bean.getPageNo());
        }
    	// All empty-page cases stop refreshing and disable further load-more.
    	fragment.refreshLayout.setEnableLoadMore(false);
    	fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(String taskTag, HuiItem[] items,
    		UniversalPageResponseBean pageBean, SearchListConditionBean condition) {
    	StatUtils.recordEvent(fragment.getActivity(), "1805", "searchResultActivity_listHttp_onSucceed", 1);
    	fragment.toggleNoResultLayout(false);
    	fragment.refreshLayout.setVisibility(View.VISIBLE);
        if (null != fragment.loadingFooter) {
        	fragment.resultListView.removeFooterView(fragment.loadingFooter);
        	fragment.loadingFooter = null;
        }
        // Storing runs on Schedulers.io() and the subscriber is observed on the Android main
        // thread, so the adapter is notified only on the UI thread.
        Observable.create(new ResultSelectedSubscribeFunc(this, pageBean, items))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultSelectedSubscriber(this, items));
    }
}
