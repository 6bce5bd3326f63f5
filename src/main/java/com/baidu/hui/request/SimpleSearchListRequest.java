/*
 * Selected-list request whose constructor installs a SimpleSearchListHandler. setListener picks
 * the listener that receives items with the page number, empty pages, not-modified and errors.
 */
package com.baidu.hui.request;

import android.app.Activity;

public class SimpleSearchListRequest extends BaseRequest {

	SimpleSearchListListener simpleSearchListListener;
	private final static String TAG = SimpleSearchListRequest.class.getSimpleName();

	public SimpleSearchListRequest(Activity context) {
		super(context);
		this.listener = new SimpleSearchListHandler(this);
	}
	
	public void setListener(SimpleSearchListListener listener) {
		this.simpleSearchListListener = listener;
	}
}
