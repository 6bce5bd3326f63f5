/*
 * Root of a category tree, holding the top-level CategoryChildrenBean nodes in children. Like its
 * child nodes, it returns -1 for a null id, parent id or leaf flag, and an empty string for a null
 * name. Unlike them it has no logo. children is returned unchanged and may be null.
 */
package com.baidu.hui.json.category;

public class CategoryTreeBean {
	public Long getCategoryId() {
		return categoryId == null ? -1L : categoryId;
	}

	public String getCategoryName() {
		return categoryName == null ? "" : categoryName;
	}

	/**
	 * Returns the array as stored, null included, so callers must check before walking the tree.
	 */
	public CategoryChildrenBean[] getChildren() {
		return children;
	}

	public Integer getIsLeaf() {
		return isLeaf == null ? -1 : isLeaf;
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

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	private Long categoryId;

	private String categoryName;
	private CategoryChildrenBean[] children;
	private Integer isLeaf;
	private Long parentId;
}
