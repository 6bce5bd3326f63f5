/*
 * Holds the array of SNSCount entries found under the data field of a count response.
 */
package com.baidu.hui.json.snscount;

import com.baidu.hui.green.SNSCount;

public class SnsCountDataBean {

	private SNSCount[] result;

	public SNSCount[] getResult() {
		return result;
	}

	public void setResult(SNSCount[] result) {
		this.result = result;
	}

}
