/*
 * Receives the sign-in result with its status, 0 or 1, or an error code.
 */
package com.baidu.hui.request;

import com.baidu.hui.json.signin.SignInResultBean;

public interface SignInListener {
	/**
	 * @param signIn - 签到返回到信息
	 */
	public void onSuccess(String url, SignInResultBean signIn, int status);
	
	public void onError(int errorCode);
}
