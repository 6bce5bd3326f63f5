/*
 * The constructor builds the whole tag; a JSONException is only printed.
 */
package com.baidu.hui.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞请求的 tag, 带着操作后的数目和状态; TaggedJsonRequest 把它放进返回的 JSON
 * (likeStatusReqeustTag), 解析为 LikeStatusRequestTag。
 */
public class LikeStatusJson extends JSONObject {
    public LikeStatusJson(int likeNum, int disLikeNum, int likeStatus, String tag) {
        try {
            put("likeNum", likeNum);
            put("disLikeNum", disLikeNum);
            put("likeStatus", likeStatus);
            // A null tag is left out, because put with a null value removes the key.
            put("tag", tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
