/*
 * Top-level price-detail response that adds data, whose getResult() gives the PriceDetailItemBean,
 * to BaseResponseBean's fields.
 */
package com.baidu.hui.json.pricedetail;

import com.baidu.hui.json.BaseResponseBean;

public class PriceDetailResponseBean extends BaseResponseBean {
    private PriceDetailDataBean     data;
    public PriceDetailDataBean getData() {
        return data;
    }
    public void setData(PriceDetailDataBean data) {
        this.data = data;
    }
    
}
