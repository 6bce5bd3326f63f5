/*
 * Builds a JSON request body holding channelId and a fixed channelDevice of 1; if channelId is
 * null, org.json drops that key rather than storing null.
 */
package com.baidu.hui.json.channelid;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelIdRequestPackager extends JSONObject {

	public ChannelIdRequestPackager(String channelId) {

		try {
			put("channelId", channelId);
			put("channelDevice", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
