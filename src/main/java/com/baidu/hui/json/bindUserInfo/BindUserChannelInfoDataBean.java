/*
 * Data part of the channel-binding response. It wraps one statusVo value, exposed through a plain
 * getter and setter.
 */
package com.baidu.hui.json.bindUserInfo;

public class BindUserChannelInfoDataBean {

	private BindUserChannelInfoStatusVoBean statusVo;

	public BindUserChannelInfoStatusVoBean getStatusVo() {
		return statusVo;
	}

	public void setStatusVo(BindUserChannelInfoStatusVoBean statusVo) {
		this.statusVo = statusVo;
	}

}
