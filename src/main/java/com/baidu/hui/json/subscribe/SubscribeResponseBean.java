/*
 * Response body for subscription queries: status and msg from BaseResponseBean, plus a
 * SubscribeDataBean holding the paging info and the result.
 */
package com.baidu.hui.json.subscribe;

import com.baidu.hui.json.BaseResponseBean;

public class SubscribeResponseBean extends BaseResponseBean {

	private SubscribeDataBean data;

	public SubscribeDataBean getData() {
		return data;
	}

	public void setData(SubscribeDataBean data) {
		this.data = data;
	}

	/**
	 * Calls data.toString(), so data must be set before printing.
	 */
	@Override
	public String toString() {
		return "SubscribeResponseBean [ status = " + status + " , msg = " + msg + "data = " + data.toString() + "]";
	}

}
