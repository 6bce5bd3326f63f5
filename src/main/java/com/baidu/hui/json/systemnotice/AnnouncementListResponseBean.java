/*
 * Pairs the shared response status with the announcement list payload; data stays null until it is
 * set.
 */
package com.baidu.hui.json.systemnotice;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 公告列表的返回
 */
public class AnnouncementListResponseBean extends BaseResponseBean {

	private AnnouncementListDataBean data;

	public AnnouncementListDataBean getData() {
		return data;
	}

	public void setData(AnnouncementListDataBean data) {
		this.data = data;
	}
}
