/*
 * Holds another merchant's offer in package-private fields, with no accessors in this class.
 */
package com.baidu.hui.json.pricedetail;

public class OtherMerchantPriceBean {

    Long   merchantId;
    String merchantName;
    String price;
    Long   skuId;
    String skuUrl;
}
