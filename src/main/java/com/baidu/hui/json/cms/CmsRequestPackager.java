/*
 * Builds a JSON request body made of a bizData object and a clientInfo object. bizData holds a
 * fixed page code, the given checkPageTime and isUsed set to true.
 */
package com.baidu.hui.json.cms;

import org.json.JSONException;
import org.json.JSONObject;

public class CmsRequestPackager extends JSONObject {

	public CmsRequestPackager(long checkPageTime) {

		try {
			JSONObject bizData = new JSONObject();
			bizData.put("pageCode", "baiduhui_android");
			bizData.put("checkPageTime", checkPageTime);
			bizData.put("isUsed", true);
			put("bizData", bizData);
			JSONObject client = new JSONObject();
			// clientInfo goes out as an empty object {}, present but with no keys.
			put("clientInfo", client);
			
		} catch (JSONException e) {
			// On a JSONException the stack trace is printed and construction still completes,
			// leaving an object with whatever keys were added so far.
			e.printStackTrace();
		}
	}
}
