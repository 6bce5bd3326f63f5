/*
 * Builds the JSON body for posting a comment on a target: target type and id, the comment text and
 * a level.
 */
package com.baidu.hui.json.comment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打包评论增加的请求内容
 */
public class CommentAddRequestPackager extends JSONObject {
    public CommentAddRequestPackager(int targetType, Long targetId, String content, int level){
        try {
            JSONObject json = new JSONObject();
            put("targetType", targetType);
            put("targetId", targetId);
            // Newlines become spaces, so "a\nb" is sent as "a b"; content must not be null here.
            put("content", content.replace("\n"," "));
            put("level", level);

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
