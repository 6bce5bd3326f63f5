/*
 * The constructor builds the whole tag. A JSONException is only printed, which leaves whatever was
 * already added.
 */
package com.baidu.hui.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除请求的 tag: {"tag": tag, "delList": [id...]}。
 * TaggedJsonRequest 把它放进返回的 JSON (localReqeustTag), 解析为 RequestTag。
 */
public class DeleteListJson extends JSONObject {
    public DeleteListJson(String tag, long[] ids) {
        try {
            put("tag", tag);
            JSONArray list = new JSONArray();
            // For example, tag "del" with ids {3, 7} gives {"tag":"del","delList":[3,7]}. No ids
            // give an empty list, and a null tag leaves out the tag key.
            for (long id : ids) {
                list.put(id);
            }
            put("delList", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
