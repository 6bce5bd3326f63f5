/*
 * Wraps the send-credit response. Status and msg come from the base class, and data carries the
 * nested result bean.
 */
package com.baidu.hui.json.sendcredit;

import com.baidu.hui.json.BaseResponseBean;

public class SendCreditResponseBean extends BaseResponseBean {

	SendCreditDataBean data;

	public SendCreditDataBean getData() {
		return data;
	}

	public void setData(SendCreditDataBean data) {
		this.data = data;
	}
	/**
	 * Prints only status and msg; data is never read here, so a null data does not affect the
	 * output.
	 */
	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append("SearchListResponseBean [ status = ");
		builder.append(status);
		builder.append(" , msg = ");
		builder.append(msg);
		builder.append(" , ");

		return builder.toString();
	}
}
