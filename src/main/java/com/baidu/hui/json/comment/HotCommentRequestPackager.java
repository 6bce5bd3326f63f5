/*
 * Builds the JSON body for fetching hot comments of one target, as a flat object with targetType
 * and targetId keys.
 */
package com.baidu.hui.json.comment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打包热门评论评论请求
 */
public class HotCommentRequestPackager extends JSONObject {
	public HotCommentRequestPackager(Long targetId, int targetType){
		try {
			JSONObject targetTypeJo = new JSONObject();
			put("targetType", targetType);

			put("targetId", targetId);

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
