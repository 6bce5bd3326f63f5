/*
 * Holds the sign-in result under the response's data field and extends the common base data bean.
 */
package com.baidu.hui.json.signin;

import com.baidu.hui.json.BaseDataBean;

public class SignInDataBean extends BaseDataBean {

	private SignInResultBean result;

	public SignInResultBean getResult() {
		return result;
	}

	public void setResult(SignInResultBean result) {
		this.result = result;
	}
}
