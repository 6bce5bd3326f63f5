/*
 * Pairs the shared response status with the discovery detail payload; data stays null until it is
 * set.
 */
package com.baidu.hui.json.discovery;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 发现详情的返回
 */
public class DiscoverDetailResponseBean extends BaseResponseBean {

	private DiscoverDetailDataBean data;

	public DiscoverDetailDataBean getData() {
		return data;
	}

	public void setData(DiscoverDetailDataBean data) {
		this.data = data;
	}
}
