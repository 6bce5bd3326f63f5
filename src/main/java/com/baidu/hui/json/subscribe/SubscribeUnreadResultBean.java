/*
 * Typed form of the unread-count result, holding a single unreadNum int.
 */
package com.baidu.hui.json.subscribe;

public class SubscribeUnreadResultBean {

	private int unreadNum;

	public int getUnreadNum() {
		return unreadNum;
	}

	public void setUnreadNum(int unreadNum) {
		this.unreadNum = unreadNum;
	}
}
