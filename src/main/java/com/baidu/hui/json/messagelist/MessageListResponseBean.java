/*
 * Pairs the shared response status with the message list payload; data stays null until it is set.
 */
package com.baidu.hui.json.messagelist;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 消息列表的返回
 */
public class MessageListResponseBean extends BaseResponseBean {

	private MessageListDataBean data;

	public MessageListDataBean getData() {
		return data;
	}

	public void setData(MessageListDataBean data) {
		this.data = data;
	}
}
