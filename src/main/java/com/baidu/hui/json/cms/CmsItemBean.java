/*
 * Serializable holder for one item's title, image, link and a CustomMap of extra fields, all set
 * and read through plain getters and setters.
 */
package com.baidu.hui.json.cms;

import java.io.Serializable;

/**
 * 坑位内的一个条目
 */
public class CmsItemBean implements Serializable {

	/** 标题 */
	private String title;

	/** 图片 */
	private String imgUrl;

	/** 链接; 分类和商城筛选中是 id */
	private String linkUrl;

	/** 热点的扩展字段 */
	private CustomMap customMap;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * Java serialization of this item also writes customMap, so whenever it is non-null, the
	 * CustomMap class must be Serializable too.
	 */
	public CustomMap getCustomMap() {
		return customMap;
	}

	public void setCustomMap(CustomMap customMap) {
		this.customMap = customMap;
	}
}
