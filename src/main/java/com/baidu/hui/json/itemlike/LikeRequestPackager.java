/*
 * Builds a JSON like request body with targetType, targetId and status. A null targetId leaves
 * that key out, and a JSONException is only printed.
 */
package com.baidu.hui.json.itemlike;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeRequestPackager extends JSONObject {
    public LikeRequestPackager(int targetType, Long targetId, int status) {
        super();
        try {
            this.put("targetType", targetType);
            this.put("targetId", targetId);

            this.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
