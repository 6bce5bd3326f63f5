/*
 * Holds the result array of credit and level entries from a response's data object.
 */
package com.baidu.hui.json.credit;

public class CreditAndLevelDataBean {
	private CreditAndLevelBean[] result;

	public CreditAndLevelBean[] getResult() {
		return result;
	}

	public void setResult(CreditAndLevelBean[] result) {
		this.result = result;
	}
}
