/*
 * Holds one category as plain data. CategoryDao maps it to a row of the CATEGORY table.
 */
package com.baidu.hui.green;

/**
 * One category of the filter panel; index is its position in the list the server sent.
 */
public class Category {

    /**
     * The row key. It is null until insert, and CategoryDao then sets it from the row id.
     */
    private Long id;
    /**
     * The category's own id, separate from the row key. It is a primitive, so it is 0 when never
     * set.
     */
    private long categoryId;
    private String categoryName;
    private String logoUrl;
    /**
     * Stored in the INDEX column. It is a primitive, so it is 0 when never set.
     */
    private int index;

    public Category() {
    }

    /**
     * Parameters in the column order that CategoryDao.readEntity passes.
     */
    public Category(Long id, long categoryId, String categoryName, String logoUrl, int index) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.logoUrl = logoUrl;
        this.index = index;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
