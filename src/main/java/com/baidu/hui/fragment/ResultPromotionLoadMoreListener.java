/*
 * Starts loading the next promotion page when the refresh layout asks for more, recording a
 * statistics event each time. Nothing is loaded while the adapter is empty or pageNum is below 1,
 * so load-more cannot run before a first page has arrived.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.StatUtils;

class ResultPromotionLoadMoreListener implements Callback {
	final ResultPromotionFragment fragment;
	
	ResultPromotionLoadMoreListener(ResultPromotionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinished() {
		StatUtils.recordEvent(fragment.getActivity(), "1803", "searchResultActivity_refreshLayout_onLoad", 1);

        int adpterCount = fragment.promotionAdapter.getCount();
        if (adpterCount > 0 && fragment.pageNum >= 1) {
        	// The spinner is moved to the dimension-defined offsets and shown before loadMore is
        	// called.
        	fragment.refreshLayout.setProgressViewOffset(false,
        			(int) fragment.getResources().getDimension(R.dimen.top_offset),
	                (int) fragment.getResources().getDimension(
	                		R.dimen.progress_bottom_offset));
        	fragment.refreshLayout.setRefreshing(true);
        	fragment.loadMore();
        }
    }

}
