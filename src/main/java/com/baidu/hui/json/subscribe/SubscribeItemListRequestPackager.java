/*
 * Builds the body for one page of subscription items: a page object holding the caller's pageNo
 * and pageSize, passed on unchecked.
 */
package com.baidu.hui.json.subscribe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类封装了订阅服务中分页获取订阅条目请求的请求包体内容。
 * 
 */
public class SubscribeItemListRequestPackager extends JSONObject {

	public SubscribeItemListRequestPackager(int pageNo, int pageSize) {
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
