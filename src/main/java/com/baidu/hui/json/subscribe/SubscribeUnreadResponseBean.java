/*
 * Response body for the unread-count query: status and msg from BaseResponseBean, plus a
 * SubscribeUnreadDataBean holding the result.
 */
package com.baidu.hui.json.subscribe;

import com.baidu.hui.json.BaseResponseBean;

public class SubscribeUnreadResponseBean extends BaseResponseBean {

	SubscribeUnreadDataBean data;

	public SubscribeUnreadDataBean getData() {
		return data;
	}

	public void setData(SubscribeUnreadDataBean data) {
		this.data = data;
	}

	/**
	 * Calls data.toString(), so data has to be set before printing.
	 */
	@Override
	public String toString() {
		return "SubscribeUnreadResponseBean [ status = " + status + " , msg = " + msg + "data = " + data.toString()
				+ "]";
	}
}
