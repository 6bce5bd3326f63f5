/*
 * Holds a list of messages together with their unread count. Until they are set, message is null
 * and unReadCount is -1. toString reads message.length and calls toString on each element, so
 * message and its elements must be non-null before printing.
 */
package com.baidu.hui.json.messagelist;

import com.baidu.hui.green.MessageItem;

public class MessageResultBean {
	private MessageItem[] message = null;
	private int unReadCount = -1;

	public MessageItem[] getMessage() {
		return message;
	}

	public int getUnReadCount() {
		return unReadCount;
	}

	public void setMessage(MessageItem[] message) {
		this.message = message;
	}

	public void setUnReadCount(int unReadCount) {
		this.unReadCount = unReadCount;
	}

	@Override
	public String toString() {

		for(int i=0;i<message.length;i++){
		}

		String print = "SysMessageResultBean  [ unReadCount = " + unReadCount + ", message.length" + message.length ;
		StringBuilder sb = new StringBuilder();
		sb.append(print);
		for (int i = 0; i < message.length; i++) {
			sb.append(message[i].toString());
		}
		sb.append("]");
		return sb.toString();
	}
}
