/*
 * Like-operation request. Its constructor installs a LikeHandler, which reports to whatever
 * listener setListener stored.
 */
package com.baidu.hui.request;

import android.content.Context;

public class LikeRequest extends BaseRequest {
	private final static String TAG = LikeRequest.class.getSimpleName();

	LikeListener likeListener;

	public LikeRequest(Context context) {
		super(context);
		this.listener = new LikeHandler(this);
	}

	public void setListener(LikeListener listener) {
		this.likeListener = listener;
	}
}
