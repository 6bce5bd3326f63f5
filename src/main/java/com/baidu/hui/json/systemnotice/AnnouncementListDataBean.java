/*
 * Holds one page of announcements: the paging info plus the array of AnnouncementItem entries.
 */
package com.baidu.hui.json.systemnotice;

import com.baidu.hui.green.AnnouncementItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public class AnnouncementListDataBean {
	private UniversalPageResponseBean page;// 分页信息
	private AnnouncementItem[] result;// 公告列表

	public UniversalPageResponseBean getPage() {
		return page;
	}

	public AnnouncementItem[] getResult() {
		return result;
	}

	public void setPage(UniversalPageResponseBean page) {
		this.page = page;
	}

	public void setResult(AnnouncementItem[] result) {
		this.result = result;
	}

	/**
	 * Requires page to be set, because page.toString() throws on null. Result is appended through
	 * the default array toString, which gives the type and hash, not the items.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AnnouncementListDataBean [ page = ");
		builder.append(page.toString());
		builder.append(" , result = ");
		builder.append(result);
		return builder.toString();
	}

}
