/*
 * Builds a JSON request body with id and updateTime. With org.json, a null Long leaves its key out
 * instead of writing a null value.
 */
package com.baidu.hui.json.itemdetail;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemDetailRequestPackager extends JSONObject {
    public ItemDetailRequestPackager(Long id, Long updateTime) {
        super();
        try {
            this.put("id", id);
            this.put("updateTime", updateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
