/*
 * A runnable that makes the discover detail fragment show its loading message, titled
 * title_item_detail_discover, in detail_network_error_ceil_view.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;

class DiscoverTitleTask implements Runnable {
	final DiscoverDetailFragment fragment;
	
	DiscoverTitleTask(DiscoverDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.showLoadingMessage(R.id.detail_network_error_ceil_view, fragment.getString(R.string.title_item_detail_discover));
	}
}
