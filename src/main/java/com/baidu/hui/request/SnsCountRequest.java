/*
 * Snscount request whose constructor installs a SnsCountHandler, which reports to the listener
 * passed to setListener.
 */
package com.baidu.hui.request;

import android.app.Activity;

public class SnsCountRequest extends BaseRequest {
	private final static String TAG = SnsCountRequest.class.getSimpleName();

	SnsCountListener snsCountListener;

	public SnsCountRequest(Activity context) {
		super(context);
		this.listener = new SnsCountHandler(this);
	}
	
	public void setListener(SnsCountListener listener) {
		this.snsCountListener = listener;
	}
}
