/*
 * Top-level response holder whose data field wraps the CreditAndLevelDataBean that carries the
 * result array.
 */
package com.baidu.hui.json.credit;

public class CreditAndLevelResponseBean {

	private CreditAndLevelDataBean data;

	public CreditAndLevelDataBean getData() {
		return data;
	}

	public void setData(CreditAndLevelDataBean data) {
		this.data = data;
	}
}
