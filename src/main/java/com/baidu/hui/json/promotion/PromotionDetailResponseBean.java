/*
 * Pairs the shared response status with the promotion detail payload; data stays null until it is
 * set.
 */
package com.baidu.hui.json.promotion;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 福利详情的返回
 */
public class PromotionDetailResponseBean extends BaseResponseBean {

	private PromotionDetailDataBean data;

	public PromotionDetailDataBean getData() {
		return data;
	}

	public void setData(PromotionDetailDataBean data) {
		this.data = data;
	}
}
