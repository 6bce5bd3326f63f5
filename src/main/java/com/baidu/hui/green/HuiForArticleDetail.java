/*
 * Holds one article detail as the plain entity that HuiForArticleDetailDao copies to and from
 * HUI_FOR_ARTICLE_DETAIL, plus an imageUrls array that the table never stores.
 */
package com.baidu.hui.green;

/**
 * One row of HUI_FOR_ARTICLE_DETAIL. itemType is 1 for a shaidan and 2 for a jingyan article.
 */
public class HuiForArticleDetail {

    /**
     * Primary key; as a primitive it holds 0 in an object from the no-arg constructor until it is
     * set.
     */
    private long id;
    private String title;
    private int itemType;
    private long publishTime;
    private long updateTime;

    /**
     * Not a column. The server sends the images with the item; they are saved apart, in
     * DETAIL_IMAGE_URL.
     */
    private DetailImageUrl[] imageUrls;

    /**
     * All fields start at 0 or null; setters fill them afterwards.
     */
    public HuiForArticleDetail() {
    }

    /**
     * Parameters in the column order that HuiForArticleDetailDao.readEntity passes.
     */
    public HuiForArticleDetail(long id, String title, int itemType, long publishTime, long updateTime) {
        this.id = id;
        this.title = title;
        this.itemType = itemType;
        this.publishTime = publishTime;
        this.updateTime = updateTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored array itself; a detail built by the DAO's readEntity has null here until
     * setImageUrls is called.
     */
    public DetailImageUrl[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(DetailImageUrl[] imageUrls) {
        this.imageUrls = imageUrls;
    }

}
