/*
 * Top-level SKU price-detail response: BaseResponseBean's fields plus data, whose getResult()
 * yields the SkuPriceDetailItemBean.
 */
package com.baidu.hui.json.pricecompare;

import com.baidu.hui.json.BaseResponseBean;

public class SkuPriceDetailResponseBean extends BaseResponseBean {
    private SkuPriceDetailDataBean     data;
    public SkuPriceDetailDataBean getData() {
        return data;
    }
    public void setData(SkuPriceDetailDataBean data) {
        this.data = data;
    }
    
}
