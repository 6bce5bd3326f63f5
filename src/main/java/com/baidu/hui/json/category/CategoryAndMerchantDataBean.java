/*
 * Wraps one CategoryAndMerchant value from the green package as the result field.
 */
package com.baidu.hui.json.category;

import com.baidu.hui.green.CategoryAndMerchant;

public class CategoryAndMerchantDataBean  {
	public CategoryAndMerchant getResult() {
		return result;
	}

	public void setResult(CategoryAndMerchant result) {
		this.result = result;
	}

	private CategoryAndMerchant result;

}
