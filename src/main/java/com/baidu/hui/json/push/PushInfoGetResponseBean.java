/*
 * Response body for the push-settings query: status and msg from BaseResponseBean, plus a
 * PushInfoGetDataBean holding the result.
 */
package com.baidu.hui.json.push;

import com.baidu.hui.json.BaseResponseBean;

public class PushInfoGetResponseBean extends BaseResponseBean {
	PushInfoGetDataBean data;

	public PushInfoGetDataBean getData() {
		return data;
	}

	public void setData(PushInfoGetDataBean data) {
		this.data = data;
	}

	/**
	 * Calls data.toString(), so data has to be set before printing.
	 */
	@Override
	public String toString() {
		return "PushInfoGetResponseBean [ status = " + status + " , msg = " + msg + "data = " + data.toString() + "]";
	}
}
