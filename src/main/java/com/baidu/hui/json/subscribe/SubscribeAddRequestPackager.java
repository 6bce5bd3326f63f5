/*
 * Builds the body for adding subscription tags. Each SubscribeTagBean becomes an object holding
 * its id and name inside one tags array.
 */
package com.baidu.hui.json.subscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类封装了订阅服务中添加标签请求的请求包体内容。
 * 
 */
public class SubscribeAddRequestPackager extends JSONObject {

	public SubscribeAddRequestPackager(SubscribeTagBean[] subscribeTagBeans) {
		super();

		try {
			JSONArray tags = new JSONArray();
			// Null or empty input still sends an empty tags array. A null element throws
			// NullPointerException, which the JSONException catch does not handle.
			if (subscribeTagBeans != null && subscribeTagBeans.length > 0) {
				for (SubscribeTagBean subscribeTagBean : subscribeTagBeans) {
					JSONObject tagVo = new JSONObject();
					tagVo.put("id", subscribeTagBean.getId());
					tagVo.put("name", subscribeTagBean.getName());
					tags.put(tagVo);
				}
			}
			put("tags", tags);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
