/*
 * Receives a channel-update result with its status, or an error code.
 */
package com.baidu.hui.request;

import com.baidu.hui.json.channelid.ChannelIdResultBean;

public interface ChannelIdListener {
	public void onSuccess(String url, ChannelIdResultBean result, int status);
	
	public void onError(int errorCode);
	
}
