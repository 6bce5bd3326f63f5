/*
 * Pairs the shared response status with the user info payload; data stays null until it is set.
 */
package com.baidu.hui.json.userinfo;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 用户信息的返回
 */
public class UserInfoResponseBean extends BaseResponseBean {

	private UserInfoDataBean data;

	public UserInfoDataBean getData() {
		return data;
	}

	public void setData(UserInfoDataBean data) {
		this.data = data;
	}
}
