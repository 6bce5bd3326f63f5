package com.baidu.hui.fragment;

import com.baidu.hui.customview.RetryListener;
import com.baidu.hui.util.AppUtil;

class ResultSelectedRefreshHandler implements RetryListener {
	final ResultSelectedFragment fragment;
	
	ResultSelectedRefreshHandler(ResultSelectedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		// Retrying here also retries the result and promotion fragments held by AppUtil.
		fragment.onRetry();
        AppUtil.getInstance().getResultFragment().onRetry();
        AppUtil.getInstance().getPromotionFragment().onRetry();
	}

}
