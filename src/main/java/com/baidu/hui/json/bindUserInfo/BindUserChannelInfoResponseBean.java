/*
 * Response body for the channel-binding request. It adds a server timestamp, an rtnCode and a
 * BindUserChannelInfoDataBean to the status and msg inherited from BaseResponseBean.
 */
package com.baidu.hui.json.bindUserInfo;

import com.baidu.hui.json.BaseResponseBean;

public class BindUserChannelInfoResponseBean extends BaseResponseBean {

	private long currentSystemTimeStamp;
	private BindUserChannelInfoDataBean data;
	private int rtnCode;

	public long getCurrentSystemTimeStamp() {
		return currentSystemTimeStamp;
	}

	public BindUserChannelInfoDataBean getData() {
		return data;
	}

	public int getRtnCode() {
		return rtnCode;
	}

	public void setCurrentSystemTimeStamp(long currentSystemTimeStamp) {
		this.currentSystemTimeStamp = currentSystemTimeStamp;
	}

	public void setData(BindUserChannelInfoDataBean data) {
		this.data = data;
	}

	public void setRtnCode(int rtnCode) {
		this.rtnCode = rtnCode;
	}

	/**
	 * Prints status, msg and the statusVo inside data. Because data is dereferenced here, it has
	 * to be set before this is called.
	 */
	@Override
	public String toString() {
		return "BindUserChannelInfoResponseBean [ status = " + status + " , msg = " + msg + " , data = "
				+ data.getStatusVo() + "]";
	}

}
