/*
 * Like listener whose status and error callbacks both do nothing, so like status and error codes
 * passed to it are dropped.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.request.LikeListener;

class EmptyDetailCallback implements LikeListener {
	final DiscoverDetailFragment fragment;

	EmptyDetailCallback(DiscoverDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLikeStatus(int targetType, int likeStatus, int remoteId) {
	}

	@Override
	public void onError(int errorCode) {
	}

}
