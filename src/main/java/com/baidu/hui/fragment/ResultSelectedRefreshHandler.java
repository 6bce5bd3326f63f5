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
		// Retrying here also retries the discover and promotion result fragments held by the CollectionManager.
		fragment.onRetry();
        AppUtil.getCollectionManager().getResultDiscoverFragment().onRetry();
        AppUtil.getCollectionManager().getResultPromotionFragment().onRetry();
	}

}
