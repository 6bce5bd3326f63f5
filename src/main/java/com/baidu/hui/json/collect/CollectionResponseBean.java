/*
 * Pairs the shared response status with the favourites data payload; data stays null until it is
 * set.
 */
package com.baidu.hui.json.collect;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 收藏列表和收藏操作的返回
 */
public class CollectionResponseBean extends BaseResponseBean {

	private CollectionDataBean data;

	public CollectionDataBean getData() {
		return data;
	}

	public void setData(CollectionDataBean data) {
		this.data = data;
	}
}
