/*
 * Pairs the shared response status with the discovery list payload; data stays null until it is
 * set.
 */
package com.baidu.hui.json.discovery;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 发现列表的返回
 */
public class DiscoverListResponseBean extends BaseResponseBean {

	private DiscoverListDataBean data;

	public DiscoverListDataBean getData() {
		return data;
	}

	public void setData(DiscoverListDataBean data) {
		this.data = data;
	}
}
