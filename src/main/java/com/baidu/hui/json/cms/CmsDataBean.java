/*
 * Holds the data part of CmsResponseBean: page id and code, the pageTime and timestamp longs, and
 * a positions object that groups each slot's CmsResultBean.
 */
package com.baidu.hui.json.cms;

public class CmsDataBean {

	/** 页面id */
	private int pageId;

	/** 页面code */
	private String pageCode;

	/** 页面时间戳 */
	private long pageTime;

	/** 时间戳 */
	private long timestamp;

	/** 坑位内容 **/
	private CmsPositionBean positions;

	public String getPageCode() {
		return pageCode;
	}

	public int getPageId() {
		return pageId;
	}

	public long getPageTime() {
		return pageTime;
	}

	/**
	 * Returns null until setPositions is called, so callers must check it before reading any slot
	 * from it.
	 */
	public CmsPositionBean getPositions() {
		return positions;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setPageCode(String pageCode) {
		this.pageCode = pageCode;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public void setPageTime(long pageTime) {
		this.pageTime = pageTime;
	}

	public void setPositions(CmsPositionBean positions) {
		this.positions = positions;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
