package com.baidu.hui.fragment;

import com.baidu.hui.customview.RetryListener;
import com.baidu.hui.util.AppUtil;

class ResultPromotionRefreshHandler implements RetryListener {
	final ResultPromotionFragment fragment;
	
	ResultPromotionRefreshHandler(ResultPromotionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		// Retrying here also retries the selected and result fragments held by AppUtil.
		fragment.onRetry();
        AppUtil.getInstance().getSelectedFragment().onRetry();
        AppUtil.getInstance().getResultFragment().onRetry();
    }

}
