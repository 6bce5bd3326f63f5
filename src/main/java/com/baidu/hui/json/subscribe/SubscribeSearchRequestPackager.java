/*
 * Builds the search body as a single keyword field. A null keyword leaves the object empty.
 */
package com.baidu.hui.json.subscribe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类封装了订阅服务中按关键词搜索请求的请求包体内容。
 * 
 */
public class SubscribeSearchRequestPackager extends JSONObject {

	public SubscribeSearchRequestPackager(String keyword) {
		super();

		try {
			put("keyword", keyword);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
