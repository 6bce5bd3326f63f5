/*
 * Runs on pull-to-refresh of the selected results: after a statistics event, the adapter's shown
 * state is cleared through clearShown before loadFirstPage requests page one again.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.FinishCallback;
import com.baidu.hui.util.StatUtils;

class ResultSelectedRefreshListener implements FinishCallback {
	final ResultSelectedFragment fragment;
	
	ResultSelectedRefreshListener(ResultSelectedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinished() {
		StatUtils.recordEvent(fragment.getActivity(), "1812", "searchResultActivity_refreshLayout_onRefresh", 1);
		fragment.selectedAdapter.clearShown();
		fragment.loadFirstPage();
	}

}
