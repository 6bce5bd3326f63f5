/*
 * Holds the result object that sits under the data field of a send-credit response.
 */
package com.baidu.hui.json.sendcredit;

public class SendCreditDataBean {
	SendCreditResultBean result;

	public SendCreditResultBean getResult() {
		return result;
	}

	public void setResult(SendCreditResultBean result) {
		this.result = result;
	}


}
