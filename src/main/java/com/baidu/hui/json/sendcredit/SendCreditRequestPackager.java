/*
 * Builds a JSON request body with a target type and a target id. A JSONException is printed, and
 * the object keeps whatever keys were added before the failure.
 */
package com.baidu.hui.json.sendcredit;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCreditRequestPackager extends JSONObject {
	public SendCreditRequestPackager(int targetType, Long targetId) {
		super();
		try {
			put("targetType", targetType);
			put("targetId", targetId);
		} catch (JSONException JSONException) {
			JSONException.printStackTrace();
		}
	}
}
