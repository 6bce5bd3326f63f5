package com.baidu.hui.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 订阅请求的 tag: {"tag": tag, "delList": [id...]}, 解析为 RequestTag (getIdList)。
 */
public class RequestTagJson extends JSONObject {
    public RequestTagJson(String tag, List<Long> ids) {
        try {
            put("tag", tag);
            put("delList", new JSONArray(ids));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
