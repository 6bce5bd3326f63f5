/*
 * Builds the JSON body that sets a collect status on one target, as a flat object with targetType,
 * targetId and status keys.
 */
package com.baidu.hui.json.collect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打包收藏/取消收藏的内容
 */
public class CollectionOperateRequestPackager extends JSONObject {
    /**
     * Keys are put directly on this object, so the instance itself is the request body; a
     * JSONException is only printed.
     */
    public CollectionOperateRequestPackager(int targetType, Long targetId, int status) {
        try {
            put("targetType", targetType);
            put("targetId", targetId);
            put("status", status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each int of ia into a new JSONArray in index order.
     */
    private JSONArray intArrayToJsonArray(int[] ia) {
        JSONArray ja = new JSONArray();
        for (int a = 0;a < ia.length;a++) {
            ja.put(ia[a]);
        }

        return ja;
    }
}
