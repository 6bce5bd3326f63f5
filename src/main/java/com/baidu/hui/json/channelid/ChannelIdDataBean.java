/*
 * Holds the single ChannelIdResultBean result that ChannelIdResponseBean exposes through its data
 * field, alongside BaseDataBean's inherited members.
 */
package com.baidu.hui.json.channelid;

import com.baidu.hui.json.BaseDataBean;

public class ChannelIdDataBean extends BaseDataBean{
	
	private ChannelIdResultBean result;

	public ChannelIdResultBean getResult() {
		return result;
	}

	public void setResult(ChannelIdResultBean result) {
		this.result = result;
	}
}
