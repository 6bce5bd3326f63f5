/*
 * Pairs the shared response status with the start screen payload; data stays null until it is set.
 */
package com.baidu.hui.json.startscreen;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 启动画面的返回
 */
public class StartScreenResponseBean extends BaseResponseBean {

	private StartScreenDataBean data;

	public StartScreenDataBean getData() {
		return data;
	}

	public void setData(StartScreenDataBean data) {
		this.data = data;
	}
}
