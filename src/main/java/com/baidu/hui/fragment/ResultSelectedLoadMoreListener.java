/*
 * Runs when the selected results list asks for more: it records a statistics event, requests the
 * next page, then moves the refresh spinner to the dimension-defined offsets and shows it. Unlike
 * the promotion version, it loads without checking the adapter count or page number.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.StatUtils;

class ResultSelectedLoadMoreListener implements Callback {
	final ResultSelectedFragment fragment;
	
	ResultSelectedLoadMoreListener(ResultSelectedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinished() {
		StatUtils.recordEvent(fragment.getActivity(), "1803", "searchResultActivity_refreshLayout_onLoad", 1);
		fragment.loadNextPage();
		fragment.refreshLayout.setProgressViewOffset(false,
				(int) fragment.getResources().getDimension(R.dimen.top_offset),
				(int) fragment.getResources().getDimension(
						R.dimen.progress_bottom_offset));
		fragment.refreshLayout.setRefreshing(true);
	}

}
