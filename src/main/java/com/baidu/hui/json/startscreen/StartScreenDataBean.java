/*
 * Holds the single StartInterface result found under the data field of a start-screen response.
 */
package com.baidu.hui.json.startscreen;

import com.baidu.hui.green.StartInterface;

public class StartScreenDataBean  {

	private StartInterface result;

	public StartInterface getResult() {
		return result;
	}

	public void setResult(StartInterface result) {
		this.result = result;
	}

}
