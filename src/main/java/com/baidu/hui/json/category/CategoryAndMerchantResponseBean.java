/*
 * Adds a typed data payload to the shared BaseResponseBean. The payload holds a
 * CategoryAndMerchant result.
 */
package com.baidu.hui.json.category;

import com.baidu.hui.json.BaseResponseBean;

public class CategoryAndMerchantResponseBean extends BaseResponseBean {

	public CategoryAndMerchantDataBean getData() {
		return data;
	}

	public void setData(CategoryAndMerchantDataBean data) {
		this.data = data;
	}

	private CategoryAndMerchantDataBean data;
}
