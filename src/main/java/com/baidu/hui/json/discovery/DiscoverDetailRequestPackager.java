/*
 * Builds a JSON request body of the form {"id": id}. A JSONException is only printed, which leaves
 * the object without the key.
 */
package com.baidu.hui.json.discovery;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverDetailRequestPackager extends JSONObject {
    public DiscoverDetailRequestPackager(long id) {
        super();
        try {
            this.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
