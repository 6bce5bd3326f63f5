/*
 * Holds the result object of a SKU price-detail response, reached through
 * SkuPriceDetailResponseBean.getData(); result stays null if never set.
 */
package com.baidu.hui.json.pricecompare;

public class SkuPriceDetailDataBean {
    private SkuPriceDetailItemBean              result;


    public SkuPriceDetailItemBean getResult() {
        return result;
    }

    public void setResult(SkuPriceDetailItemBean result) {
        this.result = result;
    }

}
