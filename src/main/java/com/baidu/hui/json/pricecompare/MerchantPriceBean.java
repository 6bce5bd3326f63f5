/*
 * One merchant's offer for a SKU in a price comparison. It holds that merchant's price history,
 * name, logo, price text and the SKU link. The getters turn missing values into defaults, -1 for
 * ids and "" for text, so list or view code can use them without null checks. The history array is
 * the one exception: it is returned as stored.
 */
package com.baidu.hui.json.pricecompare;

import com.baidu.hui.json.pricedetail.PriceHistoryBean;

public class MerchantPriceBean {

    private PriceHistoryBean[] historyPrice;
    private Long               merchantId;
    private String             merchantLogoUrl;
    private String             merchantName;
    private String             price;
    private Long               skuId;
    private String             skuUrl;


    /**
     * No default is applied here, so a response without historyPrice gives null, not an empty
     * array.
     */
    public PriceHistoryBean[] getHistoryPrice() {
        return historyPrice;
    }

    /**
     * The boxed Long is unwrapped to a default rather than returned as null: an entry without
     * merchantId gives -1; getSkuId follows the same rule.
     */
    public Long getMerchantId() {
        return merchantId == null ? -1L : merchantId;
    }

    public String getMerchantLogoUrl() {
        return merchantLogoUrl == null ? "" : merchantLogoUrl;
    }

    public String getMerchantName() {
        return merchantName == null ? "" : merchantName;
    }

    /**
     * The price stays the text it was set to and is not parsed as a number; when absent it reads
     * as "".
     */
    public String getPrice() {
        return price == null ? "" : price;
    }

    public Long getSkuId() {
        return skuId == null ? -1L : skuId;
    }

    public String getSkuUrl() {
        return skuUrl == null ? "" : skuUrl;
    }

    public void setHistoryPrice(PriceHistoryBean[] historyPrice) {
        this.historyPrice = historyPrice;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantLogoUrl(String merchantLogoUrl) {
        this.merchantLogoUrl = merchantLogoUrl;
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

    public void setSkuUrl(String skuUrl) {
        this.skuUrl = skuUrl;
    }

}
