/*
 * Request body for a price-detail lookup that holds just id; if a JSONException occurs, its stack
 * trace is printed and the object is left without the key.
 */
package com.baidu.hui.json.pricedetail;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceDetailRequestPackager extends JSONObject {

    public PriceDetailRequestPackager(Long id) {
        try {
            this.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
