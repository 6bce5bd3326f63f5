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
		// Retrying here also retries the selected and discover result fragments held by the CollectionManager.
		fragment.onRetry();
        AppUtil.getCollectionManager().getSelectedFragment().onRetry();
        AppUtil.getCollectionManager().getResultDiscoverFragment().onRetry();
    }

}
