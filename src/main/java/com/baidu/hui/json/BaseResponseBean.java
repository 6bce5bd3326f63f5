/*
 * Holds the shared status and msg fields; status is a boxed Integer, so it can be null rather than
 * 0.
 */
package com.baidu.hui.json;

/**
 * 返回包的公共部分: {"status": int, "msg": string, ...}
 */
public class BaseResponseBean {
	protected Integer status;
	protected String msg;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
