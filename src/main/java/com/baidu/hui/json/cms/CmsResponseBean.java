/*
 * Holds a response's integer rtnCode, its CmsDataBean data and a long system timestamp. Unlike
 * ChannelIdResponseBean it extends no base class, so it carries its own return-code field.
 */
package com.baidu.hui.json.cms;

public class CmsResponseBean {

	/** 返回码 */
	private int rtnCode;

	/** 返回数据 */
	private CmsDataBean data;

	/** 当前系统时间戳 */
	private long currentSystemTimeStamp;

	public long getCurrentSystemTimeStamp() {
		return currentSystemTimeStamp;
	}

	public CmsDataBean getData() {
		return data;
	}

	public int getRtnCode() {
		return rtnCode;
	}

	public void setCurrentSystemTimeStamp(long currentSystemTimeStamp) {
		this.currentSystemTimeStamp = currentSystemTimeStamp;
	}

	public void setData(CmsDataBean data) {
		this.data = data;
	}

	public void setRtnCode(int rtnCode) {
		this.rtnCode = rtnCode;
	}
}
