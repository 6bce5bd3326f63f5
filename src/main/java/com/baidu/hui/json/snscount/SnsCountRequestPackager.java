/*
 * Builds a count request body with a targetId array and a targetType, taken either from a list
 * that it drains or from ids passed directly.
 */
package com.baidu.hui.json.snscount;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnsCountRequestPackager extends JSONObject {

	public SnsCountRequestPackager(Integer type, ArrayList<Long> id) {
		super();
		try {
			JSONArray arr = new JSONArray();
			
			//超过8条时只取出一半，其余留在列表中
			int count = id.size()>8 ? id.size()/2:id.size();
			// Removes ids from the front of the caller's list, so the list shrinks. With 10 ids,
			// count is 5 and 5 remain; with 8 ids, all 8 are taken.
			for (int i = count; i > 0; i--) {
				arr.put(id.remove(0));
			}
			put("targetId", arr);
			put("targetType", type);
		} catch (JSONException JSONException) {
			JSONException.printStackTrace();
		}
	}

	public SnsCountRequestPackager(Integer type, Long... id) {
		super();
		try {
			JSONArray arr = new JSONArray();
			// Copies the given ids in order; calling with no ids gives an empty array.
			for (Long huiId : id) {
				arr.put(huiId);
			}
			put("targetId", arr);
			put("targetType", type);
		} catch (JSONException JSONException) {
			JSONException.printStackTrace();
		}
	}
}
