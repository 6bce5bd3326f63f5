/*
 * Builds the JSON body for deleting several collected items at once, as an idList array holding
 * one object per id.
 */
package com.baidu.hui.json.collect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量删除收藏
 */
public class CollectionBatchDelRequestPackager extends JSONObject {
    /**
     * Every entry repeats the same targetType with its own targetId; an empty targetIds gives
     * idList []. A JSONException is printed, not thrown.
     */
    public CollectionBatchDelRequestPackager(int targetType, long[] targetIds) {
        try {
            JSONArray ja = new JSONArray();
            JSONObject jo1 = null;
            for (long id : targetIds) {
                jo1 = new JSONObject();
                jo1.put("targetType", targetType);
                jo1.put("targetId", id);
                ja.put(jo1);
            }
            put("idList", ja);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
