/*
 * Wraps a single UserInfo result, which stays null until it is set.
 */
package com.baidu.hui.json.userinfo;

import com.baidu.hui.green.UserInfo;

/**
 * 用户信息数据
 */
public class UserInfoDataBean {
	private UserInfo result;

	public UserInfo getResult() {
		return result;
	}

	public void setResult(UserInfo result) {
		this.result = result;
	}
}
