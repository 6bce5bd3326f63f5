/*
 * Pairs the shared response status with the subscription list payload; data stays null until it is
 * set.
 */
package com.baidu.hui.json.subscribe;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 订阅列表的返回
 */
public class SubscribeListResponseBean extends BaseResponseBean {

	private SubscribeListDataBean data;

	public SubscribeListDataBean getData() {
		return data;
	}

	public void setData(SubscribeListDataBean data) {
		this.data = data;
	}
}
