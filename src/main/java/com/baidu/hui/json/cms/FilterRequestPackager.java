/*
 * Builds the same request shape as CmsRequestPackager, with its own fixed page code: a bizData
 * object with page code, checkPageTime and isUsed true, plus an empty clientInfo.
 */
package com.baidu.hui.json.cms;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterRequestPackager extends JSONObject {

	public FilterRequestPackager(long pageTime) {

		try {
			JSONObject bizData = new JSONObject();
			bizData.put("pageCode", "baiduhui_android_filter");
			bizData.put("checkPageTime", pageTime);
			bizData.put("isUsed", true);
			put("bizData", bizData);
			JSONObject client = new JSONObject();
			put("clientInfo", client);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
