/*
 * Builds the body for one page of the subscription list, nesting the caller's pageNo and pageSize
 * unchecked inside a page object.
 */
package com.baidu.hui.json.subscribe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类封装了订阅服务中分页获取订阅列表请求的请求包体内容。
 * 
 */
public class SubscribeListRequestPackager extends JSONObject {

	public SubscribeListRequestPackager(int pageNo, int pageSize) {
		super();

		try {
			JSONObject page = new JSONObject();
			page.put("pageNo", pageNo);
			page.put("pageSize", pageSize);
			put("page", page);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
