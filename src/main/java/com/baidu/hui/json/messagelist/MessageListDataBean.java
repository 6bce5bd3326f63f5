/*
 * Holds one page of a message list response: the paging info and a MessageResultBean with the
 * messages and the unread count. toString calls page.toString(), so page must be set before the
 * bean is printed.
 */
package com.baidu.hui.json.messagelist;

import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public class MessageListDataBean {
	private UniversalPageResponseBean page;
	private MessageResultBean result;

	public UniversalPageResponseBean getPage() {
		return page;
	}

	public MessageResultBean getResult() {
		return result;
	}

	public void setPage(UniversalPageResponseBean page) {
		this.page = page;
	}

	public void setResult(MessageResultBean result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "SysMessageListDataBean [ page = " + page.toString() + " , result = " + result ;
	}

}
