/*
 * Runs on pull-to-refresh of the promotion results: it records a statistics event and then calls
 * the fragment's reload; the listener itself keeps no state.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.FinishCallback;
import com.baidu.hui.util.StatUtils;

class ResultPromotionRefreshListener implements FinishCallback {
	final ResultPromotionFragment fragment;
	
	ResultPromotionRefreshListener(ResultPromotionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinished() {
        StatUtils.recordEvent(fragment.getActivity(), "1812", "searchResultActivity_refreshLayout_onRefresh", 1);
        fragment.reload();
    }

}
