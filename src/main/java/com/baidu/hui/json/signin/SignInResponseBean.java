/*
 * Wraps the sign-in response. Data holds the result, and toString prints status, msg and that
 * result.
 */
package com.baidu.hui.json.signin;

import com.baidu.hui.json.BaseResponseBean;

public class SignInResponseBean extends BaseResponseBean {

	private SignInDataBean data;

	public SignInDataBean getData() {
		return data;
	}

	public void setData(SignInDataBean data) {
		this.data = data;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SignInResponseBean [ status = ");
		builder.append(status);
		builder.append(" , msg = ");
		builder.append(msg);
		builder.append(" , data = ");
		// Requires data to be set, because a null data makes toString throw a NullPointerException
		// here.
		builder.append(data.getResult());
		builder.append("]");

		return builder.toString();
	}
}
