/*
 * Builds the JSON body for fetching one page of comments on a target: targetType and targetId at
 * top level, with pageNo and pageSize nested under page.
 */
package com.baidu.hui.json.comment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打包评论列表请求
 */
public class CommentListRequestPackager extends JSONObject {
	public CommentListRequestPackager(int targetType, long targeId, int page, int pageSize){
		try {
			JSONObject targetTypeJo = new JSONObject();
			put("targetType", targetType);

			JSONObject targeIdJo = new JSONObject();
			put("targetId", targeId);

			// Only this nested object is attached; e.g. page 2, size 20 yields
			// page:{pageNo:2,pageSize:20}.
			JSONObject json = new JSONObject();
			json.put("pageNo", page);
			json.put("pageSize", pageSize);
			put("page", json);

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
