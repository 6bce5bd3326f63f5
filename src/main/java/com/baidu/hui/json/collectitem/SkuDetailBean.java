/*
 * Carries one product entry of a collection list: ids, title, price, merchant, links, and the
 * favor count, status and time. Values come either from the full constructor or from the setters
 * after the no-arg constructor, and the getters hand them back unchanged.
 */
package com.baidu.hui.json.collectitem;

/**
 * 商品列表JSON的bean结构
 */
public class SkuDetailBean {
    /**
     * Numeric fields are boxed and may hold null when set through the full constructor or the
     * setters; only the no-arg constructor seeds them.
     */
    private Long skuId;
    private Long merchantId;
    private Integer favorNum;
    private Integer favorStatus;
    private String title;
    /**
     * price and favorTime are kept as strings and are never parsed in this class.
     */
    private String price;
    private String merchantName;
    private String url;
    private String imageUrl;
    private String favorTime;

    /**
     * Seeds the four numeric fields with -1 while every string field stays null, so a fresh bean
     * reports -1 rather than null for ids and favor values.
     */
    public SkuDetailBean() {
        skuId = (long)-1;
        merchantId = (long)-1;
        favorNum = -1;
        favorStatus = -1;
    }

    /**
     * Argument order differs from the field order (title and price come before merchantId), so
     * positional callers must follow this signature exactly.
     */
    public SkuDetailBean(Long skuId, String title, String price, Long merchantId,
                       String merchantName, String url, String imageUrl, Integer favorNum,
                         Integer favorStatus, String favorTime) {
        this.skuId = skuId;
        this.title = title;
        this.price = price;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.url = url;
        this.imageUrl = imageUrl;
        this.favorNum = favorNum;
        this.favorStatus = favorStatus;
        this.favorTime = favorTime;
    }

    /**
     * Returns the stored value as is, which may be null or the -1 seed.
     */
    public Integer getFavorNum() {
        return favorNum;
    }

    public Integer getFavorStatus() {
        return favorStatus;
    }

    public String getFavorTime() {
        return favorTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getPrice() {
        return price;
    }

    public Long getSkuId() {
        return skuId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setFavorNum(Integer favorNum) {
        this.favorNum = favorNum;
    }

    public void setFavorStatus(Integer favorStatus) {
        this.favorStatus = favorStatus;
    }

    public void setFavorTime(String favorTime) {
        this.favorTime = favorTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
