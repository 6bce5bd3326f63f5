/*
 * Pairs the shared response status with the payload of subscribed deals; data stays null until it
 * is set.
 */
package com.baidu.hui.json.subscribe;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 订阅的优惠列表的返回
 */
public class SubscribeItemListResponseBean extends BaseResponseBean {

	private SubscribeItemListDataBean data;

	public SubscribeItemListDataBean getData() {
		return data;
	}

	public void setData(SubscribeItemListDataBean data) {
		this.data = data;
	}
}
