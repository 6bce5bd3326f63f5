/*
 * Builds the user-info request body, whose only key is deviceType, set to 2.
 */
package com.baidu.hui.json.userinfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequestPackager extends JSONObject {
	public UserInfoRequestPackager() {
		try {
			put("deviceType", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
