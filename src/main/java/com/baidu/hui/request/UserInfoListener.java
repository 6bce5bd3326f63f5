/*
 * Receives the parsed user info, or an error code, from UserInfoHandler.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.UserInfo;

public interface UserInfoListener {
	public void onSuccess(String url, UserInfo userInfo);
	
	public void onError(int errorCode);
}
