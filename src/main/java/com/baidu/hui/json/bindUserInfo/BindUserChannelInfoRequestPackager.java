/*
 * Builds the JSON request body for binding a user's push channel details. The constructor puts the
 * caller's values and several hard-coded ones into an inner object stored under bizData, then adds
 * an empty clientInfo object beside it. The instance itself is the body to send.
 */
package com.baidu.hui.json.bindUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类封装了用于向服务器请求绑定用户渠道信息的请求包体内容。
 * 
 */
public class BindUserChannelInfoRequestPackager extends JSONObject {

	public BindUserChannelInfoRequestPackager(int cause, String pushChannelId, int pushSwitch, String pushUserId, int status,
			String userId, String deviceId) {
		super();

		// With org.json, a null pushChannelId, pushUserId, userId or deviceId removes that key
		// rather than writing null. A JSONException is only printed, which leaves the keys already
		// put.
		try {
			JSONObject postParam = new JSONObject();
			postParam.put("cause", cause);
			postParam.put("deviceToken", "-1");
			postParam.put("mapAreaId", "-1");
			postParam.put("platform", 3);
			postParam.put("pushChannelId", pushChannelId);
			postParam.put("pushSwitch", pushSwitch);
			postParam.put("pushUserId", pushUserId);
			postParam.put("releaseChannel", "-1");
			postParam.put("status", status);
			postParam.put("userAreaId", "-1");
			postParam.put("userId", userId);
			// The version string and the channel code below are fixed literals, not parameters.
			postParam.put("version", "1.1.8");
			postParam.put("channelCode", "HUI_ANDROID");

			postParam.put("deviceId", deviceId);

			put("bizData", postParam);

			put("clientInfo", new JSONObject());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
