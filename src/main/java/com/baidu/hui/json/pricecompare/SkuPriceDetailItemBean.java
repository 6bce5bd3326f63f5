/*
 * Full price picture of one SKU: its title, image, price history and an array of MerchantPriceBean
 * offers, one per merchant. Scalar getters replace missing values with -1 or "", while both array
 * getters return exactly what was set, which can be null.
 */
package com.baidu.hui.json.pricecompare;

import com.baidu.hui.json.pricedetail.PriceHistoryBean;

public class SkuPriceDetailItemBean {

    private PriceHistoryBean[]   historyPrice;
    private String               imageUrl;
    private MerchantPriceBean[]  merchantPrice;
    private Long                 skuId;
    private String               skuTitle;

    /**
     * Both array getters can return null when the field was never set, so check before looping or
     * reading the length.
     */
    public PriceHistoryBean[] getHistoryPrice() {
        return historyPrice;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public MerchantPriceBean[] getMerchantPrice() {
        return merchantPrice;
    }

    /**
     * A missing skuId reads as -1, e.g. an item set with no skuId gives getSkuId() == -1 and never
     * null.
     */
    public Long getSkuId() {
        return skuId == null ? -1L : skuId;
    }

    public String getSkuTitle() {
        return skuTitle == null ? "" : skuTitle;
    }

    public void setHistoryPrice(PriceHistoryBean[] historyPrice) {
        this.historyPrice = historyPrice;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMerchantPrice(MerchantPriceBean[] merchantPrice) {
        this.merchantPrice = merchantPrice;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

}
