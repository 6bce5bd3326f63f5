/*
 * Posted by the promotion listener after a page of fewer than 16 items. It stops loading and
 * refreshing, turns off load-more and adds the end-of-list footer if none is shown.
 */
package com.baidu.hui.fragment;

class ResultPromotionStopRunnable implements Runnable {
	final ResultPromotionFragment fragment;
	
	ResultPromotionStopRunnable(ResultPromotionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.refreshLayout.setLoading(false);
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setEnableLoadMore(false);
        if (null == fragment.loadingFooter) {
        	fragment.addFooterIfNeeded();
        }
      }

}
