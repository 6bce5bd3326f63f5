/*
 * Stops the refresh spinner, disables load-more and adds the end-of-list footer when no footer is
 * present yet.
 */
package com.baidu.hui.fragment;

class ResultSelectedStopRunnable implements Runnable {
	final ResultSelectedFragment fragment;
	
	ResultSelectedStopRunnable(ResultSelectedFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.refreshLayout.setRefreshing(false);
		fragment.refreshLayout.setEnableLoadMore(false);
		if (null == fragment.loadingFooter) {
			fragment.addFooterIfNeeded();
        }
      }

}
