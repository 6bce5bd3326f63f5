/*
 * Pairs the shared response status with the discovery showcase payload; data stays null until it
 * is set.
 */
package com.baidu.hui.json.discovery;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 发现橱窗的返回
 */
public class DiscoverShowCaseResponseBean extends BaseResponseBean {

	private DiscoverShowCaseDataBean data;

	public DiscoverShowCaseDataBean getData() {
		return data;
	}

	public void setData(DiscoverShowCaseDataBean data) {
		this.data = data;
	}
}
