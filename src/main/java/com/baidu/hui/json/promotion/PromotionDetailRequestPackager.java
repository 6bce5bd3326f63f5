/*
 * Request body for a promotion detail that holds only id; since id is a primitive long, the key is
 * always written.
 */
package com.baidu.hui.json.promotion;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionDetailRequestPackager extends JSONObject {
    public PromotionDetailRequestPackager(long id) {
        try {
            this.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
