/*
 * Request body for a SKU price lookup that holds only skuId; a null skuId leaves the key out,
 * because org.json's put removes the mapping for null.
 */
package com.baidu.hui.json.pricecompare;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuPriceDetailRequestPackager extends JSONObject {

    public SkuPriceDetailRequestPackager(Long skuId) {
        try {
            this.put("skuId", skuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
