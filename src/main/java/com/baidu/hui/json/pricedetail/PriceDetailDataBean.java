/*
 * Holds the result object of a price-detail response, reached through
 * PriceDetailResponseBean.getData(); result is null until set.
 */
package com.baidu.hui.json.pricedetail;

public class PriceDetailDataBean {
    private PriceDetailItemBean              result;


    public PriceDetailItemBean getResult() {
        return result;
    }

    public void setResult(PriceDetailItemBean result) {
        this.result = result;
    }

}
