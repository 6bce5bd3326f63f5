/*
 * Pairs a ChannelIdDataBean with the status and msg fields inherited from BaseResponseBean, and
 * renders all three as text.
 */
package com.baidu.hui.json.channelid;

import com.baidu.hui.json.BaseResponseBean;

public class ChannelIdResponseBean extends BaseResponseBean{
	
	private ChannelIdDataBean data;

	public ChannelIdDataBean getData() {
		return data;
	}

	public void setData(ChannelIdDataBean data) {
		this.data = data;
	}
	
	/**
	 * Requires data to be set: with data null, data.getResult() throws NullPointerException.
	 * ChannelIdResultBean has no toString, so the result prints as a class name and hash.
	 */
	@Override
	public String toString() {
		return "ChannelIdResponseBean [ status = " + status + " , msg = "
				+ msg + " , data = " + data.getResult() + "]";
	}

}
