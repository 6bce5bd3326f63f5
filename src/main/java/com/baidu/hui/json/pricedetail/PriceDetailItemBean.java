/*
 * Price detail of one item: its id, SKU, merchant name, current price text, price history, and the
 * offers of other merchants as OtherMerchantPriceBean entries. Scalar getters return -1 for
 * missing ids and "" for missing text. Both array getters return what was set, null included.
 */
package com.baidu.hui.json.pricedetail;

public class PriceDetailItemBean {

    private PriceHistoryBean[] historyPrice;
    private Long               id;
    private String             merchantName;
    private OtherMerchantPriceBean[] otherMerchantPrice;
    private String             price;
    private Long               skuId;

    public PriceHistoryBean[] getHistoryPrice() {
        return historyPrice;
    }

    /**
     * Both id and skuId unwrap to -1 when unset, so a valid-looking number comes back even for
     * incomplete data; treat -1 as missing.
     */
    public Long getId() {
        return id == null ? -1L : id;
    }

    public String getMerchantName() {
        return merchantName == null ? "" : merchantName;
    }

    /**
     * May be null when no other merchants were set; an empty array and null are not the same case.
     */
    public OtherMerchantPriceBean[] getOtherMerchantPrice() {
        return otherMerchantPrice;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public Long getSkuId() {
        return skuId == null ? -1L : skuId;
    }

    public void setHistoryPrice(PriceHistoryBean[] historyPrice) {
        this.historyPrice = historyPrice;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setOtherMerchantPrice(OtherMerchantPriceBean[] otherMerchantPrice) {
        this.otherMerchantPrice = otherMerchantPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

}
