/*
 * Builds the JSON body for a reply in a comment thread: the reply text, the target, the user being
 * answered and commentId, all put directly on this object.
 */
package com.baidu.hui.json.comment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打包回复评论的请求
 */
public class CommentReplyRequestPackager extends JSONObject {
	public CommentReplyRequestPackager(String content, Long targetId, int targetType,
								  Long targetUserId, String targetUserName, Long commentId){
		try {
			JSONObject subCommentContentJo = new JSONObject();
			// Unlike the add-comment packager, this sends content with newlines unchanged.
			put("content", content);

			put("targetType", targetType);

			put("targetId", targetId);

			put("targetUserId", targetUserId);

			put("targetUserName", targetUserName);

			put("commentId", commentId);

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
