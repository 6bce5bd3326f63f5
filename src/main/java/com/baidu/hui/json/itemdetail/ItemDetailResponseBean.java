/*
 * Pairs the shared response status with the item detail payload; data stays null until it is set.
 */
package com.baidu.hui.json.itemdetail;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 商品详情 (也用于晒单详情) 的返回
 */
public class ItemDetailResponseBean extends BaseResponseBean {

	private ItemDetailDataBean data;

	public ItemDetailDataBean getData() {
		return data;
	}

	public void setData(ItemDetailDataBean data) {
		this.data = data;
	}
}
