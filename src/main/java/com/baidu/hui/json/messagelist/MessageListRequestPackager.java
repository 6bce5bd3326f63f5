/*
 * Builds a flat JSON request body from pageNo and pageSize. A JSONException is printed and leaves
 * only the keys added before it.
 */
package com.baidu.hui.json.messagelist;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListRequestPackager extends JSONObject {
	public MessageListRequestPackager(int pageNo, int pageSize,
			String order, String orderBy) {
		super();
		try {
			this.put("pageNo", pageNo);
			this.put("pageSize", pageSize);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private JSONArray intArrayToJsonArray(int[] array) {
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < array.length; i++) {
			jsonArray.put(array[i]);
		}
		return jsonArray;
	}
}
