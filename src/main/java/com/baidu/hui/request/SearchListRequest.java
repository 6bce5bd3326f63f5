/*
 * Selected-list request whose constructor installs a SearchListHandler, which reports to the
 * listener passed to setListener.
 */
package com.baidu.hui.request;

import android.content.Context;

public class SearchListRequest extends BaseRequest {

	SearchListListener searchListListener;

	public SearchListRequest(Context context) {
		super(context);
		this.listener = new SearchListHandler(this);
	}
	
	public void setListener(SearchListListener listener) {
		this.searchListListener = listener;
	}
}
