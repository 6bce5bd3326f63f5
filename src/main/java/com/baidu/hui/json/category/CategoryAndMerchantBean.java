/*
 * Pairs one category tree with an array of merchants. Neither getter replaces null, so both values
 * may be null.
 */
package com.baidu.hui.json.category;

public class CategoryAndMerchantBean {
	public CategoryTreeBean getCategoryTree() {
		return categoryTree;
	}
	public CategoryMerchantBean[] getMerchants() {
		return merchants;
	}
	public void setCategoryTree(CategoryTreeBean categoryTree) {
		this.categoryTree = categoryTree;
	}
	public void setMerchants(CategoryMerchantBean[] merchants) {
		this.merchants = merchants;
	}
	private CategoryTreeBean categoryTree;
	private CategoryMerchantBean[] merchants;
}
