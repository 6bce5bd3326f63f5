/*
 * Builds a request body whose huiList key holds the given long ids as a JSON array, in their
 * original order.
 */
package com.baidu.hui.json.updatelist;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateListRequestPackager extends JSONObject {

	public UpdateListRequestPackager(long[] huiIds) {
		super();
		try {

			put("huiList", longArrayToJsonArray(huiIds));

		} catch (JSONException JSONException) {
			JSONException.printStackTrace();
		}
	}

	/**
	 * Copies each long into a new JSONArray by index; an empty input array gives an empty list.
	 */
	private JSONArray longArrayToJsonArray(long[] longIDs) {

		JSONArray arr = new JSONArray();

		for (int i = 0; i < longIDs.length; i++) {
			arr.put(longIDs[i]);
		}

		return arr;

	}

}
