/*
 * Pairs the shared response status with the promotion list payload; data stays null until it is
 * set.
 */
package com.baidu.hui.json.promotion;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 福利列表的返回
 */
public class PromotionListResponseBean extends BaseResponseBean {

	private PromotionListDataBean data;

	public PromotionListDataBean getData() {
		return data;
	}

	public void setData(PromotionListDataBean data) {
		this.data = data;
	}
}
