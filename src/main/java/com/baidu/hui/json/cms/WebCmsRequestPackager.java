/*
 * Builds the JSON body for a CMS page check. bizData carries a fixed page code, the caller's
 * checkPageTime and isUsed set to true, and clientInfo is an empty object.
 */
package com.baidu.hui.json.cms;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类封装了 CMS 页面检查请求的请求包体内容。
 * 
 */
public class WebCmsRequestPackager extends JSONObject {

	public WebCmsRequestPackager(long checkPageTime) {
		super();

		try {
			JSONObject postParam = new JSONObject();
			postParam.put("pageCode", "baiduhui_nativeh5_detail");
			postParam.put("checkPageTime", checkPageTime);
			postParam.put("isUsed", true);
			put("bizData", postParam);

			put("clientInfo", new JSONObject());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
