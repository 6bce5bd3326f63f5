/*
 * Describes one node of a category tree, which can hold more nodes of the same type in children.
 * The getters swap null for defaults: -1 for categoryId, parentId and isLeaf, and an empty string
 * for categoryName and logoUrl. Callers can therefore tell a missing id only by checking for -1.
 * Only getChildren returns null as it is, so code that walks the tree must check for it.
 */
package com.baidu.hui.json.category;

public class CategoryChildrenBean {
	public Long getCategoryId() {
		// A missing id reads as -1 instead of null, e.g. an unset categoryId returns -1L.
		return categoryId == null ? -1L : categoryId;
	}

	public String getCategoryName() {
		return categoryName == null ? "" : categoryName;
	}

	/**
	 * No default is given here, so this returns null when the node has no children array.
	 */
	public CategoryChildrenBean[] getChildren() {
		return children;
	}

	public Integer getIsLeaf() {
		// Missing reads as -1, kept apart from whatever values the data itself sends.
		return isLeaf == null ? -1 : isLeaf;
	}

	public String getLogoUrl() {
		return logoUrl == null ? "" : logoUrl;
	}

	public Long getParentId() {
		return parentId == null ? -1L : parentId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setChildren(CategoryChildrenBean[] children) {
		this.children = children;
	}

	public void setIsLeaf(Integer isLeaf) {
		this.isLeaf = isLeaf;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	private Long categoryId;

	private String categoryName;
	private CategoryChildrenBean[] children;
	private Integer isLeaf;
	private String logoUrl;

	private Long parentId;
}
