/*
 * Handles promotion search responses for a ResultPromotionFragment, writing into its
 * promotionItems list, loading footer and refresh layout. Results are appended to promotionItems.
 * The adapter update, and for a short page the stop task, are posted to the fragment's handler 300
 * ms later rather than run at once. Not-modified and empty responses stop loading and refreshing
 * and disable load-more, while errors are handed to updateEmptyState.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.json.promotion.PromotionListConditionBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.request.PromotionListListener;
import com.baidu.hui.util.StatUtils;

class ResultPromotionListener implements PromotionListListener {

final ResultPromotionFragment fragment;
	
	ResultPromotionListener(ResultPromotionFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * A not-modified reply leaves the current items in place and only stops the spinners.
	 */
	@Override
    public void onNotModified() {
		fragment.refreshLayout.onLoadComplete(false,
				fragment.refreshStartOffset, fragment.refreshEndOffset);
		fragment.refreshLayout.setLoading(false);
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setEnableLoadMore(false);
    }
	
    @Override
    public void onError(int errCode) {// 网络返回错误
    	fragment.updateEmptyState();
    }

    @Override
    public void onEmptyPage(final UniversalPageResponseBean bean) {
    	fragment.refreshLayout.onLoadComplete(false,
    			fragment.refreshStartOffset, fragment.refreshEndOffset);
		fragment.refreshLayout.setLoading(false);
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setEnableLoadMore(false);
        // On page 1 the condition passed to toggleNoResultLayout is true, so the no-result layout
        // is requested; later empty pages add the end-of-list footer only when none is present.
        if (bean.getPageNo() == 1) {
        	fragment.toggleNoResultLayout(
            		bean.getPageNo() == 1
            		|| fragment.promotionAdapter.getCount() == 0);
        } else {
        	if (null == fragment.loadingFooter) {
        		fragment.addFooterIfNeeded();
            }
        }
    }

    @Override
    public void onSuccess(String taskTag, PromotionItem[] items,
    		UniversalPageResponseBean pageBean, PromotionListConditionBean condition) {
    	StatUtils.recordEvent(fragment.getActivity(), "1805", "searchResultActivity_listHttp_onSucceed", 1);
        // A footer left by an earlier empty or short page is removed, since new items are
        // arriving.
        if (null != fragment.loadingFooter) {
        	fragment.promotionListView.removeFooterView(fragment.loadingFooter);
        	fragment.loadingFooter = null;
        }

        fragment.pageNum = pageBean.getPageNo();

        fragment.refreshLayout.setLoading(false);
        fragment.refreshLayout.setRefreshing(false);

        if (1 == fragment.pageNum) {
        	fragment.dismissLoading();
        	fragment.promotionListView.setVisibility(View.VISIBLE);
        	fragment.refreshLayout.setVisibility(View.VISIBLE);
            // Load-more is enabled only when the first page brings 16 or more items.
            if (items.length >= 16) {

            	fragment.refreshLayout.setEnableLoadMore(true);
            } else {
            	fragment.refreshLayout.setEnableLoadMore(false);
            }
        }

        // 如果下拉刷新，先清空旧数据。
        if (1 == fragment.pageNum) {
            // Old items are cleared only when page 1 has items, so an empty refresh keeps the
            // previous entries in promotionItems.
            if (items.length > 0) {
            	fragment.promotionItems.clear();
            }
        }
        if (1 == fragment.pageNum) {
            for (int i = 0; i < items.length; i++) {
            	fragment.promotionItems.add(items[i]);
            }
        } else {
            for (int i = 0; i < items.length; i++) {
            	fragment.promotionItems.add(items[i]);
            }
        }
        // Both tasks run 300 ms later on the handler; a page of fewer than 16 items also schedules
        // the stop task, which ends loading and adds the footer.
        fragment.handler.postDelayed(fragment.adapterUpdateTask, 300);
        if (items.length < 16) {
        	fragment.handler.postDelayed(fragment.stopRefreshTask, 300);
        }
        // An empty items array shows the no-result layout, and any items hide it.
        fragment.toggleNoResultLayout(items.length == 0);
    }
}
