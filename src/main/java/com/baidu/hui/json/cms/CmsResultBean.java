/*
 * Describes one slot: display and internal names, an integer type, order and count settings, and
 * the CmsItemBean array of entries it contains.
 */
package com.baidu.hui.json.cms;

/**
* 坑位数据描述
*/
public class CmsResultBean {

	/** 坑位显示名称 */
	private String showName;

	/** 坑位内部标识 */
	private String internalName;

	/** 坑位显示类型 */
	private int type;

	/** 坑位排序 */
	private int idx;

	/** 坑位显示条目数量 */
	private int showNum;

	/** 坑位内的item */
	private CmsItemBean[] items;

	public int getIdx() {
		return idx;
	}

	public String getInternalName() {
		return internalName;
	}

	/**
	 * Returns the stored array itself, so writing into it changes this bean; it is null until
	 * setItems runs.
	 */
	public CmsItemBean[] getItems() {
		return items;
	}

	public String getShowName() {
		return showName;
	}

	/**
	 * showNum is separate from items.length, and nothing here keeps the two in step.
	 */
	public int getShowNum() {
		return showNum;
	}

	public int getType() {
		return type;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public void setInternalName(String internalName) {
		this.internalName = internalName;
	}

	public void setItems(CmsItemBean[] items) {
		this.items = items;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setShowNum(int showNum) {
		this.showNum = showNum;
	}

	public void setType(int type) {
		this.type = type;
	}

}
