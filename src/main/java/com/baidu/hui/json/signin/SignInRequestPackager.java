/*
 * Builds the sign-in request body, whose only key is deviceType, set to 2.
 */
package com.baidu.hui.json.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInRequestPackager extends JSONObject {
	public SignInRequestPackager() {
		try {
			put("deviceType", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
