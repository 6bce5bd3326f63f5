/*
 * Builds the JSON body that requests one page of collected items, with targetType at top level and
 * the paging values nested.
 */
package com.baidu.hui.json.collectitem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打包收藏列表请求
 */
public class CollectionItemRequestPackager extends JSONObject {
    public CollectionItemRequestPackager(int targetType, int pageNo, int pageSize) {
        try {
            put("targetType", targetType);
            // Paging values go into their own object, so the body reads {targetType, page:{pageNo,
            // pageSize}}; e.g. page 3, size 10 gives page:{pageNo:3,pageSize:10}.
            JSONObject page = new JSONObject();
            page.put("pageNo", pageNo);
            page.put("pageSize", pageSize);
            put("page", page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies ia element by element into a new JSONArray, keeping order.
     */
    private JSONArray intArrayToJsonArray(int[] ia) {
        JSONArray ja = new JSONArray();
        for (int a = 0;a < ia.length;a++) {
            ja.put(ia[a]);
        }

        return ja;
    }
}
