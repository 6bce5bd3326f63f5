/*
 * Channel id listener whose success and error handlers are both empty, so any result or error code
 * passed to it is ignored.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.json.channelid.ChannelIdResultBean;
import com.baidu.hui.request.ChannelIdListener;

class EmptyChannelIdCallback implements ChannelIdListener {
	final UserFragment fragment;

	EmptyChannelIdCallback(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String arg0, ChannelIdResultBean requestBean, int arg2) {
	}

	@Override
	public void onError(int errorno) {
	}

}
