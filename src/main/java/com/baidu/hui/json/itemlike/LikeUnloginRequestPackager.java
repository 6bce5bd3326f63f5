/*
 * Builds the same like request body as LikeRequestPackager and adds originStatus beside status. A
 * null targetId leaves its key out, and a JSONException is only printed.
 */
package com.baidu.hui.json.itemlike;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeUnloginRequestPackager extends JSONObject {
    public LikeUnloginRequestPackager(int targetType, Long targetId, int status, int originStatus) {
        super();
        try {
            this.put("targetType", targetType);
            this.put("targetId", targetId);

            this.put("status", status);
            this.put("originStatus", originStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
